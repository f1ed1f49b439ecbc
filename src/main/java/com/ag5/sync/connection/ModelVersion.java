/*
 * Carries three version numbers, a minimum, a maximum and a requested version, and converts them
 * to and from JSON with the shared object mapper. fromJson reads an instance from a stream, while
 * toJson, toString and writeJson write one. The write paths wrap any IOException in a
 * RuntimeException, so callers of those methods handle no checked exception.
 */
package com.ag5.sync.connection;

import json.codec.JsonMappers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ModelVersion {

    private int minVersion;

    private int maxVersion;

    private int requestedVersion;

    /**
     * Private, so code outside this class must supply all three numbers; an instance made here has
     * every field at zero.
     */
    private ModelVersion() {
    }

    public ModelVersion(int minVersion, int maxVersion, int requestedVersion) {
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
        this.requestedVersion = requestedVersion;
    }

    public static ModelVersion fromJson(InputStream input) throws IOException {
        return JsonMappers.getObjectMapper().readValue(input, ModelVersion.class);
    }

    public int getMaxVersion() {
        return this.maxVersion;
    }

    public int getMinVersion() {
        return this.minVersion;
    }

    public int getRequestedVersion() {
        return this.requestedVersion;
    }

    /**
     * Serialises into an in-memory buffer and returns its bytes; the buffer is closed in the
     * finally block even when writing throws.
     */
    public byte[] toJson() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            writeJson(out);
            return out.toByteArray();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public String toString() {
        // Decodes the JSON bytes with the platform default charset.
        return new String(toJson());
    }

    public void writeJson(OutputStream output) {
        try {
            JsonMappers.getObjectMapper().writeValue(output, this);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
