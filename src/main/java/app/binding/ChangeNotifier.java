/*
 * Combinable that hands one old/new pair to each listener. Kind 0 calls ChangeListener.onChanged;
 * any other kind casts both values to KeyedList and calls RangeListener.onRangeChanged.
 */
package app.binding;

import collect.immutable.KeyedList;
import composite.AbstractComposite;
import listeners.ChangeListener;
import listeners.RangeListener;

import java.util.List;

class ChangeNotifier extends AbstractComposite {

	public final int kind;

	public ChangeNotifier(final Object oldValue, final Object newValue, List listeners, int kind) {
		super(oldValue, newValue, listeners);
		this.kind = kind;
	}

	@Override
	protected void apply(final Object listener) {
		switch (kind) {
			case 0:
				((ChangeListener) listener).onChanged(first, second);
				break;
			default:
				((RangeListener) listener).onRangeChanged((KeyedList) first, (KeyedList) second);
				break;
		}
	}
}
