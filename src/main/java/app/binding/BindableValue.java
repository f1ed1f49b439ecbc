/*
 * Holds one value and spreads its changes in two ways. Validators are notified through a
 * Combinable that the subclass's createChange builds, and dependents registered under a key get
 * each new value through update. setValue notifies nobody itself: it returns the combined
 * operation, and callers must run it. Each dependent's operation is chained with before onto the
 * value's own change. clear resets the value, clears every dependent and then forgets them.
 */
package app.binding;

import composite.Combinable;
import composite.Noop;
import com.google.common.base.Objects;
import listeners.Listener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BindableValue<T, L extends Listener> implements Clearable {

	// who waits on us
	private Map<Object, Dependent<?, T>> dependents;

	// on change, who is interested
	private List<L> validators;

	private T value = null;

	// bind a dependent in a clean way
	protected <G extends Dependent> G register(Object key, G dependent) {
		// push our value - but dont fire the thing
		dependent.update(value, false);

		if (dependents == null) {
			dependents = Collections.synchronizedMap(new HashMap<Object, Dependent<?, T>>(3));
		}
		// A second registration under the same key replaces the earlier dependent, and the
		// replaced one is not cleared.
		dependents.put(key, dependent);
		return dependent;
	}

	protected <G extends Dependent> G findDependent(Object key) {
		return dependents == null ? null : (G) dependents.get(key);
	}

	public final T getValue() {
		return value;
	}

	// set, notify, inform children
	protected final Combinable setValue(T val, boolean apply) {
		// Objects.equal treats two nulls as equal. An equal value makes no change; with apply set,
		// evaluate fires the listeners and dependents again with the unchanged value, otherwise a
		// Noop is returned.
		if (Objects.equal(value, val)) {
			return apply ? evaluate() : Noop.getInstance();
		}

		// 1. create a change from new and old value
		Combinable operation = buildChange(value, val);

		// 2. update current value
		value = val;

		// 3. update all dependents
		if (hasDependents()) {
			for (Dependent<?, T> link : getDependents()) {
				operation = operation.before(link.update(value, apply));
			}
		}
		return operation;
	}

	public BindableValue() {
		// let it be null by default
	}

	public BindableValue(T val) {
		value = val;
	}

	@Override
	public void clear() {
		value = null;
		validators = null;
		if (hasDependents()) {
			for (Dependent<?, T> link : getDependents()) {
				link.clear();
			}
			dependents = null;
		}
	}

	protected Collection<Dependent<?, T>> getDependents() {
		return dependents == null ? Collections.<Dependent<?, T>>emptyList() : dependents.values();
	}

	protected boolean hasDependents() {
		return dependents != null && !dependents.isEmpty();
	}

	public BindableValue<T, L> addValidator(L validator) {
		if (validators == null) {
			validators = Collections.synchronizedList(new ArrayList<L>(1));
		}
		validators.add(validator);
		return this;
	}

	public boolean removeValidator(L validator) {
		return validators == null ? false : validators.remove(validator);
	}

	/**
	 * Builds a change whose old and new values are both the current value, so listeners are told
	 * again without any change of value.
	 */
	public Combinable evaluate() {
		T val = value;
		Combinable operation = buildChange(val, val);

		// update all dependents
		if (hasDependents()) {
			for (Dependent<?, T> link : getDependents()) {
				operation = operation.before(link.evaluate());
			}
		}
		return operation;
	}

	protected abstract Combinable createChange(final T oldValue, final T newValue, List<L> listeners);

	/**
	 * Copies the validators into a new list, so listeners added or removed later do not alter the
	 * operation already built.
	 */
	protected Combinable buildChange(final T oldValue, final T newValue) {

		// notify all registered listeners
		return validators == null || validators.isEmpty() ? Noop.getInstance() : createChange(oldValue, newValue, new ArrayList<>(validators));
	}
}
