/*
 * Callback that receives a notifier's snapshot each time that notifier fires.
 */
package app.observable;

public interface ChangeListener<T>
{
	public void onChanged( T snapshot );
}
