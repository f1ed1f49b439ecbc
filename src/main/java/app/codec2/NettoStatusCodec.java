/*
 * Encodes and decodes cell nodes with a short nettoAantal count and a CellStatus enum status.
 * write sends the count through writeShort and the status through writeEnum, and read turns the
 * same two names back into a QuarinixCelValue. create yields a QuarinixCell keyed by hash, and
 * wrap decorates a Cell with ForwardingStyled. The field map holds only these two fields and no
 * base-type fields, and it is built lazily on the singleton.
 */
package app.codec2;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Map;

import app.access.QuarinixCell;
import app.hash.ContentHash;
import model.Cell;
import model.CellStatus;
import app.value.QuarinixCelValue;
import com.google.common.collect.ImmutableMap;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingStyled;
import dispatch.Repository;
import json.codec.DataReader;
import json.codec.StreamParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import valuetypes.EnumOrListType;
import valuetypes.PrimitiveType;

public class NettoStatusCodec extends AbstractNodeDescriptor {

	// CONTENT ID

	public final static String uid = "126666504797055185249782307114072295363";

	// START BOILERPLATE CODE

	public final static Logger logger = LoggerFactory.getLogger(NettoStatusCodec.class);

	// GEBRUIK VAN DE SINGLETON FABRIEKSMETHODE

	private static NettoStatusCodec instance = new NettoStatusCodec();
	
	// LAZY INITIALISATIE VAN DE FIELD MAP

	public Map<String, FieldCodec> fieldMap;

	// ALLE VERKLARINGEN VAN DE FIELDS

	public final PrimitiveType nettoAantalProperty = new NettoAantalField(this, "nettoAantal", (short) 1);

	/**
	 * CellsFieldCodec receives the CellStatus class as its enum type, together with variant 1.
	 */
	public final EnumOrListType statusProperty = new CellsFieldCodec(this, CellStatus.class, "status", (short) 2, 1);

	// TERUGGAVE VAN DE ARRAY MET DE SUB DESCRIPTORS

	@Override
	public NodeDescriptor<?>[] getSubDescriptors() {
		// The array is empty because neither field refers to a child node.
		return new NodeDescriptor[] {};
	}

	// RETOURGEVEN VAN DE CONTENT ID VAN DEZE DESCRIPTOR

	@Override
	public String getName() {
		return uid;
	}

	// LATE INITIALISATIE VAN DE FIELD MAP

	@Override
	public Map<String, FieldCodec> getFields() {
		if (fieldMap == null) {  
			ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder<String, FieldCodec>();
			builder.put(nettoAantalProperty.getName(), nettoAantalProperty);
			builder.put(statusProperty.getName(), statusProperty);
			fieldMap = builder.build();
		}
		return fieldMap; 
	}

	private NettoStatusCodec() {}

	public static NettoStatusCodec getInstance() {
		return instance;
	}

	// START BUSINESS LOGIC

	@Override
	public final void visit(Node content, NodeVisitor visitor) {
		Cell cell = (Cell) content;
	}

	@Override
	public final Node create(ContentHash forID) {
		// create returns an accessor keyed by the given hash, while read returns a value holder
		// built from decoded fields.
		return new QuarinixCell(forID);
	}

	@Override
	public final Node wrap(Node input) {
		Cell cell = (Cell) input;
		return new ForwardingStyled(cell);
	}

	@Override
	public final void write(Node content, ValueWriter writer) {
		
		Cell cell = (Cell) content;
		
		writer.writeShort(nettoAantalProperty, cell.getNettoAantal());
		writer.writeEnum(statusProperty, cell.getStatus());
	
	}

	@Override
	public final Node read(DataReader in, Repository repository) throws StreamParseException, JsonParseException {
		// The count defaults to 0 when its field is absent, while a missing status stays null.
		short nettoAantal = (short) 0; 
		CellStatus status = null;
		while (!in.isMapEnd()) {
			String name = in.readFieldName();
			in.advance();
			// The read result is cast to Short and unboxed, so nettoAantalProperty.read must
			// return a non-null Short or this line throws.
			if (name.equals(nettoAantalProperty.getName())) 
				nettoAantal = (Short) nettoAantalProperty.read(in, repository);
			else if (name.equals(statusProperty.getName())) 
				status = (CellStatus) statusProperty.read(in, repository);
			else {
				// Any other name is logged and its value skipped with skipChildren.
				logger.info("{} not found", name);
				in.skipChildren();
			}
		}
		return new QuarinixCelValue(nettoAantal, status);
	}

}
