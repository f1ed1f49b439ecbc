package decorator;

import collect.immutable.KeyedList;
import data.node.ProxyNode;
import model.Dienst;
import model.DienstAccessBase;

/** Wrapper around a {@link DienstAccessBase} which forwards all method calls. */
public class ForwardingLoader extends ProxyNode<DienstAccessBase> implements DienstAccessBase {
    
    public ForwardingLoader(DienstAccessBase delegate) {
        super(delegate);
    }

    /**
     * The delegate's event list is returned as given; this wrapper makes no copy.
     */
    @Override
    public KeyedList<Dienst> getDiensten() {
        return delegate.getDiensten();
    }
}
