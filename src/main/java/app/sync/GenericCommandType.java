/*
 * Singleton fieldless descriptor for GenericCommand: getName gives uid and create makes a
 * GenericCommandStub from a hash; everything else comes from EmptyNodeDescriptor.
 */
package app.sync;

import app.hash.ContentHash;
import data.node.EmptyNodeDescriptor;
import data.node.Node;
import protocol.stub.GenericCommandStub;

/**
 * Descriptor of GenericCommand. No fields of its own and no value class, so it is never read.
 */
public class GenericCommandType extends EmptyNodeDescriptor {

    public static final String uid = "127602415218504132085460517601138476004";

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static final GenericCommandType INSTANCE = new GenericCommandType();

    private GenericCommandType() {
    }

    public static GenericCommandType getInstance() {
        return INSTANCE;
    }

    @Override
    public String getName() {
        return uid;
    }

    @Override
    public Node create(ContentHash hash) {
        return new GenericCommandStub(hash);
    }
}
