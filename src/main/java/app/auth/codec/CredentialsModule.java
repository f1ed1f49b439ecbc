package app.auth.codec;

import data.node.NodeDescriptor;
import data.node.TypeInfo;
import messages.AccountMessage;
import messages.Batch;
import messages.CredentialsMessage;
import messages.Envelope;
import messages.Flag;
import messages.Marker;
import messages.Notice;
import messages.Session;
import messages.Tags;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Groups the message descriptors under tag 1. It has no parent modules.
 */
public class CredentialsModule extends TypeInfo {
    private static final CredentialsModule instance = new CredentialsModule();

    public NodeDescriptor[] descriptors;
    @Override
    public Set<TypeInfo> getParents() {
        return new HashSet<TypeInfo>();
    }
    @Override
    public Set<NodeDescriptor> getDescriptors() {
        return new HashSet(Arrays.asList(descriptors));
    }
    @Override
    public short getTag() {
        return (short) 1;
    }
    public static CredentialsModule getInstance() {
        return instance;
    }
    private CredentialsModule() {
        this.descriptors = new NodeDescriptor[]{Batch.descriptor, AccountMessage.descriptor, Flag.descriptor, Marker.descriptor, CredentialsMessage.descriptor, Session.descriptor, Tags.descriptor, Notice.descriptor, Envelope.descriptor};
    }
}
