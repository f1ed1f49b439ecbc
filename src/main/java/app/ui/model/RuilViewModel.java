/*
 * Holds three observable value children of a composite notifier, all starting empty: eigenDienst
 * and vervangendeDienst of type Dienst, and vervanger of type Address.
 */
package app.ui.model;

import model.Address;
import model.Dienst;
import app.observable.CompositeNotifier;
import app.observable.ValueHolder;

public class RuilViewModel extends CompositeNotifier<RuilViewModel> {
    public final ValueHolder<Dienst> eigenDienst = createValueChild(null);
    public final ValueHolder<Address> vervanger = createValueChild(null);
    public final ValueHolder<Dienst> vervangendeDienst = createValueChild(null);

    /**
     * True once eigenDienst and vervanger hold values; vervangendeDienst never affects validity.
     */
    public boolean isValid() {
        return eigenDienst.hasValue() && vervanger.hasValue();
    }
}
