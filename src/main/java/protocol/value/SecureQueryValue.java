/*
 * Immutable SecureQuery of any Node type T, pairing a login UID with the query it guards. Both
 * fields are stored as passed, without a copy or null check. computeHashCode and deepEquals cover
 * loginUID and query, the latter read from the other node through getTarget. hashInto passes this
 * node to the sink cast as SecureQueryVisitor.
 */
package protocol.value;

import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.Node;
import data.node.NodeDescriptor;
import json.codec.StringUtils;
import messages2.Query;
import messages2.SecureQueryVisitor;
import messages2.SecureQuery;
import com.google.common.base.Objects;

import java.util.Arrays;

public class SecureQueryValue<T extends Node> extends AbstractNode
        implements SecureQuery<T> {

    protected final String loginUID;
    /**
     * Held as Query<?>, so T does not restrict which query is stored.
     */
    protected final Query<?> query;

    @Override
    public int computeHashCode() {
        return Arrays.hashCode(new Object[] {
                SecureQuery.descriptor, loginUID, query
        });
    }

    public SecureQueryValue(String loginUID, Query<?> query) {
        this.loginUID = loginUID;
        this.query = query;
    }

    /**
     * Every T shares the one SecureQuery.descriptor, typed for SecureQuery<?>.
     */
    @Override
    public NodeDescriptor<SecureQuery<?>> getDescriptor() {
        return SecureQuery.descriptor;
    }

    /**
     * The cast throws ClassCastException if the sink is not a SecureQueryVisitor.
     */
    @Override
    public void hashInto(HashSink sink) {
        ((SecureQueryVisitor) sink).visit(this);
    }

    @Override
    protected boolean deepEquals(AbstractNode that) {
        if (this == that) return true;
        if (!(that instanceof SecureQuery)) return false;
        SecureQuery<?> x = (SecureQuery<?>) that;
        // loginUID is compared through getLoginUID and query through getTarget; a SecureQueryStub
        // argument throws on getLoginUID.
        if (!Objects.equal(loginUID, x.getLoginUID())) return false;
        // Reached only after the login UIDs match, two nulls included.
        if (!Objects.equal(query, x.getTarget())) return false;
        return true;
    }

    @Override
    public Query<?> getTarget() {
        return query;
    }

    @Override
    public String getLoginUID() {
        return loginUID;
    }

    @Override
    public String toString() {
        // Prints loginUID then the query's own text.
        return StringUtils.newBuilder("SecureQueryValue(loginUID=").append(loginUID)
           .append(", query=").append(query)
           .append(")").toString();
    }

}
