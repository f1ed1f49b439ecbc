/*
 * Disk cache of nodes under rootDir whose puts register new nodes with a ChildNotifier of their
 * own.
 */
package app.cache2;

import app.hash.ContentHash;
import data.node.Node;
import java.io.File;
import java.io.IOException;
import json.codec.Serializer;

public class DirectoryCache extends NotifyingCache<ContentHash,Node> {
	private FileCache store;

	@SuppressWarnings("unchecked")
	public DirectoryCache(File rootDir, Serializer codec) throws IOException {
		super((new FileCache(rootDir,codec)),new ChildNotifier());
		// Same object as delegate, typed so getDirectory reaches its root.
		this.store=(FileCache)this.delegate;
	}

	public File getDirectory(){
		return store.getRootDirectory();
	}
}
