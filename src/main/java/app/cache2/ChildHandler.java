/*
 * Callback interface with one method taking a parent and a child of the same type.
 */
package app.cache2;

/**
 * Called with a parent value and one child reached from it.
 */
public interface ChildHandler<A> {
	void onChild(A parent, A child);
}
