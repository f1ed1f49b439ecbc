/*
 * Groups the four message descriptors into one TypeInfo with tag 1 and no parents, reached through
 * a single eagerly created instance. Building the descriptors array reads each interface's
 * descriptor constant, and that read initializes the matching descriptor singleton.
 */
package app.protocol.serializers;

import app.protocol.messages.HashMessage;
import app.protocol.messages.LoginValue;
import app.protocol.messages.MissingHashes;
import app.protocol.messages.ResponseHash;
import data.node.NodeDescriptor;
import data.node.TypeInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class TypeRegistry extends TypeInfo {

    private static final TypeRegistry instance = new TypeRegistry();

    public NodeDescriptor[] descriptors = new NodeDescriptor[] {
            ResponseHash.descriptor, MissingHashes.descriptor, HashMessage.descriptor, LoginValue.descriptor
    };

    private TypeRegistry() {
    }

    public static TypeRegistry getInstance() {
        return instance;
    }

    @Override
    public short getTag() {
        return 1;
    }

    @Override
    public Set<TypeInfo> getParents() {
        // A new empty set on each call, so changes a caller makes to it are not kept.
        return new HashSet<>();
    }

    @Override
    public Set<NodeDescriptor> getDescriptors() {
        // A fresh HashSet copy on each call; edits to the set don't reach the array.
        return new HashSet<>(Arrays.asList(descriptors));
    }
}
