/*
 * Notifier around one value that fires only when the value really changes.
 */
package app.observable;

import com.google.common.base.Objects;

public class ValueHolder<T> extends ChangeNotifier<T>
{
	private T value;

	public ValueHolder( T value )
	{
		this.value = value;
	}
	
	@Override
	protected T snapshot()
	{
		return value;
	}
	
	public void setValue( T value )
	{
		// Guava's null-safe equality means that setting an equal value, or null over null,
		// triggers nothing. A change made while suspended waits for resume.
		if( !Objects.equal( this.value, value ) )
		{
			this.value = value;
			activate();
		}
	}
	
	public T getValue()
	{
		return value;
	}
	
	public T valueOr( T defaultValue )
	{
		return value == null? defaultValue : value;
	}
	
	public boolean hasValue()
	{
		return value != null;
	}
}
