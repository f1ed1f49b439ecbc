/*
 * HTTP client for the sync protocol, with two POST calls. retrieveValues sends content hashes to
 * the retrieve address and returns the decoded nodes. sendValues posts nodes to a per-session send
 * address and returns the final reply message. Each call runs beforeRequest, opens a connection,
 * sets headers through configureConnection, writes the body with the shared Serializer, checks the
 * status, then reads the reply into the given Repository and disconnects in a finally block.
 * Replies outside 2xx become IOExceptions, and status 603 becomes a VersionMismatchException.
 */
package app.sync3;

import data.node.Node;

import json.codec.StreamParseException;
import json.codec.StringUtils;
import json.codec.Serializer;

import dispatch.Repository;

import app.hash.ContentHash;
import app.protocol.messages.HashMessage;
import app.sync2.LoadStrategy;
import app.sync2.SyncConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import lombok.SneakyThrows;

import sync.client.MissingServiceException;

import com.ag5.sync.connection.ModelVersion;
import com.fasterxml.jackson.core.JsonParseException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.List;

public class RemoteSyncConnection implements SyncConnection {
    /**
     * Non-standard status the server sends when it cannot handle the client's model version.
     * createException parses the reply body for it.
     */
    public static final int SC_UNSUPPORTED_MODEL_VERSION = 603;
    public static final String HEADER_SYNC_VERSION = "X-Sync-Version";
    public static final String HEADER_SYNC_STRATEGY = "X-Sync-Strategy";
    private String baseUrl;
    private URL retrieveUrl;
    private int timeout;
    private Serializer serializer;
    private static Logger LOG = LoggerFactory.getLogger(RemoteSyncConnection.class.getName());

    /**
     * Only the retrieve address, url plus "/retrieve", is checked here, and a malformed one throws
     * IllegalArgumentException. The send address is built on each call from baseUrl and the
     * session hash.
     */
    public RemoteSyncConnection(String url, int timeout, Serializer serializer) {
        this.timeout = timeout;
        this.serializer = serializer;
        baseUrl = StringUtils.concat(url, "/send/");
        try {
            retrieveUrl = new URL(url + "/retrieve");
        } catch (MalformedURLException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    private void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch(Exception ignore) {
            LOG.error("close failed", ignore);
        }
    }

    private void disconnectQuietly(HttpURLConnection conn) {
        try {
            conn.disconnect();
        } catch (Exception ex) {
            LOG.error("disconnect fail", ex);
        }
    }

    /**
     * Calling getResponseCode completes the request, so this must follow the body write. For codes
     * outside 2xx the exception is built from the error body. That body is closed in the finally
     * block even though the throw leaves the try.
     */
    private void checkResponse(HttpURLConnection connection) throws IOException {
        int responseCode = connection.getResponseCode();
        if (responseCode >= 200 && responseCode < 300) {
            return;
        }
        String message = connection.getResponseMessage();
        InputStream errorStream = connection.getErrorStream();
        try {
            throw createException(responseCode, message, errorStream);
        } finally {
            if (errorStream != null) {
                errorStream.close();
            }
        }
    }

    /**
     * Overridable mapping from a failed status to the exception thrown. For example, 500 with
     * message "Server Error" gives "Unknown error 500: Server Error".
     */
    protected IOException createException(int responseCode, String message, InputStream stream) throws IOException {
        if (responseCode == SC_UNSUPPORTED_MODEL_VERSION) {
            ModelVersion version = ModelVersion.fromJson(stream);
            return new VersionMismatchException(version);
        }

        return new IOException("Unknown error " + responseCode + ": " + message);
    }

    public Serializer getSerializer() {
        return serializer;
    }

    /**
     * SneakyThrows lets checked IOExceptions from opening, writing and checkResponse escape
     * without being declared.
     */
    @SneakyThrows
    public List<Node> retrieveValues(Collection<ContentHash> hashes, LoadStrategy strategy, Repository repository) throws MissingServiceException, StreamParseException, JsonParseException, UnsupportedEncodingException {
        LOG.debug("Retrieve {} values by hashes", hashes.size());
        beforeRequest();
        HttpURLConnection conn = (HttpURLConnection)retrieveUrl.openConnection();
        List<Node> result;
        try {
            // Headers and timeouts must be set before getOutputStream connects, because
            // HttpURLConnection rejects request properties after that.
            configureConnection(conn, strategy);
            BufferedOutputStream stream = new BufferedOutputStream(conn.getOutputStream());
            try {
                serializer.writeAll(hashes, stream);
            } finally {
                // Closing the output stream before checkResponse finishes the request body.
                closeQuietly(stream);
            }
            checkResponse(conn);

            BufferedInputStream inputStream = new BufferedInputStream(conn.getInputStream());
            try {
                result = serializer.getReader().readAll(inputStream, repository);
                LOG.debug("Retrieved {} values", result.size());
            } finally {
                closeQuietly(inputStream);
            }
        } finally {
            disconnectQuietly(conn);
        }
        return result;
    }

    @SneakyThrows
    public HashMessage sendValues(ContentHash sessionHash, List<Node> nodes, LoadStrategy reqStrategy, LoadStrategy respStrategy, Repository repository) throws MissingServiceException, StreamParseException, JsonParseException, UnsupportedEncodingException, EmptyResponseException {
        LOG.warn("Sending {} values in session {}", nodes.size(), sessionHash);
        URL url;
        try {
            url = new URL(baseUrl + sessionHash.toString());
        } catch (MalformedURLException ex) {
            throw new RuntimeException(ex);
        }
        // The hook runs after the URL is built and before the connection opens, as in
        // retrieveValues.
        beforeRequest();
        HttpURLConnection conn = (HttpURLConnection)url.openConnection();
        HashMessage msg;
        try {
            // reqStrategy picks the write mode of the body; respStrategy goes in the strategy
            // header, the mode of the reply, as in retrieveValues.
            configureConnection(conn, respStrategy);
            BufferedOutputStream stream = new BufferedOutputStream(conn.getOutputStream());
            try {
                serializer.writeList(nodes, stream, reqStrategy.getWriteMode());
            } finally {
                closeQuietly(stream);
            }
            checkResponse(conn);

            BufferedInputStream inputStream = new BufferedInputStream(conn.getInputStream());
            try {
                List<Node> values = serializer.readAll(inputStream, repository);
                // An empty reply is an error here, since the last node is taken as the reply.
                if (values.isEmpty()) {
                    throw new EmptyResponseException("response expected");
                }
                LOG.warn("Retrieved {} values in session {}", values.size(), sessionHash);
                // Only the last decoded node is returned, cast to HashMessage.
                msg = (HashMessage)values.get(values.size() - 1);
            } finally {
                closeQuietly(inputStream);
            }
        } finally {
            disconnectQuietly(conn);
        }
        return msg;
    }

    /**
     * Empty hook called once before each connection opens. Subclasses may override it, and its
     * IOException passes through the callers marked SneakyThrows.
     */
    protected void beforeRequest() throws IOException {
    }

    protected void configureConnection(HttpURLConnection conn, LoadStrategy strategy) {
        // Enabling output turns the request into a POST and allows the body writes.
        conn.setDoOutput(true);
        conn.setRequestProperty("Accept", "application/json");
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty(HEADER_SYNC_STRATEGY, strategy.getName());
        conn.setRequestProperty(HEADER_SYNC_VERSION, serializer.getVersionName());
        // The same timeout, in milliseconds, bounds both connecting and each read.
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
    }
}
