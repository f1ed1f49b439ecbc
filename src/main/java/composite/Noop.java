/*
 * A shared empty step: chaining with it returns the other step unchanged, and run does nothing.
 */
package composite;

public class Noop implements Combinable {

	private static Noop instance = new Noop();
	
	private Noop() {}
	
	public static Combinable getInstance() {
		return instance;
	}

	@Override
	public Combinable then(Combinable other) {
		return other;
	}

	@Override
	public Combinable before(Combinable other) {
		return other;
	}

	@Override
	public void run() {}
	
}
