/*
 * Runs two Combinables in turn, first and then second, and chaining nests further pairs.
 */
package composite;

public class CombinedPair implements Combinable {
	private Combinable first;
	private Combinable second;
	
	public CombinedPair(Combinable first, Combinable second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public Combinable then(Combinable other) {
		// Here too, other runs before this pair.
		return new CombinedPair(other, this);
	}

	@Override
	public Combinable before(Combinable other) {
		return other.then(this);
	}
	
	@Override
	public void run() {
		first.run();
		second.run();
	}
}
