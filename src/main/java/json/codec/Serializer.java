/*
 * Bundles a type resolver, a value writer and a stream reader for one encoding version, and
 * forwards read, write and hash calls to them. Two lazily built singletons exist: standard,
 * version 1, uses the object form with "_type" fields and millisecond timestamps, and alternate,
 * version 2, uses the array form with timestamps in seconds. In each of them the stream writer and
 * the reader share one DigestSerializer resolver, so type ids agree in both directions. The write
 * methods cast the value writer to MessageStreamWriter, and idOf casts the resolver to
 * DigestSerializer, so an instance built through the constructor needs those types.
 */
package json.codec;

import com.fasterxml.jackson.core.JsonFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.List;

import app.hash.ContentHash;
import data.node.Node;
import dispatch.Repository;

public class Serializer {

	private static Serializer standardInstance;
	private static Serializer alternateInstance;
	
	/**
	 * Synchronized, so concurrent first calls build only one instance.
	 */
	public static synchronized Serializer standard() {
		if (standardInstance == null) {
			DigestSerializer resolver = new DigestSerializer((byte) 1);
			JsonFactory writerFactory = JsonMappers.getObjectWriterFactory();
			// The resolver gets its own JsonWriter, built on its own JsonFactory and separate
			// from the stream writer below.
			resolver.setWriter(new JsonWriter(writerFactory, resolver));
			
			// The stream writer and reader below share this factory, while the resolver's writer
			// above uses the object-writer factory.
			JsonFactory factory = JsonMappers.getJsonFactory();
			JsonWriter generator = new JsonWriter(factory, resolver);
			JsonReader parser = new JsonReader(factory, resolver);
			standardInstance = new Serializer(
			    resolver.version(), 
			    resolver, 
			    new MessageStreamWriter(generator, resolver), 
			    new MessageStreamReader(parser));
		}
		return standardInstance;
	}
	
	public static synchronized Serializer alternate() {
    if (alternateInstance == null) {
      DigestSerializer resolver = new DigestSerializer((byte) 2);
      // Unlike standard, this resolver's writer is a JsonStreamWriter built from the resolver
      // alone.
      resolver.setWriter(new JsonStreamWriter(resolver));
      JsonFactory factory = JsonMappers.getJsonFactory();
      JsonArrayWriter generator = new JsonArrayWriter(factory, resolver);
      JsonArrayReader parser = new JsonArrayReader(factory, resolver);
      alternateInstance = new Serializer(
          resolver.version(), 
          resolver, 
          new MessageStreamWriter(generator, resolver), 
          new MessageStreamReader(parser));
    }
    return alternateInstance;
  }
	
	public String getVersionName() {
		return this.versionName;
	}
	
	public ValueWriter getValueWriter() {
		return valueWriter;
	}
	
	public MessageStreamReader getReader() {
		return this.valueReader;
	}
	
	public TypeIdResolver getTypeResolver() {
		return this.typeResolver;
	}
	
	
	public Serializer(byte version, TypeIdResolver typeIdResolver,
			ValueWriter valueWriter, MessageStreamReader valueReader) {
		// The version name is the byte's decimal text, so version 1 becomes "1".
		this.versionName = Byte.toString(version);
		this.valueWriter = valueWriter;
		this.valueReader = valueReader;
		this.typeResolver = typeIdResolver;
	}
	
	public ContentHash idOf(String name) {
	  // Throws ClassCastException unless the resolver is a DigestSerializer, which both factory
	  // methods supply.
	  return ((DigestSerializer)typeResolver).createTag(name);
	}

	public ContentHash typeIdOf(Node node) {
		return node.hashFor(typeResolver);
	}
	
	public List<Node> readAll(InputStream inputStream, Repository dataRepository) throws IOException {
		return this.valueReader.readAll(inputStream, dataRepository);
	}
	
	public Node readValue(ContentHash typeId, InputStream inputStream, Repository dataRepository) throws IOException  {
		return this.valueReader.readValue(typeId, inputStream, dataRepository);
	}
	
	/**
	 * Throws ClassCastException unless valueWriter is a MessageStreamWriter; writeAll and
	 * writeList below depend on the same cast.
	 */
	public void writeValue(Node data, OutputStream outputStream, boolean forHashing) throws IOException {
		((MessageStreamWriter)valueWriter).writeValue(data, outputStream, forHashing);
	}
	
	public void writeAll(Collection<ContentHash> typeIds, OutputStream outputStream) throws IOException {
		((MessageStreamWriter)valueWriter).writeAll(typeIds, outputStream);
	}

  public void writeList(List nodes, OutputStream out, int changeType) {
    ((MessageStreamWriter)valueWriter).writeList(nodes, out, changeType);
  }
	
	
  private final TypeIdResolver typeResolver;
  private final ValueWriter valueWriter;
	private final MessageStreamReader valueReader;
	private String versionName;
}
