/*
 * Converts DienstenVoorVerlofQuery nodes to and from the stream format used by DataReader and
 * ValueWriter. The three codecs created in the constructor are used only by read to recognise
 * keys. The map from getFields and the values from write carry ReportDescriptor's codec objects
 * instead. The static block builds the single instance first and then looks up ReportDescriptor,
 * which initializes that class as well.
 */
package app.codec2;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Map;

import org.joda.time.DateTime;

import app.access.DienstenVoorVerlofQuery;
import app.hash.ContentHash;
import app.value.DienstenVoorVerlofQueryValue;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingBounds;
import dispatch.Repository;
import json.codec.DataReader;
import json.codec.StreamParseException;
import com.google.common.collect.ImmutableMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import valuetypes.PrimitiveType;

/**
 * Describes DienstenVoorVerlofQuery. Visiting, writing and field lookup all go through ReportDescriptor,
 * while read builds a DienstenVoorVerlofQueryValue itself.
 */
public class MaxTotVanDescriptor extends AbstractNodeDescriptor {
    public static final Logger logger;
    public static final String uid = "119658357929832522731262400570342206995";
    public final PrimitiveType maxField;
    public final PrimitiveType vanField;
    public final PrimitiveType totField;
    private static MaxTotVanDescriptor instance;
    private static final ReportDescriptor reportDescriptor;
    /**
     * Filled lazily on the first getFields call.
     */
    public Map<String,FieldCodec> fieldMap;

    private MaxTotVanDescriptor() {
        super();
        // Field codes 1, 2 and 3 for max, van and tot match ReportDescriptor's. tot is variant 0
        // and van is variant 1, which is how DateTimeField picks getTot or getVan.
        maxField = new IntegerFieldDescriptor(this, "max", (short)1, 5);
        totField = new DateTimeField(this, "tot", (short)3, 0);
        vanField = new DateTimeField(this, "van", (short)2, 1);
    }

    @Override
    public void visit(Node path, NodeVisitor visitor) {
        model.DienstenVoorVerlofQuery maxtotvan = (model.DienstenVoorVerlofQuery)path;
        reportDescriptor.visitFields(maxtotvan, visitor);
    }

    @Override
    public Node create(ContentHash contentSubPath) {
        return new DienstenVoorVerlofQuery(contentSubPath);
    }

    @Override
    public Node wrap(Node path) {
        model.DienstenVoorVerlofQuery maxtotvan = (model.DienstenVoorVerlofQuery)path;
        return new ForwardingBounds(maxtotvan);
    }

    @Override
    public Node read(DataReader in, Repository repository) throws StreamParseException, JsonParseException {
        // Defaults for missing keys: a map with only van set gives max 0 and tot null.
        DateTime tot = null;

        DateTime van = null;
        int max = 0;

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
            else {
                // Any key other than max, van and tot lands here, including names that only
                // ShiftCoverType contributes to getFields; it is logged at info and its subtree
                // skipped.
                logger.info("{} not found", name);
                in.skipChildren();
            }
        }

        return new DienstenVoorVerlofQueryValue(max, van, tot);
    }

    @Override
    public void write(Node path, ValueWriter valueWriter) {
        model.DienstenVoorVerlofQuery maxtotvan = (model.DienstenVoorVerlofQuery)path;
        // Nothing beyond ReportDescriptor's output is written.
        reportDescriptor.writeFieldValues(maxtotvan, valueWriter);
    }

    @Override
    public Map<String,FieldCodec> getFields() {
        if (fieldMap == null) {
            ImmutableMap.Builder<String, FieldCodec> builder = new ImmutableMap.Builder();
            // The result holds the same entries as ReportDescriptor's map, copied into a new
            // immutable map.
            builder.putAll(reportDescriptor.getFields());
            fieldMap = builder.build();
        }
        return fieldMap;
    }

    public static MaxTotVanDescriptor getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "119658357929832522731262400570342206995";
    }

    @Override
    public NodeDescriptor<?>[] getSubDescriptors() {
        return new NodeDescriptor[0];
    }

    static {
        logger = LoggerFactory.getLogger(MaxTotVanDescriptor.class);
        instance = new MaxTotVanDescriptor();
        reportDescriptor = ReportDescriptor.getInstance();
    }
}
