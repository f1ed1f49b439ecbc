/*
 * Persists nodes as files under a root directory, one per content hash, read and written through
 * the Serializer. get gives null for an absent file or one that fails to parse, deleting the
 * latter, and wraps other I/O errors in CacheIoException. write never overwrites: an existing file
 * returns the value itself, a new one returns null, which lets NotifyingCache skip nodes already
 * stored.
 */
package app.cache2;

import app.hash.ContentHash;
import app.mapping.ValueMapper;
import com.google.common.base.Preconditions;
import data.node.Node;
import dispatch.SingleStore;
import json.codec.Serializer;
import json.codec.StreamParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;

public class FileCache implements Cache {
	private final Serializer codec;
	private static final Logger LOG = LoggerFactory.getLogger(FileCache.class);
	private final File root;

	@SuppressWarnings("unchecked")
	private Node read(ContentHash hash) throws IOException {
		File path = fileFor(hash);
		if (!path.exists()) {
			// Checked up front so no stream is opened for a miss; get turns this into null.
			throw new FileNotFoundException();
		}
		InputStream in = new FileInputStream(path);
		try {
			return codec.readValue(hash, in, new SingleStore(this));
		} finally {
			in.close();
		}
	}


	@SuppressWarnings("unchecked")
	@Override
	public Node get(Object id) {
		ContentHash hash = (ContentHash) id;
		Node value = null;
		try {
			value = read(hash);
		} catch (FileNotFoundException doesNotExist) {
		} catch (StreamParseException badParser) {
			LOG.warn("invalid content: " + hash.toString(), badParser);
			// The bad file must go because write skips any path that exists, so a corrupt file
			// would never be replaced.
			deleteFile(fileFor(hash));
		} catch (IOException io) {
			throw new CacheIoException(io);
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	public Node write(Node value) {
		ContentHash id = codec.typeIdOf(value);
		if (fileFor(id).exists()) {
			return value;
		}
		try {
			File file = fileFor(codec.typeIdOf(value));
			// Creates the two-character subdirectory on the first write into it.
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			try {
				codec.writeValue(value, out, false);
			} finally {
				out.close();
			}
			return null;
		} catch (IOException io) {
			throw new CacheIoException(io);
		}
	}

	public FileCache(File root, Serializer codec) throws IOException {
		this.codec = codec;
		boolean exists = root.exists();
		// An existing root must be a directory; a missing one is created with its parents, and
		// failure raises IOException.
		Preconditions.checkArgument(!exists || root.isDirectory());
		if (!exists) {
			if (!root.mkdirs()) {
				throw new IOException("could not create root");
			}
		}
		this.root = root;
	}

	private void deleteFile(File path) {
		if (!path.delete()) {
			LOG.debug("failed delete " + path.getName());
		}
	}

	private File fileFor(ContentHash hash) {
		String key = hash.toString();
		// A hash string "ab12cd" maps to root/ab/12cd; a string under two characters makes
		// substring throw.
		return new File(root, key.substring(0, 2) + File.separator + key.substring(2));
	}

	@SuppressWarnings("unchecked")
	@Override
	public KeyProvider<ContentHash, Node> getKeyer() {
		return new ValueMapper(codec.getTypeResolver(), 2);
	}

	@Override
	public void clear() {
		// listFiles gives null when root is unreadable or not a directory, so clear then does
		// nothing.
		File[] files = root.listFiles();
		if (files == null) {
			return;
		}
		for (File dir : files) {
			File[] children = dir.listFiles();
			if (children != null) {
				for (File expired : children) {
					deleteFile(expired);
				}
			}
			// Each subdirectory is removed after being emptied; a top-level plain file has no
			// children and is deleted here. Failed deletes are only logged.
			deleteFile(dir);
		}
	}

	@Override
	public Object put(Object value) {
		return write((Node) value);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void putAll(Collection values) {
		for (Node value : (Collection<Node>) values) {
			write(value);
		}
	}

	public File getRootDirectory() {
		return root;
	}
}
