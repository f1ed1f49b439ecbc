/*
 * Base descriptor whose equals and hashCode depend only on getName, so descriptors with equal
 * names count as equal. getField looks names up in getFields and throws RuntimeException for an
 * unknown name.
 */
package data.node;

/**
 * Descriptor for nodes
 */
public abstract class AbstractNodeDescriptor<E extends Node> implements NodeDescriptor<E> {

	@Override
	public FieldCodec getField(String name) {
		FieldCodec field = getFields().get(name);
		if (field == null) {
			throw new RuntimeException("NotFound");
		}

		return field;
	}


	@Override
	public boolean equals(Object obj) {
		return obj == this || obj != null && (obj instanceof NodeDescriptor) && ((NodeDescriptor) obj).getName().equals(getName());
	}


	@Override
	public int hashCode() {
		return getName().hashCode();
	}
}
