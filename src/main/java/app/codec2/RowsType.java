/*
 * Describes a SterkteAccessBase node holding a list of CellList rows and two int settings,
 * minutenInterval and minutenOffset. read collects the three fields from a stream into a
 * QuarinixAccessBaseValue, write sends them out in a fixed order, and visit walks the rows as
 * child nodes. getFields caches the EmptyRequestType mixin fields followed by the three own
 * codecs.
 */
package app.codec2;

import app.access.QuarinixAccess;
import app.hash.ContentHash;
import app.sync.EmptyRequestType;
import app.value.QuarinixAccessBaseValue;
import com.google.common.collect.ImmutableMap;
import com.fasterxml.jackson.core.JsonParseException;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingCounted;
import dispatch.Repository;
import json.codec.DataReader;
import json.codec.StreamParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import model.CellList;
import model.SterkteAccessBase;
import valuetypes.DescriptorType;
import valuetypes.EnumOrListType;
import valuetypes.PrimitiveType;

import java.util.List;
import java.util.Map;

public class RowsType extends AbstractNodeDescriptor
{
    /**
     * Private, with getInstance returning the one static instance.
     */
    private RowsType() {}

    /**
     * This is assigned before logger and emptyRequestType are set, so the constructor and field
     * initializers must not use them.
     */
    private static RowsType instance= new RowsType();

    public static RowsType getInstance()
    {
        return instance;
    }

    public static final String uid= "133197497069511252433426916848746082618";

    @Override
    public String getName()
    {
        return uid;
    }

    public static final Logger logger= LoggerFactory.getLogger(RowsType.class);

    /**
     * Read only inside getFields, which runs after class initialization has set this field.
     */
    private static final EmptyRequestType emptyRequestType= EmptyRequestType.getInstance();

    /**
     * The index picks the getter in IntegerField: 0 reads getMinutenInterval and 1 reads
     * getMinutenOffset.
     */
    public final PrimitiveType minutenIntervalField = new IntegerField(this, "minutenInterval", (short) 2, 0);
    public final PrimitiveType minutenOffsetField = new IntegerField(this, "minutenOffset", (short) 3, 1);
    public final EnumOrListType rowsField = new ListFieldDescriptor(this, new DescriptorType<>(CellList.class), "rows", (short) 1, 2);

    /**
     * Visits each CellList row as a child node; a null rows list visits nothing.
     */
    @Override
    public void visit(Node node, NodeVisitor visitor)
    {
        SterkteAccessBase self= (SterkteAccessBase) node;

        if (self.getRows() != null)
            for (CellList row : self.getRows())
                visitor.visitNode(row);
    }

    @Override
    public NodeDescriptor<?>[] getSubDescriptors()
    {
        // Returns a new empty array on each call, so no sub-descriptors are listed for this type.
        return new NodeDescriptor<?>[]
            {
            };
    }

    @Override
    public Node create(ContentHash hash)
    {
        return new QuarinixAccess(hash);
    }

    @Override
    public Node wrap(Node node)
    {
        SterkteAccessBase self= (SterkteAccessBase)node;
        return new ForwardingCounted(self);
    }

    /**
     * Fields may arrive in any order. A repeated key keeps its last value because each match
     * reassigns its local.
     */
    @Override
    public Node read(DataReader reader, Repository dispatch)
    throws StreamParseException,
           JsonParseException
    {
        // Absent fields keep these defaults, so an empty object gives null rows and 0 for both
        // ints.
        List rows= null;
        int minutenInterval= 0;
        int minutenOffset= 0;

        while (!reader.isMapEnd())
        {
            String field= reader.readFieldName();
            reader.advance();                 // Open token, skip

            // Keys are matched against each codec's getName, for example "rows", "minutenInterval"
            // and "minutenOffset".
            if (field.equals(this.rowsField.getName()))
                rows= (List)this.rowsField.read(reader, dispatch);
            else
                if (field.equals(this.minutenIntervalField.getName()))
                    minutenInterval= (Integer)this.minutenIntervalField.read(reader, dispatch);
                else
                    if (field.equals(this.minutenOffsetField.getName()))
                        minutenOffset= (Integer)this.minutenOffsetField.read(reader, dispatch);
                    else {
                        // An unmatched key is logged at info level and skipped. This includes a
                        // key that only the mixin lists in getFields.
                        logger.info("{} not found", field);
                        reader.skipChildren();
                    }
        }

        // Arguments go in the order rows, minutenInterval, minutenOffset. Swapping the two ints
        // would compile but store each value in the other's place.
        return new QuarinixAccessBaseValue(rows, minutenInterval, minutenOffset);
    }

    @Override
    public void write(Node node, ValueWriter writer)
    {
        SterkteAccessBase self= (SterkteAccessBase) node;

        writer.writeList(this.rowsField, self.getRows());
        writer.writeInteger(this.minutenIntervalField, self.getMinutenInterval());
        writer.writeInteger(this.minutenOffsetField, self.getMinutenOffset());
    }

    public Map<String, FieldCodec> fieldMap;

    @Override
    public Map<String, FieldCodec> getFields()
    {
        if (this.fieldMap == null)
        {
            ImmutableMap.Builder<String, FieldCodec> builder= new ImmutableMap.Builder<>();

            // Mixin keys are added first. build throws IllegalArgumentException if one of them
            // equals rows, minutenInterval or minutenOffset.
            builder.putAll(RowsType.emptyRequestType.getFields());         // Mixin

            builder.put(this.rowsField.getName(), this.rowsField);
            builder.put(this.minutenIntervalField.getName(), this.minutenIntervalField);
            builder.put(this.minutenOffsetField.getName(), this.minutenOffsetField);

            this.fieldMap= builder.build();
        }

        return this.fieldMap;
    }
}
