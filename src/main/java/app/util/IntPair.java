/*
 * Immutable pair of ints with value equality, usable as a hash key.
 */
package app.util;

public class IntPair {
	protected final int first;
	protected final int second;

	/**
	 * The first argument is stored in second and the second in first. So new IntPair(3, 2) has
	 * first 2 and second 3, and hashes to 31 * (31 + 2) + 3 = 1026.
	 */
	public IntPair(int second, int first) {
		super();
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj == null || !(obj instanceof IntPair)) {
			return false;
		}
		IntPair other = (IntPair)obj;
		return (first == other.first && second == other.second);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + first;
		result = prime * result + second;
		return result;
	}

}
