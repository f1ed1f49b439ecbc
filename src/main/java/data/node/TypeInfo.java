package data.node;

import java.util.Set;

/**
 * Node type information
 */
public abstract class TypeInfo {

	/**
	 * Returns extending type nodes
	 *
	 * @return extending type nodes
	 */
	public abstract Set<TypeInfo> getParents();

	/**
	 * Returns descriptors of this type
	 *
	 * @return descriptors
	 */
	public abstract Set<NodeDescriptor> getDescriptors();

	/**
	 * Returns type tag.
	 *
	 * @return type tag
	 */
	public abstract short getTag();

}
