/*
 * Wraps a labelled row of cells, reading the label and the cell list from the delegate on each
 * call.
 */
package decorator;

import data.node.ProxyNode;
import model.Cell;
import model.TotaalQuarinixRow;

import java.util.List;

/** Wrapper around a {@link TotaalQuarinixRow} which forwards all method calls. */
public class ForwardingEntryGroup extends ProxyNode<TotaalQuarinixRow> implements TotaalQuarinixRow {
    
    public ForwardingEntryGroup(TotaalQuarinixRow delegate) {
        super(delegate);
    }

    @Override
    public String getLabel() {
        return delegate.getLabel();
    }
    
    @Override
    public List<Cell> getCells() {
        return delegate.getCells();
    }
}
