package decorator;

import collect.immutable.KeyedList;
import data.node.ProxyNode;
import model.Event;
import model.EventGroup;

/** Wrapper around a {@link EventGroup} which forwards all method calls. */
public class ForwardingLoader extends ProxyNode<EventGroup> implements EventGroup {
    
    public ForwardingLoader(EventGroup delegate) {
        super(delegate);
    }

    /**
     * The delegate's event list is returned as given; this wrapper makes no copy.
     */
    @Override
    public KeyedList<Event> getEvents() {
        return delegate.getEvents();
    }
}
