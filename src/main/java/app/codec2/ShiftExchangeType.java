/*
 * Describes a SettingsQuery node that has no fields of its own. Visiting, writing and the field
 * list come from ShiftCoverType, whose visitFields and writeFieldValues are empty and whose
 * getFields holds only QueryType's keys. read discards whatever object it is given and returns a
 * new empty SettingsQueryValue.
 */
package app.codec2;

import app.hash.ContentHash;
import app.value.SettingsQueryValue;
import com.google.common.collect.ImmutableMap;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingMarker;
import dispatch.Repository;
import json.codec.DataReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import model.SettingsQuery;

import java.util.Map;

public class ShiftExchangeType extends AbstractNodeDescriptor
{
    private ShiftExchangeType() {}

    /**
     * Assigned before logger and volgensPlanningType are set; the private constructor uses neither
     * of them.
     */
    private static ShiftExchangeType instance= new ShiftExchangeType();

    public static ShiftExchangeType getInstance()
    {
        return instance;
    }

    public static final String uid= "215543005224584421200485684710414957699";

    @Override
    public String getName()
    {
        return uid;
    }

    public static final Logger logger= LoggerFactory.getLogger(ShiftExchangeType.class);

    /**
     * Read only in the instance methods, which run after class initialization has set it.
     */
    private static final ShiftCoverType volgensPlanningType= ShiftCoverType.getInstance();

    @Override
    public void visit(Node node, NodeVisitor visitor)
    {
        SettingsQuery self= (SettingsQuery) node;

        // ShiftCoverType.visitFields is empty, so no child nodes are visited.
        ShiftExchangeType.volgensPlanningType.visitFields(self, visitor);             // Mixin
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
        // Builds app.access.SettingsQuery by its full name, because the simple name SettingsQuery
        // here refers to model.SettingsQuery.
        return new app.access.SettingsQuery(hash);
    }

    @Override
    public Node wrap(Node node)
    {
        SettingsQuery self= (SettingsQuery)node;
        return new ForwardingMarker(self);
    }

    /**
     * Reads up to the end of the object and returns an empty SettingsQueryValue. Nothing from the
     * input is stored.
     */
    @Override
    public Node read(DataReader reader, Repository dispatch)
    {
        while (!reader.isMapEnd()) {         // No fields defined: any met is skipped
            reader.advance();
            reader.skipChildren();
        }

        // A fresh value is returned on each call, even for an empty object.
        return new SettingsQueryValue();
    }

    @Override
    public void write(Node node, ValueWriter writer)
    {
        SettingsQuery self= (SettingsQuery)node;

        // ShiftCoverType.writeFieldValues writes nothing, so this node produces no output.
        ShiftExchangeType.volgensPlanningType.writeFieldValues(self, writer);         // Mixin
    }

    public Map<String, FieldCodec> fieldMap;

    @Override
    public Map<String, FieldCodec> getFields()
    {
        if (this.fieldMap == null)
        {
            ImmutableMap.Builder<String, FieldCodec> builder= new ImmutableMap.Builder<>();

            // The resulting map holds exactly ShiftCoverType's keys, which are QueryType's keys.
            builder.putAll(ShiftExchangeType.volgensPlanningType.getFields());           // Mixin

            this.fieldMap= builder.build();
        }

        return this.fieldMap;
    }
}
