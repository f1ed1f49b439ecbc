package decorator;

import data.node.ProxyNode;
import model.Event;
import model.Pair;

import java.util.List;

import org.joda.time.DateTime;

/** Wrapper around a {@link Event} which forwards all method calls. */
public class ForwardingItem extends ProxyNode<Event> implements Event {
    
    /**
     * All nine getters read through to the delegate on every call; this class declares no fields.
     */
    public ForwardingItem(Event delegate) {
        super(delegate);
    }

    @Override
    public String getLocation() {
        return delegate.getLocation();
    }
    
    @Override
    public String getOrganizer() {
        return delegate.getOrganizer();
    }
    
    @Override
    public List<String> getAttendees() {
        return delegate.getAttendees();
    }
    
    @Override
    public Pair getSpan() {
        return delegate.getSpan();
    }
    
    @Override
    public String getName() {
        return delegate.getName();
    }
    
    @Override
    public DateTime getStart() {
        return delegate.getStart();
    }
    
    /**
     * The time zone is forwarded as the delegate's string; start and end are not adjusted to it
     * here.
     */
    @Override
    public String getTimeZone() {
        return delegate.getTimeZone();
    }
    
    @Override
    public DateTime getEnd() {
        return delegate.getEnd();
    }
    
    @Override
    public String getNotes() {
        return delegate.getNotes();
    }
}
