/*
 * LoginValue node pairing a login uid with a payload Node; equality, hash code and toString all
 * use both fields.
 */
package sync.responsevalues;

import app.hash.HashSink;
import app.protocol.messages.LoginValue;
import app.protocol.messages.LoginValueBuilder;
import data.node.AbstractNode;
import data.node.Node;
import data.node.NodeDescriptor;

import com.google.common.base.Objects;

import json.codec.StringUtils;

import java.util.Arrays;

public class SecureValueValue extends AbstractNode implements LoginValue {

    protected final String loginUid;
    protected final Node value;

    /**
     * Both arguments are kept as given, null included.
     */
    public SecureValueValue(final String loginUid, final Node value) {
        this.loginUid = loginUid;
        this.value = value;
    }

    @Override
    public NodeDescriptor<LoginValue> getDescriptor() {
        return LoginValue.descriptor;
    }

    /**
     * Casts the sink to LoginValueBuilder; any other HashSink throws ClassCastException.
     */
    @Override
    public void hashInto(final HashSink hashSink) {
        ((LoginValueBuilder)hashSink).setLoginValue(this);
    }

    @Override
    protected boolean deepEquals(final AbstractNode node) {
        if (this == node) {
            return true;
        }
        if (!(node instanceof LoginValue)) {
            return false;
        }
        final LoginValue e = (LoginValue)node;
        // Both fields must match; the Node is compared by its own equals, and null matches only
        // null.
        return Objects.equal(this.loginUid, e.getLoginUid()) && Objects.equal(this.value, e.getValue());
    }

    @Override
    protected int computeHashCode() {
        // Uses the same two fields as deepEquals plus the descriptor, so equal values get equal
        // codes.
        return Arrays.hashCode(new Object[] { LoginValue.descriptor, this.loginUid, this.value });
    }

    @Override
    public Node getValue() {
        return this.value;
    }

    @Override
    public String getLoginUid() {
        return this.loginUid;
    }

    @Override
    public String toString() {
        return StringUtils.newBuilder("SecureValueValue(loginUID=").append(this.loginUid).append(", value=").append(this.value).append(")").toString();
    }

}
