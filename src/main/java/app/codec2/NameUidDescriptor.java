/*
 * Converts Locatie nodes to and from two strings, uid and naam. read collects both keys into a
 * LocatieValue, and write emits them through the NameUidField codecs. getFields lists those same
 * two codecs. visit reports nothing to the visitor.
 */
package app.codec2;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Map;

import app.access.Locatie;
import app.hash.ContentHash;
import app.value.LocatieValue;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingPair;
import dispatch.Repository;
import json.codec.DataReader;
import json.codec.StreamParseException;
import com.google.common.collect.ImmutableMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import valuetypes.PrimitiveType;

/**
 * Describes Locatie. It has no parent descriptor, so its fields are only uid and naam.
 */
public class NameUidDescriptor extends AbstractNodeDescriptor {
    public static final Logger logger;
    public static final String uid = "232483993097427606717496458968706137616";
    public final PrimitiveType uidField;
    public final PrimitiveType naamField;
    private static NameUidDescriptor instance;
    public Map<String,FieldCodec> fieldMap;

    private NameUidDescriptor() {
        super();
        // Variant 1 makes the codec return getUid and variant 0 makes it return getNaam.
        uidField = new NameUidField(this, "uid", (short)1, 1);
        naamField = new NameUidField(this, "naam", (short)2, 0);
    }

    @Override
    public Node create(ContentHash contentSubPath) {
        return new Locatie(contentSubPath);
    }

    @Override
    public Node wrap(Node path) {
        model.Locatie nameuidpair = (model.Locatie)path;
        return new ForwardingPair(nameuidpair);
    }

    @Override
    public Node read(DataReader in, Repository repository) throws StreamParseException, JsonParseException {
        // Both start null, so a map missing naam yields a LocatieValue with a null naam.
        String naam = null;

        // Inside read this local shadows the static uid constant.
        String uid = null;

        while (!in.isMapEnd()) {
            String name = in.readFieldName();
            in.advance();
            if (name.equals(uidField.getName())) {
                uid = (String)uidField.read(in, repository);
            }
            else
            if (name.equals(naamField.getName())) {
                naam = (String)naamField.read(in, repository);
            }
            else {
                // Unknown keys are logged and their subtree skipped, so the loop moves on to the
                // next key.
                logger.info("{} not found", name);
                in.skipChildren();
            }
        }

        return new LocatieValue(uid, naam);
    }

    @Override
    public void visit(Node path, NodeVisitor visitor) {
        // Only the cast runs: a node of the wrong type still fails with ClassCastException, while
        // a Locatie causes no visitor calls.
        model.Locatie nameuidpair = (model.Locatie)path;
    }

    @Override
    public void write(Node path, ValueWriter valueWriter) {
        model.Locatie nameuidpair = (model.Locatie)path;
        // Written in the order uid, then naam.
        valueWriter.writeString(uidField, nameuidpair.getUid());
        valueWriter.writeString(naamField, nameuidpair.getNaam());
    }

    @Override
    public Map<String,FieldCodec> getFields() {
        if (fieldMap == null) {
            ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder();
            // ImmutableMap keeps insertion order, so iterating the map gives uid before naam.
            builder.put(uidField.getName(), uidField);
            builder.put(naamField.getName(), naamField);
            fieldMap = builder.build();
        }
        return fieldMap;
    }

    public static NameUidDescriptor getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "232483993097427606717496458968706137616";
    }

    @Override
    public NodeDescriptor<?>[] getSubDescriptors() {
        return new NodeDescriptor[0];
    }

    static {
        logger = LoggerFactory.getLogger(NameUidDescriptor.class);
        // No other descriptor is needed, so the logger and instance are all the static state.
        instance = new NameUidDescriptor();
    }
}
