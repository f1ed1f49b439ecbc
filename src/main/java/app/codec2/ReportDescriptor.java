/*
 * Serves range queries for the descriptors that delegate to it. Each step first forwards to
 * ShiftCoverType and then handles max, van and tot. create makes an IntervalShiftQuery and wrap a
 * ForwardingGeneric. read is not supported, so streams of this shape are read by the descriptors
 * that delegate here.
 */
package app.codec2;

import java.util.Map;

import app.access.IntervalShiftQuery;
import app.hash.ContentHash;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingGeneric;
import dispatch.Repository;
import json.codec.DataReader;
import com.google.common.collect.ImmutableMap;
import model.RangeQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import valuetypes.PrimitiveType;

/**
 * Holds the max, van and tot fields that MaxTotVanDescriptor and FilteredReportDescriptor share
 * through visitFields, writeFieldValues and getFields.
 */
public class ReportDescriptor extends AbstractNodeDescriptor {
    public static final Logger logger;
    public static final String uid = "515100241730609149775016261974889381749";
    public final PrimitiveType maxField;
    public final PrimitiveType vanField;
    public final PrimitiveType totField;
    private static ReportDescriptor instance;
    private static final ShiftCoverType totalsDescriptor;
    public Map<String,FieldCodec> fieldMap;

    private ReportDescriptor() {
        super();
        // Codes 1, 2 and 3 follow max, van and tot. tot is variant 0 and van is variant 1,
        // matching how ReportDateField picks getTot or getVan.
        maxField = new IntegerFieldDescriptor(this, "max", (short)1, 6);
        totField = new ReportDateField(this, "tot", (short)3, 0);
        vanField = new ReportDateField(this, "van", (short)2, 1);
    }

    @Override
    public void visit(Node path, NodeVisitor visitor) {
        RangeQuery report = (RangeQuery)path;
        visitFields(report, visitor);
    }

    @Override
    public Node create(ContentHash contentSubPath) {
        return new IntervalShiftQuery(contentSubPath);
    }

    @Override
    public Node wrap(Node path) {
        RangeQuery report = (RangeQuery)path;
        return new ForwardingGeneric(report);
    }

    @Override
    public Node read(DataReader in, Repository repository) {
        // Always throws UnsupportedOperationException; MaxTotVanDescriptor and
        // FilteredReportDescriptor read streams themselves and build their own value types.
        throw new UnsupportedOperationException();
    }

    @Override
    public void write(Node path, ValueWriter valueWriter) {
        RangeQuery report = (RangeQuery)path;
        writeFieldValues(report, valueWriter);
    }

    public void visitFields(RangeQuery<?> report, NodeVisitor visitor) {
        // Only ShiftCoverType's step runs, so max, van and tot are not given to the visitor here.
        totalsDescriptor.visitFields(report, visitor);
    }

    public void writeFieldValues(RangeQuery<?> report, ValueWriter valueWriter) {
        // Write order is ShiftCoverType's values first, then max, van and tot; a report with max 5
        // writes 5 through maxField after the parent values.
        totalsDescriptor.writeFieldValues(report, valueWriter);
        valueWriter.writeInteger(maxField, report.getMax());
        valueWriter.writeDateTime(vanField, report.getVan());
        valueWriter.writeDateTime(totField, report.getTot());
    }

    @Override
    public Map<String,FieldCodec> getFields() {
        if (fieldMap == null) {
            ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder();
            // Entries follow the same order as writeFieldValues, parent first; Guava throws
            // IllegalArgumentException on build if any name repeats.
            builder.putAll(totalsDescriptor.getFields());
            builder.put(maxField.getName(), maxField);
            builder.put(vanField.getName(), vanField);
            builder.put(totField.getName(), totField);
            fieldMap = builder.build();
        }
        return fieldMap;
    }

    public static ReportDescriptor getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "515100241730609149775016261974889381749";
    }

    @Override
    public NodeDescriptor<?>[] getSubDescriptors() {
        return new NodeDescriptor[0];
    }

    static {
        logger = LoggerFactory.getLogger(ReportDescriptor.class);
        instance = new ReportDescriptor();
        // totalsDescriptor is set after instance; the constructor does not use it, so this order
        // works.
        totalsDescriptor = ShiftCoverType.getInstance();
    }
}
