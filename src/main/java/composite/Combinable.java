/*
 * A step that runs and can be chained before or after another.
 */
package composite;

public interface Combinable {
	Combinable then(Combinable other);
	Combinable before(Combinable other);
	
	void run();
}
