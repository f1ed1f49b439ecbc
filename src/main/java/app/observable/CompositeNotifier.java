/*
 * Tree node of notifiers whose own snapshot is itself. Children are created through it and linked
 * back to it as parent, so a child that fires activates this node. resume and suspend pass through
 * the whole subtree.
 */
package app.observable;

import java.util.ArrayList;
import java.util.List;

public class CompositeNotifier<T extends CompositeNotifier> extends ChangeNotifier
{
	private List<ChangeNotifier> children = null;

	/**
	 * The child class needs a no-argument constructor reachable by reflection, and any failure is
	 * rethrown as IllegalArgumentException.
	 */
	protected <G extends CompositeNotifier> G newChild( Class<G> childClass )
	{
		G child;
		try
		{
			child = childClass.newInstance();
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException( e );
		}
		child.parent = this;
		if( this.children == null )
		{
			this.children = new ArrayList<>();
		}
		this.children.add( child );
		return child;
	}

	protected <G> ValueHolder<G> createValueChild( G default_ )
	{
		ValueHolder<G> child = new ValueHolder<G>( default_ );
		child.parent = this;
		if( this.children == null )
		{
			this.children = new ArrayList<>();
		}
		this.children.add( child );
		return child;
	}

	@Override
	protected Object snapshot()
	{
		return this;
	}

	@Override
	public void resume()
	{
		// Children resume first while this node is still suspended, so their notifications only
		// mark it pending and super.resume fires it once. A child that is already resumed throws
		// IllegalStateException.
		if( children != null )
		{
			for( ChangeNotifier child : children )
			{
				child.resume();
			}
		}
		super.resume();
	}

	@Override
	public void suspend()
	{
		suspended = true;
		if( children != null )
		{
			for( ChangeNotifier child : children )
			{
				child.suspend();
			}
		}
	}
}
