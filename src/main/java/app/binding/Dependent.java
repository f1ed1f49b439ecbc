/*
 * Receiver of a parent's value: update takes new values, and evaluate fires them again.
 */
package app.binding;

import composite.Combinable;

public interface Dependent<T, P> extends Clearable {

    public Combinable evaluate();

    public Combinable update(P value, boolean apply);
}
