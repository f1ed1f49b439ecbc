package data.node;

import collect.immutable.KeyedList;
import org.joda.time.DateTime;
import valuetypes.BooleanType;
import valuetypes.DescriptorType;
import valuetypes.EnumOrListType;
import valuetypes.MapOrCollectionType;
import valuetypes.PrimitiveType;

import java.util.List;
import java.util.Map;

/**
 * Stream value writer
 */
public interface ValueWriter {

	/**
	 * Writes long value
	 *
	 * @param type  type
	 * @param value value
	 */
	void writeLong(PrimitiveType type, Long value);

	/**
	 * Writes list of values
	 *
	 * @param type  type
	 * @param value value
	 */
	<T> void writeList(EnumOrListType type, List<T> value);

	/**
	 * Writes node value
	 *
	 * @param type  type
	 * @param value value
	 */
	<T extends Node> void writeNode(DescriptorType<T> type, T value);

	/**
	 * Writes node list value
	 *
	 * @param type  type
	 * @param value value
	 */
	<T extends Container & Node> void writeNodes(MapOrCollectionType type, KeyedList<T> value);

	/**
	 * Writes boolean value
	 *
	 * @param type  type
	 * @param value value
	 */
	void writeBoolean(BooleanType type, Boolean value);

	/**
	 * Writes map value
	 *
	 * @param type  type
	 * @param value value
	 */
	<T> void writeMap(MapOrCollectionType type, Map<String, T> value);

	/**
	 * Writes string value
	 *
	 * @param type  type
	 * @param value value
	 */
	void writeString(PrimitiveType type, String value);

	/**
	 * Writes datetime value
	 *
	 * @param type  type
	 * @param value value
	 */
	void writeDateTime(PrimitiveType type, DateTime value);

	/**
	 * Writes short value
	 *
	 * @param type  type
	 * @param value value
	 */
	void writeShort(PrimitiveType type, Short value);

	/**
	 * Writes int value
	 *
	 * @param type  type
	 * @param value value
	 */
	void writeInteger(PrimitiveType type, Integer value);

	/**
	 * Writes enum value
	 *
	 * @param type  type
	 * @param value value
	 */
	<E extends Enum<E>> void writeEnum(EnumOrListType type, E value);

}
