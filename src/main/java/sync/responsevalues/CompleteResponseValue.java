/*
 * ResponseHash node that holds the response hash string itself, unlike CompleteResponse; it
 * reports itself present, and equality and hash code follow that string.
 */
package sync.responsevalues;

import app.hash.HashSink;
import app.protocol.messages.ResponseHash;
import app.protocol.messages.ResponseHashBuilder;
import data.node.AbstractNode;
import data.node.NodeDescriptor;

import com.google.common.base.Objects;

import json.codec.StringUtils;

import java.util.Arrays;

/**
 * A complete response includes a response hash.
 */
public class CompleteResponseValue extends AbstractNode implements ResponseHash {

    protected final String responseHash;

    public CompleteResponseValue(final String responseHash) {
        this.responseHash = responseHash;
    }

    @Override
    public NodeDescriptor<ResponseHash> getDescriptor() {
        return ResponseHash.descriptor;
    }

    /**
     * Casts the sink to ResponseHashBuilder, so any other HashSink throws ClassCastException.
     */
    @Override
    public void hashInto(final HashSink hashSink) {
        ((ResponseHashBuilder)hashSink).setResponseHash(this);
    }

    @Override
    public String getHash() {
        return this.responseHash;
    }

    @Override
    protected boolean deepEquals(final AbstractNode node) {
        if (this == node) {
            return true;
        }
        // Accepts any ResponseHash, not only this class, and compares hash strings; Objects.equal
        // makes two null hashes equal.
        if (!(node instanceof ResponseHash)) {
            return false;
        }
        final ResponseHash e = (ResponseHash)node;
        return Objects.equal(this.responseHash, e.getHash());
    }

    @Override
    protected int computeHashCode() {
        // Hashes the descriptor together with the string; equal CompleteResponseValues share both
        // inputs, so their codes match.
        return Arrays.hashCode(new Object[] { ResponseHash.descriptor, this.responseHash });
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public String toString() {
        return StringUtils.appendAll(StringUtils.newBuilder("CompleteResponseValue(responseHash="), this.responseHash, ")");
    }

}
