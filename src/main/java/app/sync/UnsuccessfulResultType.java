/*
 * Describes the field-less UnsuccessfulResult type as a singleton whose name is its uid. It
 * inherits everything else from EmptyNodeDescriptor and overrides only create, which gives an
 * UnsuccessfulResultStub for a content hash.
 */
package app.sync;

import app.hash.ContentHash;
import data.node.EmptyNodeDescriptor;
import data.node.Node;
import protocol.stub.UnsuccessfulResultStub;

/**
 * Descriptor of UnsuccessfulResult, the base of the failed results. It has no value class, so it is never read.
 */
public class UnsuccessfulResultType extends EmptyNodeDescriptor {

    public static final String uid = "174962258290537870329050771720641589774";

    private static final UnsuccessfulResultType INSTANCE = new UnsuccessfulResultType();

    private UnsuccessfulResultType() {
    }

    public static UnsuccessfulResultType getInstance() {
        return INSTANCE;
    }

    @Override
    public String getName() {
        return uid;
    }

    @Override
    public Node create(ContentHash hash) {
        return new UnsuccessfulResultStub(hash);
    }
}
