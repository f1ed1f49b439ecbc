package app.cache2;

/**
 * Called with a parent value and one child reached from it.
 */
public interface EvictionListener<A> {
	void onEvicted(A key, A value);
}
