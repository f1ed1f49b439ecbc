/*
 * Serializes Dienst records with nine fields: uid, van, tot, a nested Locatie, the strings soort,
 * soortBeknopt, taak and mutatieInfoBeknopt, and the mutaties list. The accessor codecs carry a
 * kind that picks which getter they call, so each kind must match its field. read fills local
 * variables from a map in any key order and passes them to DienstValue, write emits the fields in
 * a fixed order, and visit descends only into the Locatie child.
 */
package app.codec2;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import app.access.Dienst;
import app.hash.ContentHash;
import app.value.DienstValue;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingItem;
import dispatch.Repository;
import json.codec.DataReader;
import json.codec.StreamParseException;
import model.Locatie;
import com.google.common.collect.ImmutableMap;
import valuetypes.DescriptorType;
import valuetypes.EnumOrListType;
import valuetypes.PrimitiveType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
public class MutatieSerializer extends AbstractNodeDescriptor {
	public static final String uid = "276678674827259585306778293633703112727";
	public static final Logger logger = LoggerFactory.getLogger(MutatieSerializer.class);
	private static MutatieSerializer instance = new MutatieSerializer();
	public Map<String, FieldCodec> fieldMap;

			
	/**
	 * Kind 0 makes LocatieAccessor read Dienst.getLocatie.
	 */
	public final DescriptorType<Locatie> locatie = new LocatieAccessor(
		this,
		"locatie",
		(short)4,
		Locatie.descriptor,0);


	/**
	 * StringAccessor kinds in this class: 0 mutatieInfoBeknopt, 1 soortBeknopt, 2 soort, 3 taak, 4
	 * uid; pairing a name with another kind would read the wrong getter under that name.
	 */
	public final PrimitiveType mutatieInfoBeknopt = new StringAccessor(
		this,
		"mutatieInfoBeknopt",
		(short)9,
		0);


	public final EnumOrListType mutaties = new ListFieldDescriptor(
		this,
		new PrimitiveType(),
		"mutaties",
		(short)8,
		1);


	public final PrimitiveType soortBeknopt = new StringAccessor(
		this,
		"soortBeknopt",
		(short)6,
		1);


	public final PrimitiveType soort = new StringAccessor(
		this,
		"soort",
		(short)5,
		2);


	public final PrimitiveType taak = new StringAccessor(
		this,
		"taak",
		(short)7,
		3);


	public final PrimitiveType tot = new ServiceDateAccessor(
		this,
		"tot",
		(short)3,
		0);


	public final PrimitiveType uidField = new StringAccessor(
		this,
		"uid",
		(short)1,
		4);


	public final PrimitiveType van = new ServiceDateAccessor(
		this,
		"van",
		(short)2,
		1);


	@Override
	public void visit(Node nWrit, NodeVisitor visitor) {
		model.Dienst base = (model.Dienst)nWrit; 
		// The Locatie is the only child node; when it is null nothing is visited.
		if (base.getLocatie()!=null) {
			visitor.visitNode(base.getLocatie());
		}
	}

	@Override
	public Node create(ContentHash hash) {
		return new Dienst(hash);
	}

	@Override
	public Node wrap(Node node) {
		model.Dienst base = (model.Dienst)node;
		return new ForwardingItem(base);
	}

	@Override
	public Node read(DataReader nr, Repository session) throws StreamParseException, JsonParseException {
		String uidValue = null;
		String fieldName = null;
		DateTime vanValue = null;
		DateTime totValue = null;
		Locatie cit = null;
		String soortValue = null;
		String soortBeknoptValue = null;
		String taakValue = null;
		// A raw List, since mutaties.read returns Object; stays null when the key is absent.
		List values=null;
		String mutatieInfoBeknoptValue = null;
		// Unknown keys are logged and skipped, a repeated key keeps its last value, and an absent
		// key leaves its variable null.
		while (!nr.isMapEnd()) {
			fieldName = nr.readFieldName();
			nr.advance();
			if (fieldName.equals(uidField.getName())) {
				uidValue = (String)uidField.read(nr,session);
			} else if (fieldName.equals(van.getName())) {
				vanValue = (DateTime)van.read(nr,session);
			} else if (fieldName.equals(tot.getName())) {
				totValue = (DateTime)tot.read(nr,session);
			} else if (fieldName.equals(locatie.getName())) {
				cit = (Locatie) locatie.read(nr,session);
			} else if (fieldName.equals(soort.getName())) {
				soortValue = (String)soort.read(nr,session);
			} else if (fieldName.equals(soortBeknopt.getName())) {
				soortBeknoptValue = (String)soortBeknopt.read(nr,session);
			} else if (fieldName.equals(taak.getName())) {
				taakValue = (String)taak.read(nr,session);
			} else if (fieldName.equals(mutaties.getName())) {
				values = (List)mutaties.read(nr,session);
			} else if (fieldName.equals(mutatieInfoBeknopt.getName())) {
				mutatieInfoBeknoptValue = (String)mutatieInfoBeknopt.read(nr,session);
			} else {
				logger.info("{} not found", fieldName);
				nr.skipChildren();
			}
		} 
		// The arguments must stay in this order; swapping two of the string values would still
		// compile but store them under the wrong fields.
		return new DienstValue(uidValue,vanValue,totValue,cit,soortValue,soortBeknoptValue,taakValue,values,mutatieInfoBeknoptValue);
	}


	@Override
	public void write(Node nWrit,ValueWriter visitor) {
		model.Dienst base = (model.Dienst)nWrit; 
		// Fields are written in the same order getFields lists them.
		visitor.writeString(uidField, base.getUid());
		visitor.writeDateTime(van, base.getVan());
		visitor.writeDateTime(tot, base.getTot());
		visitor.writeNode(locatie, base.getLocatie());
		visitor.writeString(soort, base.getSoort());
		visitor.writeString(soortBeknopt, base.getSoortBeknopt());
		visitor.writeString(taak, base.getTaak());
		visitor.writeList(mutaties, base.getMutaties());
		visitor.writeString(mutatieInfoBeknopt, base.getMutatieInfoBeknopt());
	}

	@Override
	public Map<String, FieldCodec> getFields() {


		// Built once on the first call; ImmutableMap keeps insertion order, so the map iterates
		// from uid to mutatieInfoBeknopt.
		if (fieldMap==null) {
			ImmutableMap.Builder<String, FieldCodec> codecs = new ImmutableMap.Builder<String, FieldCodec>();
			codecs.put(uidField.getName(), uidField);
			codecs.put(van.getName(), van);
			codecs.put(tot.getName(), tot);
			codecs.put(locatie.getName(), locatie);
			codecs.put(soort.getName(), soort);
			codecs.put(soortBeknopt.getName(), soortBeknopt);
			codecs.put(taak.getName(), taak);
			codecs.put(mutaties.getName(), mutaties);
			codecs.put(mutatieInfoBeknopt.getName(), mutatieInfoBeknopt);
			fieldMap = codecs.build();
		}
		return fieldMap;
	}
	private MutatieSerializer() {
 
	}
	
	public static MutatieSerializer getInstance() {
		return instance;
	}

	@Override
	public String getName() {
		return uid;
	}

	@Override
	public NodeDescriptor<?>[] getSubDescriptors() {
		// Locatie.descriptor is listed because locatie is the one nested record field.
		return new NodeDescriptor<?>[] {Locatie.descriptor};
	}


}
