package app.codec2;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Map;

import collect.immutable.KeyedList;
import app.access.AanvraagCategorie;
import app.hash.ContentHash;
import model.SubAanvraagCategorie;
import app.value.AanvraagCategorieValue;
import com.google.common.collect.ImmutableMap;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingAgenda;
import dispatch.Repository;
import json.codec.DataReader;
import json.codec.StreamParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import valuetypes.DescriptorType;
import valuetypes.MapOrCollectionType;
import valuetypes.PrimitiveType;

/**
 * Descriptor for Category nodes: uid, label and a keyed list of SubAanvraagCategorie subcategories. uid and
 * label come in through the KeyedRecordCodec field map.
 */
public class CategoryCodec extends AbstractNodeDescriptor {

	// CONTENT ID

	public final static String uid = "232450068878758599057242022492210790815";

	// START BOILERPLATE CODE

	public final static Logger logger = LoggerFactory
			.getLogger(CategoryCodec.class);

	// GEBRUIK VAN DE SINGLETON FABRIEKSMETHODE

	private static CategoryCodec instance = new CategoryCodec();

	// LAZY INITIALISATIE VAN DE FIELD MAP

	public Map<String, FieldCodec> fieldMap;

	// ALLE VERKLARINGEN VAN DE FIELDS

	public final PrimitiveType labelProperty = new TextFieldDescriptor(this,
			"label", (short) 2, 0);

	/**
	 * Variant 0 of SubcategoryListFieldDescriptor reads getSubcategorien from a Category.
	 */
	public final MapOrCollectionType subcategoriesProperty = new SubcategoryListFieldDescriptor(
			this, new DescriptorType<SubAanvraagCategorie>(SubAanvraagCategorie.class),
			"subcategorien", (short) 1, 0);

	public final PrimitiveType uidProperty = new TextFieldDescriptor(this,
			"uid", (short) 1, 1);

	// TERUGGAVE VAN DE ARRAY MET DE SUB DESCRIPTORS

	@Override
	public NodeDescriptor<?>[] getSubDescriptors() {
		// SubAanvraagCategorie is listed here because the subcategory items are SubAanvraagCategorie nodes.
		return new NodeDescriptor[] { SubAanvraagCategorie.descriptor };
	}

	// RETOURGEVEN VAN DE CONTENT ID VAN DEZE DESCRIPTOR

	@Override
	public String getName() {
		return uid;
	}

	// LATE INITIALISATIE VAN DE FIELD MAP, INCLUSIEF DE FIELDS VAN HET
	// BASISTYPE

	@Override
	public Map<String, FieldCodec> getFields() {
		if (fieldMap == null) {
			ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder<String, FieldCodec>();
			// The base map supplies uid and label. Only the subcategory field is added here.
			builder.putAll(KeyedRecordCodec.getInstance().getFields());
			builder.put(subcategoriesProperty.getName(),
					subcategoriesProperty);
			fieldMap = builder.build();
		}
		return fieldMap;
	}

	private CategoryCodec() {}

	public static CategoryCodec getInstance() {
		return instance;
	}

	// START BUSINESS LOGIC

	@Override
	public final void visit(Node content, NodeVisitor visitor) {
		
		model.AanvraagCategorie aanvraagCategorie = (model.AanvraagCategorie) content;
		
		// A null list is skipped. Each item must be a SubAanvraagCategorie, or the cast fails.
		if (aanvraagCategorie.getSubcategorien() != null)
			for (Object item : aanvraagCategorie.getSubcategorien()) 
				visitor.visitNode((SubAanvraagCategorie) item);
	}

	@Override
	public final Node create(ContentHash forID) {
		return new AanvraagCategorie(forID);
	}

	@Override
	public final Node wrap(Node input) {
		model.AanvraagCategorie aanvraagCategorie = (model.AanvraagCategorie) input;
		return new ForwardingAgenda(aanvraagCategorie);
	}

	@Override
	public final void write(Node content, ValueWriter writer) {
		
		model.AanvraagCategorie aanvraagCategorie = (model.AanvraagCategorie) content;
		
		KeyedRecordCodec helper = KeyedRecordCodec.getInstance();
		
		// uid and label are written through the KeyedRecordCodec fields, but read matches them by
		// this class's own property names. Those names must therefore stay equal for the values to
		// round-trip.
		writer.writeString(helper.uidField, aanvraagCategorie.getUid());
		writer.writeString(helper.labelField, aanvraagCategorie.getLabel());
	
		writer.writeNodes(subcategoriesProperty, aanvraagCategorie.getSubcategorien());

	}

	@Override
	public final Node read(DataReader in, Repository repository)
			throws StreamParseException, JsonParseException {
		String uid = null;
		String label = null; 
		// Any field missing from the input stays null in the returned value.
		KeyedList<SubAanvraagCategorie> katalogen = null;
		while (!in.isMapEnd()) {
			String name = in.readFieldName();
			in.advance();
			// Fields are matched by name in any order. Unknown names are only logged.
			if (name.equals(uidProperty.getName())) 
				uid = (String) uidProperty.read(in, repository);
			else if (name.equals(labelProperty.getName())) 
				label = (String) labelProperty.read(in, repository);
			else if (name.equals(subcategoriesProperty.getName())) 
				katalogen = (KeyedList) subcategoriesProperty.read(in, repository);
			else {
				logger.info("{} not found", name);
				in.skipChildren();
			}
		}
		return new AanvraagCategorieValue(uid, label, katalogen);
	}

}
