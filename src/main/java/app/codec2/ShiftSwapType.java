package app.codec2;

import app.hash.ContentHash;
import app.sync.CommandType;
import com.google.common.collect.ImmutableMap;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingHolder;
import dispatch.Repository;
import json.codec.DataReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import model.ShiftCommand;

import java.util.Map;

/**
 * Descriptor for ShiftCommand with no fields of its own. Its visitFields and writeFieldValues serve
 * ServiceUidType as a mixin.
 */
public class ShiftSwapType extends AbstractNodeDescriptor
{
    private ShiftSwapType() {}

    /**
     * This is assigned before logger and commandType are set, so the constructor must not use them.
     */
    private static ShiftSwapType instance= new ShiftSwapType();

    public static ShiftSwapType getInstance()
    {
        return instance;
    }

    public static final String uid= "291466834988851000287037895843758046456";

    @Override
    public String getName()
    {
        return uid;
    }

    public static final Logger logger= LoggerFactory.getLogger(ShiftSwapType.class);

    private static final CommandType commandType= CommandType.getInstance();

    @Override
    public void visit(Node node, NodeVisitor visitor)
    {
        // Only checks the node's type
        ShiftCommand self= (ShiftCommand) node;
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
        return new app.access.ShiftCommand(hash);
    }

    @Override
    public Node wrap(Node node)
    {
        ShiftCommand self= (ShiftCommand)node;
        return new ForwardingHolder(self);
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
        ShiftCommand self= (ShiftCommand)node;
    }

    /**
     * Called from ServiceUidType.visit. It is empty, so the mixin adds no child nodes.
     */
    public void visitFields(ShiftCommand node, NodeVisitor visitor)
    {
        // Nothing to visit
    }

    /**
     * Called from ServiceUidType.write before that type's own fields. It is empty, so the mixin
     * writes nothing.
     */
    public void writeFieldValues(ShiftCommand node, ValueWriter writer)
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

            // Keys come only from CommandType. The map is built once and cached.
            builder.putAll(ShiftSwapType.commandType.getFields());           // Mixin

            this.fieldMap= builder.build();
        }

        return this.fieldMap;
    }
}
