package app.ui.model;

import model.Address;
import model.Dienst;
import app.observable.CompositeNotifier;
import app.observable.ValueHolder;

public class DienstFilterSet extends CompositeNotifier<DienstFilterSet> {
    public final ValueHolder<Dienst> dateFilter = createValueChild(null);
    public final ValueHolder<Address> typeFilter = createValueChild(null);
    public final ValueHolder<Dienst> statusFilter = createValueChild(null);

    /**
     * True once date and type filters hold values; statusFilter never affects validity.
     */
    public boolean isValid() {
        return dateFilter.hasValue() && typeFilter.hasValue();
    }
}
