/*
 * Single-method contract for bindings that can be reset by clear.
 */
package app.binding;

public interface Clearable {

	void clear();
}
