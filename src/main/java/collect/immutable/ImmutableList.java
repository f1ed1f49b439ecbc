/*
 * Implements KeyedList over a wrapped java.util.List: reads delegate to that list, and iterators
 * come wrapped in ImmutableListIterator so they cannot change it either. Items can be found by
 * position or by getUid key; getByKey builds a uid-to-item map on first use and keeps it,
 * findByKey turns its RegistryException into null, and indexOfKey scans in order. Instances come
 * from empty(), subList or ImmutableListBuilder through the package-private constructor.
 */
package collect.immutable;

import app.hash.RegistryException;
import data.node.Container;
import data.node.Node;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * A List whose mutating methods all throw. Items can also be looked up by their getUid() value.
 */
public class ImmutableList<T extends Container & Node> implements KeyedList<T> {

	/**
	 * One raw-typed instance serves every element type; empty() returns it with an unchecked cast,
	 * which holds because the list has no elements.
	 */
	private static final ImmutableList EMPTY = new ImmutableList(
			Collections.EMPTY_LIST);

	/**
	 * Not final: null until getByKey first runs, then the same map serves every later lookup.
	 */
	private Map<String, T> byKey;

	/**
	 * Never copied here, so a list passed to the constructor must not be changed afterwards; the
	 * builder hands over a fresh copy.
	 */
	private final List<T> items;

	@Override
	public void add(int index, T element) {
		throw new UnsupportedOperationException("immutable");
	}

	/**
	 * With two items sharing a uid the later one wins in the HashMap, so for items a and b both
	 * keyed x this returns b while indexOfKey returns 0.
	 */
	public T getByKey(String key) {
		// The key index is built lazily on the first lookup
		if (byKey == null) {
			int size = this.size();
			Map<String, T> map;

			// Zero and one items get compact immutable maps from Collections instead of a HashMap.
			if (size == 0) {
				map = Collections.emptyMap();
			} else if (size == 1) {
				T item = items.get(0);
				map = Collections.singletonMap(item.getUid(), item);
			} else {
				map = new HashMap<String, T>(size);
				ListIterator<T> iterator = listIterator();
				while (iterator.hasNext()) {
					T item = iterator.next();
					map.put(item.getUid(), item);
				}
			}
			byKey = map;
		}

		T item = byKey.get(key);
		// A missing key throws rather than return null; callers wanting null use findByKey.
		if (item == null) {
			throw new RegistryException();
		}

		return item;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T get(int index) {
		return items.get(index);
	}

	@SuppressWarnings("unchecked")
	@Override
	public T remove(int index) {
		throw new UnsupportedOperationException("immutable");
	}

	@Override
	public T set(int index, T element) {
		throw new UnsupportedOperationException("immutable");
	}

	@Override
	public List<T> subList(int fromIndex, int toIndex) {
		// Wraps the backing list's subList view, so the sub-list shares elements with this list
		// and builds its own key map.
		return new ImmutableList<T>(this.items.subList(fromIndex, toIndex));
	}

	@Override
	public boolean add(T element) {
		throw new UnsupportedOperationException("immutable");
	}

	/**
	 * Used for the shared empty instance, for sub-lists and by ImmutableListBuilder.
	 */
	ImmutableList(List<T> items) {
		this.items = items;
	}

	@SuppressWarnings("unchecked")
	public static <T extends Container & Node> ImmutableList<T> empty() {
		return EMPTY;
	}

	@Override
	public boolean containsItem(T item) {
		return items.contains(item);
	}

	@Override
	public boolean addAll(int index, Collection collection) {
		throw new UnsupportedOperationException("immutable");
	}

	@Override
	public boolean addAll(Collection collection) {
		throw new UnsupportedOperationException("immutable");
	}

	@Override
	public T findByKey(String key) {
		// A RegistryException from getByKey, raised for an unknown key, becomes null.
		try {
			return getByKey(key);
		} catch (RegistryException ex) {
			return null;
		}
	}

	@Override
	public int indexOfKey(String key) {
		// Linear scan returning the first match, unlike getByKey which returns the last item with
		// that uid; an item with a null uid throws NullPointerException here.
		for (int i = 0; i < items.size(); i++) {
			T item = items.get(i);
			if (item.getUid().equals(key)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void clear() {
		throw new UnsupportedOperationException("immutable");
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean contains(Object o) {
		return items.contains(o);
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean containsAll(Collection collection) {
		return items.containsAll(collection);
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean equals(Object other) {
		// Only another ImmutableList with equal items matches; a plain List holding the same
		// elements does not, even though hashCode uses items.hashCode.
		return (other == this)
				|| ((other instanceof ImmutableList) && items
						.equals(((ImmutableList) other).items));
	}

	@Override
	public int hashCode() {
		return items.hashCode();
	}

	@Override
	public T getItem(int index) {
		return items.get(index);
	}

	@SuppressWarnings("unchecked")
	@Override
	public int indexOf(Object element) {
		return items.indexOf(element);
	}

	@Override
	public boolean isEmpty() {
		return items.isEmpty();
	}

	@Override
	public Iterator<T> iterator() {
		// Iteration goes through the wrapping iterator, so Iterator.remove throws too.
		return listIterator();
	}

	@SuppressWarnings("unchecked")
	@Override
	public int lastIndexOf(Object element) {
		return items.lastIndexOf(element);
	}

	@Override
	public ListIterator<T> listIterator() {
		return new ImmutableListIterator<T>(items.listIterator());
	}

	@Override
	public ListIterator<T> listIterator(int index) {
		return new ImmutableListIterator<T>(items.listIterator(index));
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean remove(Object element) {
		throw new UnsupportedOperationException("immutable");
	}

	@Override
	public boolean removeAll(Collection collection) {
		throw new UnsupportedOperationException("immutable");
	}

	@Override
	public boolean retainAll(Collection collection) {
		throw new UnsupportedOperationException("immutable");
	}

	@Override
	public int size() {
		return items.size();
	}

	@Override
	public Object[] toArray() {
		return items.toArray();
	}

	@Override
	public <G> G[] toArray(G[] array) {
		return items.toArray(array);
	}

}
