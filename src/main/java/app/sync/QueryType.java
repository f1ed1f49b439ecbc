/*
 * Describes the field-less base Query type as a singleton: create gives a QueryStub for a content
 * hash, and wrap casts the node to Query, which throws for any other node, and wraps it in a
 * ForwardingQuery.
 */
package app.sync;

import app.hash.ContentHash;
import data.node.EmptyNodeDescriptor;
import data.node.Node;
import forward.ForwardingQuery;
import messages2.Query;
import protocol.stub.QueryStub;

/**
 * Descriptor of Query: the base of every query. No fields of its own.
 */
public class QueryType extends EmptyNodeDescriptor {

    public static final String uid = "265501337740692168398317935321994624843";

    private static final QueryType INSTANCE = new QueryType();

    private QueryType() {
    }

    public static QueryType getInstance() {
        return INSTANCE;
    }

    @Override
    public String getName() {
        return uid;
    }

    @Override
    public Node create(ContentHash hash) {
        return new QueryStub(hash);
    }

    @Override
    public Node wrap(Node node) {
        return new ForwardingQuery((Query) node);
    }
}
