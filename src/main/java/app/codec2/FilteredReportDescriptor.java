/*
 * Converts PersonenVoorRuilQuery nodes to and from the DataReader and ValueWriter formats. read
 * parses a map of max, van, tot and filter into a PersonenVoorRuilQueryValue. write, visit and
 * getFields hand the shared range fields to ReportDescriptor and add only the filter string. The
 * single instance is made in the static block, and reportDescriptor is fetched right after it, so
 * the methods that use it work once class initialization has finished.
 */
package app.codec2;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Map;

import org.joda.time.DateTime;

import app.access.PersonenVoorRuilQuery;
import app.hash.ContentHash;
import app.value.PersonenVoorRuilQueryValue;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingTimeBlock;
import dispatch.Repository;
import json.codec.DataReader;
import json.codec.StreamParseException;
import com.google.common.collect.ImmutableMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import valuetypes.PrimitiveType;

/**
 * Describes PersonenVoorRuilQuery: the shared ReportDescriptor fields plus a filter string.
 */
public class FilteredReportDescriptor extends AbstractNodeDescriptor {
    public static final Logger logger;
    public static final String uid = "277382268036368762300124599361367343459";
    public final PrimitiveType maxField;
    public final PrimitiveType vanField;
    public final PrimitiveType totField;
    public final PrimitiveType filterField;
    private static FilteredReportDescriptor instance;
    private static final ReportDescriptor reportDescriptor;
    /**
     * Built on the first getFields call and reused after that.
     */
    public Map<String,FieldCodec> fieldMap;

    private FilteredReportDescriptor() {
        super();
        // These codecs are used by read to match keys. write goes through ReportDescriptor's max,
        // van and tot codecs, so filterField is the only one here that is written directly.
        filterField = new MultiStringAccessor(this, "filter", (short)1, 1);
        maxField = new IntegerFieldDescriptor(this, "max", (short)1, 7);
        totField = new SummaryDateField(this, "tot", (short)3, 0);
        vanField = new SummaryDateField(this, "van", (short)2, 1);
    }

    @Override
    public void visit(Node path, NodeVisitor visitor) {
        // The cast throws ClassCastException for any node that is not a
        // model.PersonenVoorRuilQuery; the filter value is not given to the visitor, only what
        // ReportDescriptor visits.
        model.PersonenVoorRuilQuery report = (model.PersonenVoorRuilQuery)path;
        reportDescriptor.visitFields(report, visitor);
    }

    @Override
    public Node create(ContentHash contentSubPath) {
        return new PersonenVoorRuilQuery(contentSubPath);
    }

    @Override
    public Node wrap(Node path) {
        model.PersonenVoorRuilQuery filteredreport = (model.PersonenVoorRuilQuery)path;
        return new ForwardingTimeBlock(filteredreport);
    }

    @Override
    public Node read(DataReader in, Repository repository) throws StreamParseException, JsonParseException {
        // Absent keys keep these defaults, so a map holding only max = 3 yields max 3 with van,
        // tot and filter null.
        DateTime tot = null;

        DateTime van = null;
        int max = 0;
        String filter = null;

        // Keys are handled in whatever order they arrive, and a repeated key overwrites the
        // earlier value.
        while (!in.isMapEnd()) {
            String name = in.readFieldName();
            in.advance();
            if (name.equals(maxField.getName())) {
                max = (int)maxField.read(in, repository);
            }
            else
            if (name.equals(vanField.getName())) {
                van = (DateTime)vanField.read(in, repository);
            }
            else
            if (name.equals(totField.getName())) {
                tot = (DateTime)totField.read(in, repository);
            }
            else
            if (name.equals(filterField.getName())) {
                filter = (String)filterField.read(in, repository);
            }
            else {
                // Unknown keys are logged at info level and their whole subtree is skipped, so
                // extra data does not end the read early.
                logger.info("{} not found", name);
                in.skipChildren();
            }
        }

        return new PersonenVoorRuilQueryValue(max, van, tot, filter);
    }

    @Override
    public void write(Node path, ValueWriter valueWriter) {
        model.PersonenVoorRuilQuery filteredreport = (model.PersonenVoorRuilQuery)path;
        // Parent values are written first, then the filter.
        reportDescriptor.writeFieldValues(filteredreport, valueWriter);
        valueWriter.writeString(filterField, filteredreport.getFilter());
    }

    @Override
    public Map<String,FieldCodec> getFields() {
        if (fieldMap == null) {
            ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder();
            // Parent entries go first; Guava's builder throws IllegalArgumentException at build
            // time if the filter name already appears among them.
            builder.putAll(reportDescriptor.getFields());
            builder.put(filterField.getName(), filterField);
            fieldMap = builder.build();
        }
        return fieldMap;
    }

    public static FilteredReportDescriptor getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "277382268036368762300124599361367343459";
    }

    @Override
    public NodeDescriptor<?>[] getSubDescriptors() {
        return new NodeDescriptor[0];
    }

    static {
        logger = LoggerFactory.getLogger(FilteredReportDescriptor.class);
        // instance is constructed before reportDescriptor is set; this works because the
        // constructor never touches reportDescriptor.
        instance = new FilteredReportDescriptor();
        reportDescriptor = ReportDescriptor.getInstance();
    }
}
