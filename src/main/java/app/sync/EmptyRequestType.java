/*
 * Singleton fieldless descriptor created at class load; it overrides only getName, returning uid,
 * and inherits everything else from EmptyNodeDescriptor.
 */
package app.sync;

import data.node.EmptyNodeDescriptor;

/**
 * Descriptor of the base of the query results. No fields of its own.
 */
public class EmptyRequestType extends EmptyNodeDescriptor {

    public static final String uid = "299581239726956592447886235628847299735";

    private static final EmptyRequestType INSTANCE = new EmptyRequestType();

    private EmptyRequestType() {
    }

    public static EmptyRequestType getInstance() {
        return INSTANCE;
    }

    @Override
    public String getName() {
        return uid;
    }
}
