/*
 * Wraps a ListIterator and forwards every read and movement call to it unchanged, while add,
 * remove and set throw UnsupportedOperationException. ImmutableList returns it from iterator and
 * both listIterator methods.
 */
package collect.immutable;

import java.util.ListIterator;

class ImmutableListIterator<G> implements ListIterator<G> {

	private final ListIterator<G> delegate;

	ImmutableListIterator(ListIterator<G> delegate) {
		this.delegate = delegate;
	}

	@Override
	public void add(G element) {
		throw new UnsupportedOperationException("immutable");
	}

	@Override
	public boolean hasNext() {
		return delegate.hasNext();
	}

	@Override
	public boolean hasPrevious() {
		return delegate.hasPrevious();
	}

	@Override
	public G next() {
		return delegate.next();
	}

	@Override
	public int nextIndex() {
		return delegate.nextIndex();
	}

	@Override
	public G previous() {
		return delegate.previous();
	}

	@Override
	public int previousIndex() {
		return delegate.previousIndex();
	}

	@Override
	public void remove() {
		// remove throws whether or not next or previous has been called first.
		throw new UnsupportedOperationException("immutable");
	}

	@Override
	public void set(G element) {
		throw new UnsupportedOperationException("immutable");
	}

}
