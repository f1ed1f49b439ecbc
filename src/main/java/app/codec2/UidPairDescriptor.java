/*
 * Converts EenzijdigeRuilAanvraagCommand nodes, chaining to ShiftSwapType for visiting, writing
 * and the field map. read recognises only the two uid strings and builds an
 * EenzijdigeRuilAanvraagCommandValue from them. The static block creates the instance before it
 * looks up ShiftSwapType, and visit, write and getFields depend on that lookup.
 */
package app.codec2;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Map;

import app.access.EenzijdigeRuilAanvraagCommand;
import app.hash.ContentHash;
import app.value.EenzijdigeRuilAanvraagCommandValue;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingTitled;
import dispatch.Repository;
import json.codec.DataReader;
import json.codec.StreamParseException;
import com.google.common.collect.ImmutableMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import valuetypes.PrimitiveType;

/**
 * Describes EenzijdigeRuilAanvraagCommand. The fields of ShiftSwapType come first, followed by the
 * two uid strings.
 */
public class UidPairDescriptor extends AbstractNodeDescriptor {
    public static final Logger logger;
    public static final String uid = "993837616894576471415988212104505113041";
    public final PrimitiveType eigenDienstUidField;
    public final PrimitiveType vervangerUidField;
    private static UidPairDescriptor instance;
    private static final ShiftSwapType uidDescriptor;
    /**
     * Filled on the first getFields call and reused after that.
     */
    public Map<String,FieldCodec> fieldMap;

    private UidPairDescriptor() {
        super();
        // Through StringField, variant 0 returns getEigenDienstUid and variant 1 returns
        // getVervangerUid.
        eigenDienstUidField = new StringField(this, "eigenDienstUid", (short)1, 0);
        vervangerUidField = new StringField(this, "vervangerUid", (short)2, 1);
    }

    @Override
    public void visit(Node path, NodeVisitor visitor) {
        model.EenzijdigeRuilAanvraagCommand uidpair = (model.EenzijdigeRuilAanvraagCommand)path;
        // Only ShiftSwapType's step runs, so the two uid strings are not given to the visitor.
        uidDescriptor.visitFields(uidpair, visitor);
    }

    @Override
    public Node create(ContentHash contentSubPath) {
        return new EenzijdigeRuilAanvraagCommand(contentSubPath);
    }

    @Override
    public Node wrap(Node path) {
        model.EenzijdigeRuilAanvraagCommand uidpair = (model.EenzijdigeRuilAanvraagCommand)path;
        return new ForwardingTitled(uidpair);
    }

    @Override
    public Node read(DataReader in, Repository repository) throws StreamParseException, JsonParseException {
        // Both default to null when their key is absent.
        String vervangerUid = null;

        String eigenDienstUid = null;

        while (!in.isMapEnd()) {
            String name = in.readFieldName();
            in.advance();
            if (name.equals(eigenDienstUidField.getName())) {
                eigenDienstUid = (String)eigenDienstUidField.read(in, repository);
            }
            else
            if (name.equals(vervangerUidField.getName())) {
                vervangerUid = (String)vervangerUidField.read(in, repository);
            }
            else {
                // Any other key, including names that only ShiftSwapType adds to getFields, lands
                // here: it is logged at info and its subtree skipped, so such values do not reach
                // the built value.
                logger.info("{} not found", name);
                in.skipChildren();
            }
        }

        // Arguments go in the order eigenDienstUid, then vervangerUid, which differs from the
        // order the locals are declared above.
        return new EenzijdigeRuilAanvraagCommandValue(eigenDienstUid, vervangerUid);
    }

    @Override
    public void write(Node path, ValueWriter valueWriter) {
        model.EenzijdigeRuilAanvraagCommand uidpair = (model.EenzijdigeRuilAanvraagCommand)path;
        // ShiftSwapType's values are written first, then the two strings, matching the order of
        // getFields.
        uidDescriptor.writeFieldValues(uidpair, valueWriter);
        valueWriter.writeString(eigenDienstUidField, uidpair.getEigenDienstUid());
        valueWriter.writeString(vervangerUidField, uidpair.getVervangerUid());
    }

    @Override
    public Map<String,FieldCodec> getFields() {
        if (fieldMap == null) {
            ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder();
            // A name that appears both in ShiftSwapType's fields and here makes build throw
            // IllegalArgumentException.
            builder.putAll(uidDescriptor.getFields());
            builder.put(eigenDienstUidField.getName(), eigenDienstUidField);
            builder.put(vervangerUidField.getName(), vervangerUidField);
            fieldMap = builder.build();
        }
        return fieldMap;
    }

    public static UidPairDescriptor getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "993837616894576471415988212104505113041";
    }

    @Override
    public NodeDescriptor<?>[] getSubDescriptors() {
        return new NodeDescriptor[0];
    }

    static {
        logger = LoggerFactory.getLogger(UidPairDescriptor.class);
        instance = new UidPairDescriptor();
        // Set after instance is created; the constructor does not use uidDescriptor, so this order
        // works.
        uidDescriptor = ShiftSwapType.getInstance();
    }
}
