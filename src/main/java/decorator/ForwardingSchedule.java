package decorator;

import data.node.ProxyNode;
import model.AanvraagAccessBase;
import model.Aanvraag;

import java.util.List;

/** Wrapper around a {@link AanvraagAccessBase} which forwards all method calls. */
public class ForwardingSchedule extends ProxyNode<AanvraagAccessBase> implements AanvraagAccessBase {
    
    public ForwardingSchedule(AanvraagAccessBase delegate) {
        super(delegate);
    }

    @Override
    public int getMinutesLeft() {
        return delegate.getMinutesLeft();
    }
    
    /**
     * The delegate's list is returned uncopied, and getMinutesLeft is not derived from it here.
     */
    @Override
    public List<Aanvraag> getAanvragen() {
        return delegate.getAanvragen();
    }
}
