package decorator;

import data.node.ProxyNode;
import model.GroupList;
import model.NamedTime;

import java.util.List;

/** Wrapper around a {@link GroupList} which forwards all method calls. */
public class ForwardingGroupList extends ProxyNode<GroupList> implements GroupList {
    
    public ForwardingGroupList(GroupList delegate) {
        super(delegate);
    }

    /**
     * The delegate's group list is returned as given; this wrapper makes no copy.
     */
    @Override
    public List<NamedTime> getGroups() {
        return delegate.getGroups();
    }
}
