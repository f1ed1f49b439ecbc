package app.codec2;

import app.hash.ContentHash;
import app.sync.QueryType;
import com.google.common.collect.ImmutableMap;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingGenericHolder;
import dispatch.Repository;
import json.codec.DataReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import model.ShiftQuery;

import java.util.Map;

/**
 * Descriptor for ShiftQuery with no fields of its own. Its visitFields and writeFieldValues serve
 * ShiftExchangeType as a mixin.
 */
public class ShiftCoverType extends AbstractNodeDescriptor
{
    private ShiftCoverType() {}

    /**
     * This is assigned before logger and queryType are set, so the constructor must not use them.
     */
    private static ShiftCoverType instance= new ShiftCoverType();

    public static ShiftCoverType getInstance()
    {
        return instance;
    }

    public static final String uid= "42427285258803052237396980421934369501";

    @Override
    public String getName()
    {
        return uid;
    }

    public static final Logger logger= LoggerFactory.getLogger(ShiftCoverType.class);

    private static final QueryType queryType= QueryType.getInstance();

    @Override
    public void visit(Node node, NodeVisitor visitor)
    {
        // Only checks the node's type
        ShiftQuery self= (ShiftQuery) node;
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
        return new app.access.ShiftQuery<>(hash);
    }

    @Override
    public Node wrap(Node node)
    {
        ShiftQuery self= (ShiftQuery)node;
        return new ForwardingGenericHolder<>(self);
    }

    /**
     * Reading this type directly always throws UnsupportedOperationException.
     */
    @Override
    public Node read(DataReader reader, Repository dispatch)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void write(Node node, ValueWriter writer)
    {
        // Only checks the node's type
        ShiftQuery self= (ShiftQuery)node;
    }

    /**
     * Called from ShiftExchangeType.visit and accepts any type argument. It is empty, so no child
     * nodes are added.
     */
    public void visitFields(ShiftQuery<?> node, NodeVisitor visitor)
    {
        // Nothing to visit
    }

    /**
     * Called from ShiftExchangeType.write. It is empty, so the mixin writes nothing.
     */
    public void writeFieldValues(ShiftQuery<?> node, ValueWriter writer)
    {
        // Nothing to write
    }

    public Map<String, FieldCodec> fieldMap;

    @Override
    public Map<String, FieldCodec> getFields()
    {
        if (this.fieldMap == null)
        {
            ImmutableMap.Builder<String, FieldCodec> builder= new ImmutableMap.Builder<>();

            // Keys come only from QueryType. The map is built once and cached.
            builder.putAll(ShiftCoverType.queryType.getFields());           // Mixin

            this.fieldMap= builder.build();
        }

        return this.fieldMap;
    }
}
