/*
 * Receives the previous value and the new value after a value changes.
 */
package listeners;

public interface ChangeListener<T> extends Listener {
	void onChanged(T oldValue, T newValue);
}
