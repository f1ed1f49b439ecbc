package composite;

import java.util.List;

/**
 * run calls apply on each item of the list in list order, and chaining wraps steps in a
 * CombinedPair.
 */
public abstract class AbstractComposite<T, L> implements Combinable {

	protected T first;
	protected T second;
	private List<L> items;
	
	public AbstractComposite(T first, T second, List<L> items) {
		this.first = first;
		this.second = second;
		this.items = items;
	}
	
	@Override
	public Combinable then(Combinable other) {
		// The other step goes first, so a.then(b) runs b and then a.
		return new CombinedPair(other, this);
	}

	@Override
	public Combinable before(Combinable other) {
		// The result runs this first, then other.
		return other.then(this);
	}

	@Override
	public void run() {
		for (L item : items) {
			apply(item);
		}
	}
	
	protected abstract void apply(L item);
}
