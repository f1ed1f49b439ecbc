/*
 * Keeps at most one node on disk in a DirectoryCache and records its key in a text file named hash
 * in the same directory. save replaces the stored node only when the new node's key differs. load
 * uses the recorded key to fetch the node back.
 */
package cache;

import app.cache2.CacheIoException;
import app.cache2.DirectoryCache;
import app.hash.ContentHash;
import data.node.Node;
import com.google.common.base.Strings;
import com.google.common.io.Files;
import json.codec.Serializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public class DiskCache<T extends Node> {
    private static final Logger logger = LoggerFactory.getLogger(DiskCache.class);

    private static final Charset charset = Charset.forName("UTF-8");

    private final Serializer keyer;

    private final DirectoryCache cache;

    // the "hash" file holds the key of the node currently stored
    private ContentHash readHash() throws IOException {
        File file = new File(this.cache.getDirectory(), "hash");
        if (file.exists()) {
            String text = Files.toString(file, charset);
            // An empty or missing file means nothing is stored.
            return Strings.isNullOrEmpty(text) ? null : new ContentHash(text, (byte) -128);
        }
        return null;
    }

    /**
     * Never throws: a missing key yields null, and an I/O failure, including one wrapped in
     * CacheIoException, is logged and also yields null.
     */
    public T load() {
        try {
            ContentHash oldHash = readHash();
            if (oldHash == null) return null;
            try {
                return (T) this.cache.get(oldHash);
            } catch (CacheIoException e) {
                throw e.getIoException();
            }
        } catch (IOException e) {
            DiskCache.logger.warn("retrieving failed", e);
            return null;
        }
    }

    public void save(T data) throws IOException {
        ContentHash oldHash = readHash();
        // equals against a null oldHash is false, so a first save always stores; saving a node
        // with the same key again writes nothing.
        if (this.keyer.typeIdOf(data).equals(oldHash)) return;
        if (oldHash != null) this.cache.clear();
        try {
            this.cache.put(data);
        } catch (CacheIoException e) {
            throw e.getIoException();
        }
        // Written only after put succeeds, so the file names the node just stored.
        Files.write(this.keyer.typeIdOf(data).toString(), new File(this.cache.getDirectory(), "hash"), charset);
    }
    public DiskCache(final File directory, final Serializer keyer) throws IOException {
        this.keyer = keyer;
        this.cache = new DirectoryCache(directory, keyer);
    }
    public void clear() {
        this.cache.clear();
    }
}
