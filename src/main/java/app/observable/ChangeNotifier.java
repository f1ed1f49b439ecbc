/*
 * Batches change notifications. activate marks a change as pending and fires the listeners only
 * while the notifier is not suspended, and resume lifts suspension and fires any pending change. A
 * new notifier starts pending and suspended, so its first resume fires once. After firing, it
 * clears the pending flag and activates its parent, so changes bubble up a chain.
 */
package app.observable;

import java.util.ArrayList;
import java.util.List;

public abstract class ChangeNotifier<T>
{
	protected boolean active = true;
	protected boolean suspended = true;
	private List<ChangeListener<T>> listeners = null;
	protected ChangeNotifier<T> parent = null;
	protected abstract T snapshot();
	
	public void addListener( ChangeListener<T> listener )
	{
		if( listeners == null )
		{
			listeners = new ArrayList<>();
		}
		listeners.add( listener );
	}
	
	private void notifyListeners()
	{
		if( !active )
		{
			return;
		}
		boolean activeParent = false;
		ChangeNotifier<T> parent = this.parent;
		if( parent != null )
		{
			// The parent is held suspended while listeners run, so their changes only mark it
			// pending. Restoring the saved flag and calling activate then fires the parent at most
			// once.
			activeParent = parent.suspended;
			parent.suspended = true;
		}

		if( listeners != null )
		{
			for( ChangeListener<T> listener : listeners )
			{
				listener.onChanged( snapshot() );
			}
		}
		active = false;
		if( parent != null )
		{
			parent.suspended = activeParent;
			parent.activate();
		}
	}
	
	public void activate()
	{
		active = true;
		if( !suspended )
		{
			notifyListeners();
		}
	}

	public void resume()
	{
		if( !suspended )
		{
			throw new IllegalStateException();
		}
		suspended = false;
		notifyListeners();
	}
	
	public void suspend()
	{
		this.suspended = true;
	}
}
