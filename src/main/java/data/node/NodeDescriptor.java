package data.node;

import app.hash.ContentHash;
import com.fasterxml.jackson.core.JsonParseException;
import dispatch.Repository;
import json.codec.DataReader;
import json.codec.StreamParseException;

import java.util.Map;

/**
 * Interface for node descriptor
 */
public interface NodeDescriptor<E extends Node> {
	/**
	 * Returns node descriptor name
	 *
	 * @return node descriptor name
	 */
	String getName();

	/**
	 * Visits object fields with provided visitor
	 *
	 * @param object  object
	 * @param visitor visitor
	 */
	void visit(E object, NodeVisitor visitor);

	/**
	 * Creates stored hash node
	 *
	 * @param hash hash
	 */
	E create(ContentHash hash);

	/**
	 * Returns field accessor
	 *
	 * @param name field name
	 *
	 * @return field accessor
	 */
	FieldCodec getField(String name);

	/**
	 * Wraps node
	 *
	 * @param node node
	 *
	 * @return wrapped node
	 */
	E wrap(E node);

	/**
	 * Returns sub descriptors
	 *
	 * @return sub descriptors
	 */
	NodeDescriptor<?>[] getSubDescriptors();

	/**
	 * Reads node from data reader
	 *
	 * @param reader     data reader
	 * @param repository node repository
	 *
	 * @return node
	 * @throws JsonParseException
	 */
	E read(DataReader reader, Repository repository) throws StreamParseException, JsonParseException;

	/**
	 * Writes node to value writer
	 *
	 * @param node  node
	 * @param out data writer
	 */
	void write(E node, ValueWriter out) throws java.io.IOException;

	/**
	 * Returns all node fields
	 *
	 * @return node fields
	 */
	Map<String, FieldCodec> getFields();
}
