/*
 * Converts PersoonAccessBase nodes, whose own content is the personen list of Address nodes. read
 * builds a PersoonAccessBaseValue from the KeyedList the list codec returns, and write passes the
 * list to writeNodes. visit hands each Address to the visitor. getFields also merges in
 * EmptyRequestType's fields, and getSubDescriptors exposes Address.descriptor for the nested
 * elements.
 */
package app.codec2;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Iterator;
import java.util.Map;

import app.access.PersoonAccessBase;
import app.hash.ContentHash;
import app.sync.EmptyRequestType;
import app.value.PersoonAccessBaseValue;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingCollection;
import dispatch.Repository;
import json.codec.DataReader;
import json.codec.StreamParseException;
import com.google.common.collect.ImmutableMap;
import collect.immutable.KeyedList;
import model.Address;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import valuetypes.DescriptorType;
import valuetypes.MapOrCollectionType;

/**
 * Describes PersoonAccessBase, whose only own field is a list of Address nodes.
 */
public class PersonenDescriptor extends AbstractNodeDescriptor {
    public static final Logger logger;
    public static final String uid = "23204890498825163651068851375309626341";
    public final MapOrCollectionType personenField;
    private static PersonenDescriptor instance;
    private static final EmptyRequestType emptyRequestType;
    public Map<String,FieldCodec> fieldMap;

    private PersonenDescriptor() {
        super();
        // The DescriptorType ties the list elements to Address; the codec uses field code 1.
        personenField = new SubcategoryListFieldDescriptor(this, new DescriptorType<>(Address.class), "personen", (short)1, 2);
    }

    @Override
    public void visit(Node path, NodeVisitor visitor) {
        model.PersoonAccessBase personen = (model.PersoonAccessBase)path;
        // A null list is skipped, so a node without personen visits nothing. Otherwise elements
        // are visited in iteration order, and an element that is not an Address fails the cast
        // with ClassCastException.
        if (personen.getPersonen() != null) {
            Iterator iterator = personen.getPersonen().iterator();
            while (iterator.hasNext()) {
                Address personen_value = (Address)iterator.next();
                visitor.visitNode(personen_value);
            }
        }
    }

    @Override
    public Node create(ContentHash contentSubPath) {
        return new PersoonAccessBase(contentSubPath);
    }

    @Override
    public Node wrap(Node path) {
        model.PersoonAccessBase personen = (model.PersoonAccessBase)path;
        return new ForwardingCollection(personen);
    }

    @Override
    public Node read(DataReader in, Repository repository) throws StreamParseException, JsonParseException {
        // Stays null when the key is absent, so the value is then built with a null list rather
        // than an empty one.
        KeyedList personen = null;

        while (!in.isMapEnd()) {
            String name = in.readFieldName();
            in.advance();
            if (name.equals(personenField.getName())) {
                personen = (KeyedList)personenField.read(in, repository);
            }
            else {
                logger.info("{} not found", name);
                in.skipChildren();
            }
        }

        return new PersoonAccessBaseValue(personen);
    }

    @Override
    public void write(Node path, ValueWriter valueWriter) {
        model.PersoonAccessBase personen = (model.PersoonAccessBase)path;
        // The list goes out as getPersonen returns it, with no null check here.
        valueWriter.writeNodes(personenField, personen.getPersonen());
    }

    @Override
    public Map<String,FieldCodec> getFields() {
        if (fieldMap == null) {
            ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder();
            // Parent fields come first, then personen; a repeated name makes build throw
            // IllegalArgumentException.
            builder.putAll(emptyRequestType.getFields());
            builder.put(personenField.getName(), personenField);
            fieldMap = builder.build();
        }
        return fieldMap;
    }

    public static PersonenDescriptor getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "23204890498825163651068851375309626341";
    }

    @Override
    public NodeDescriptor<?>[] getSubDescriptors() {
        // Returns a new one-element array on each call.
        return new NodeDescriptor[]{Address.descriptor};
    }

    static {
        logger = LoggerFactory.getLogger(PersonenDescriptor.class);
        instance = new PersonenDescriptor();
        // emptyRequestType is assigned after instance exists; of the methods here, only getFields
        // relies on it.
        emptyRequestType = EmptyRequestType.getInstance();
    }
}
