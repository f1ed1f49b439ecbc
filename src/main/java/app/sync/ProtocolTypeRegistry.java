/*
 * Gathers the descriptors of the query and command protocol into one singleton type registry,
 * tagged 2, with the message TypeRegistry as its only parent. getDescriptors turns the descriptors
 * array into a fresh HashSet on each call. Callers can change the returned set without touching
 * the registry, and getParents works the same way for the one parent.
 */
package app.sync;

import app.protocol.serializers.TypeRegistry;
import data.node.NodeDescriptor;
import data.node.TypeInfo;
import messages2.AggregateCommand;
import messages2.Command;
import messages2.EntityVersion;
import messages2.FailedCommandResult;
import messages2.GenericCommand;
import messages2.NoopCommand;
import messages2.Query;
import messages2.QueryResult;
import messages2.SecureCommand;
import messages2.SecureQuery;
import messages2.SuccessfulCommandResult;
import messages2.TimeBoundQuery;
import messages2.UnsuccessfulResult;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Type registry of the query and command protocol, with the message TypeRegistry as its only parent.
 */
public class ProtocolTypeRegistry extends TypeInfo {

    private static final ProtocolTypeRegistry instance = new ProtocolTypeRegistry();

    /**
     * Order here has no effect on what callers see, since getDescriptors hands the entries out as
     * a set; a descriptor listed twice appears only once.
     */
    public NodeDescriptor[] descriptors = new NodeDescriptor[] {
            Query.descriptor, TimeBoundQuery.descriptor, SecureQuery.descriptor, QueryResult.descriptor,
            Command.descriptor, SecureCommand.descriptor, AggregateCommand.descriptor, NoopCommand.descriptor,
            GenericCommand.descriptor, UnsuccessfulResult.descriptor, FailedCommandResult.descriptor,
            SuccessfulCommandResult.descriptor, EntityVersion.descriptor, EmptyRequestType.getInstance()
    };

    private ProtocolTypeRegistry() {
    }

    public static ProtocolTypeRegistry getInstance() {
        return instance;
    }

    @Override
    public short getTag() {
        return 2;
    }

    @Override
    public Set<TypeInfo> getParents() {
        // A new set on each call.
        HashSet<TypeInfo> parents = new HashSet<>();
        parents.add(TypeRegistry.getInstance());
        return parents;
    }

    @Override
    public Set<NodeDescriptor> getDescriptors() {
        return new HashSet<>(Arrays.asList(descriptors));
    }
}
