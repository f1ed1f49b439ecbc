package json.codec;

import java.io.IOException;
import java.io.OutputStream;

import data.node.Node;

/**
 * Serializer stores its writer as this type but casts it to MessageStreamWriter for every write
 * call. Any other implementation fails there.
 */
public interface ValueWriter {
	// make it possible for a Component to write node to a stream, without declaring
	// a dependency to a context? But provide a writer?  Or an object reference after the header?
	// Where does the TypeIdResolver come from???
	public void writeValue(Node value, OutputStream output, boolean forHashing) throws IOException;
}
