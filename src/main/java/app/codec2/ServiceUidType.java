/*
 * read collects the two strings from a stream into a RuilAanvraagCommandValue. write emits them
 * after whatever the ShiftSwapType mixin writes, and getFields merges the mixin's keys with the
 * two own codecs. The codecs carry indices 0 and 1, which ServiceUidField maps to
 * getEigenDienstUid and getVreemdeDienstUid.
 */
package app.codec2;

import app.access.RuilAanvraagCommand;
import app.hash.ContentHash;
import app.value.RuilAanvraagCommandValue;
import com.google.common.collect.ImmutableMap;
import com.fasterxml.jackson.core.JsonParseException;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingText;
import dispatch.Repository;
import json.codec.DataReader;
import json.codec.StreamParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import valuetypes.PrimitiveType;

import java.util.Map;

/**
 * Descriptor for RuilAanvraagCommand. It has two string fields of its own plus whatever
 * ShiftSwapType contributes as a mixin.
 */
public class ServiceUidType extends AbstractNodeDescriptor
{
    private ServiceUidType() {}

    /**
     * Created before logger and userFieldType are initialized. The constructor and the two field
     * initializers below use neither of them.
     */
    private static ServiceUidType instance= new ServiceUidType();

    public static ServiceUidType getInstance()
    {
        return instance;
    }

    public static final String uid= "103837616894576471415988212104505183041";

    @Override
    public String getName()
    {
        return uid;
    }

    public static final Logger logger= LoggerFactory.getLogger(ServiceUidType.class);

    /**
     * Mixin source. Its visitFields and writeFieldValues do nothing, and only its getFields adds entries
     * here.
     */
    private static final ShiftSwapType userFieldType= ShiftSwapType.getInstance();

    public final PrimitiveType eigenDienstUidField = new ServiceUidField(this, "eigenDienstUid", (short) 1, 0);
    public final PrimitiveType vreemdeDienstUidField = new ServiceUidField(this, "vreemdeDienstUid", (short) 2, 1);

    @Override
    public void visit(Node node, NodeVisitor visitor)
    {
        // Delegates to the mixin, whose visitFields is empty, so no child nodes are visited.
        model.RuilAanvraagCommand self= (model.RuilAanvraagCommand) node;

        ServiceUidType.userFieldType.visitFields(self, visitor);                      // Mixin
    }

    @Override
    public NodeDescriptor<?>[] getSubDescriptors()
    {
        return new NodeDescriptor<?>[]
            {
            };
    }

    @Override
    public Node create(ContentHash hash)
    {
        // Builds the app.access RuilAanvraagCommand from the import. The other methods name
        // model.RuilAanvraagCommand in full because that import already takes the simple name.
        return new RuilAanvraagCommand(hash);
    }

    @Override
    public Node wrap(Node node)
    {
        model.RuilAanvraagCommand self= (model.RuilAanvraagCommand)node;
        return new ForwardingText(self);
    }

    /**
     * Only the two own names are matched. A key listed only by the mixin's getFields is logged and
     * skipped like any unknown key.
     */
    @Override
    public Node read(DataReader reader, Repository dispatch)
    throws StreamParseException,
           JsonParseException
    {
        String eigenDienstUid= null;
        String vreemdeDienstUid= null;

        // A repeated key keeps its last value, and a key that never appears leaves its string
        // null.
        while (!reader.isMapEnd())
        {
            String field= reader.readFieldName();
            reader.advance();

            if (field.equals(this.eigenDienstUidField.getName()))
                eigenDienstUid= (String)this.eigenDienstUidField.read(reader, dispatch);
            else
                if (field.equals(this.vreemdeDienstUidField.getName()))
                    vreemdeDienstUid= (String)this.vreemdeDienstUidField.read(reader, dispatch);
                else {
                    logger.info("{} not found", field);
                    reader.skipChildren();
                }
        }

        // Arguments go in the order eigenDienstUid, vreemdeDienstUid. Both are strings, so
        // swapping them would compile but exchange the two values.
        return new RuilAanvraagCommandValue(eigenDienstUid, vreemdeDienstUid);
    }

    @Override
    public void write(Node node, ValueWriter writer)
    {
        model.RuilAanvraagCommand aanvraag= (model.RuilAanvraagCommand)node;

        // Mixin output comes before the two own fields. ShiftSwapType.writeFieldValues writes nothing.
        ServiceUidType.userFieldType.writeFieldValues(aanvraag, writer);              // Mixin

        writer.writeString(this.eigenDienstUidField, aanvraag.getEigenDienstUid());
        writer.writeString(this.vreemdeDienstUidField, aanvraag.getVreemdeDienstUid());
    }

    public Map<String, FieldCodec> fieldMap;		

    @Override
    public Map<String, FieldCodec> getFields()
    {
        if (this.fieldMap == null)
        {
            ImmutableMap.Builder<String, FieldCodec> builder= new ImmutableMap.Builder<>();

            // Mixin keys come first. ShiftSwapType.getFields holds only CommandType's keys, so
            // build throws IllegalArgumentException if CommandType already has eigenDienstUid or
            // vreemdeDienstUid.
            builder.putAll(ServiceUidType.userFieldType.getFields());

            builder.put(this.eigenDienstUidField.getName(), this.eigenDienstUidField);
            builder.put(this.vreemdeDienstUidField.getName(), this.vreemdeDienstUidField);

            // Cached in the public fieldMap, so later calls reuse the same map.
            this.fieldMap= builder.build();
        }

        return this.fieldMap;
    }

}
