package decorator;

import data.node.ProxyNode;
import model.Group;
import model.Measurement;

import java.util.List;

/** Wrapper around a {@link Group} which forwards all method calls. */
public class ForwardingSchedule extends ProxyNode<Group> implements Group {
    
    public ForwardingSchedule(Group delegate) {
        super(delegate);
    }

    @Override
    public int getSize() {
        return delegate.getSize();
    }
    
    /**
     * The delegate's list is returned uncopied, and getSize is not derived from it here.
     */
    @Override
    public List<Measurement> getMeasurements() {
        return delegate.getMeasurements();
    }
}
