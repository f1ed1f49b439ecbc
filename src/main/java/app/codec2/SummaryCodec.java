/*
 * Converts AanvragenQuery nodes to and from a keyed stream with an int max and two dates, van and
 * tot. Reading uses this class's codecs and returns an AanvragenQueryValue. Visiting, writing and
 * the field map are delegated to the ReportDescriptor singleton in groupCodec.
 */
package app.codec2;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Map;

import org.joda.time.DateTime;

import app.value.AanvragenQueryValue;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingInterval;
import dispatch.Repository;
import app.hash.ContentHash;
import json.codec.DataReader;
import json.codec.StreamParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import model.AanvragenQuery;
import com.google.common.collect.ImmutableMap;
import valuetypes.PrimitiveType;

/**
 * Describes AanvragenQuery nodes. Visit, write and the field map come from the shared
 * ReportDescriptor. The own max, van and tot codecs serve only read.
 */
public class SummaryCodec extends AbstractNodeDescriptor
{
  public Map<String, FieldCodec> fieldMap;
  public final PrimitiveType maxField;
  public final PrimitiveType totalField;
  public final PrimitiveType vanField;

  public static final String uid = "31474391802310320033991576321928247894";

  @Override public Node create(ContentHash sameAs) {return new app.access.AanvragenQuery(sameAs);}

  @Override
  public Node wrap(Node value) {
    AanvragenQuery view = (AanvragenQuery) value;
    return new ForwardingInterval(view);
  }

  @Override
  public void visit(Node value, NodeVisitor visitor) {
    AanvragenQuery ep = (AanvragenQuery) value;
    groupCodec.visitFields(ep, visitor);
  }

  @Override
  public Node read(DataReader reader, Repository scope) throws StreamParseException, JsonParseException
  {
    // max starts at 0, so input without a max key yields 0, while the dates stay null.
    int max = 0;
    DateTime van = null;
    DateTime totale = null;

    while(!reader.isMapEnd())
    {
      String name = reader.readFieldName();
      reader.advance();
      // The cast unboxes an Integer: another type throws ClassCastException and null throws
      // NullPointerException. A repeated key overwrites the earlier value.
      if(name.equals(this.maxField.getName()))
        max = (int) this.maxField.read(reader, scope);
      else if(name.equals(this.vanField.getName()))
        van = (DateTime) this.vanField.read(reader, scope);
      else if(name.equals(this.totalField.getName()))
        totale = (DateTime) this.totalField.read(reader, scope);
      else { logger.info("{} not found", name); reader.skipChildren(); }
    }
    return new AanvragenQueryValue(max, van, totale);
  }

  @Override
  public void write(Node value, ValueWriter writer)
  {
    AanvragenQuery node0 = (AanvragenQuery) value;
    // Only ReportDescriptor's writeFieldValues runs here; this class's codecs take no part in
    // writing.
    groupCodec.writeFieldValues(node0, writer);
  }

  @Override
  public Map<String, FieldCodec> getFields() {
    if(fieldMap == null)
    {
      ImmutableMap.Builder<String, FieldCodec> b = new ImmutableMap.Builder<String, FieldCodec>();
      // A copy of ReportDescriptor's map, so its keys and codecs come from there, not from the
      // codecs built below.
      b.putAll(groupCodec.getFields());
      fieldMap = b.build();
    }
    return fieldMap;}

  private SummaryCodec()
  {
    super();
    maxField = new IntegerFieldDescriptor(this, "max", (short) 1, 1);
    // TimeFieldCodec reads tot for mode 0 and van for mode 1, so each key here is paired with its
    // getter.
    totalField = new TimeFieldCodec(this, "tot", (short) 3, 0);
    vanField = new TimeFieldCodec(this, "van", (short) 2, 1);
  }

  /**
   * Built before logger and groupCodec are assigned, so the constructor must use neither.
   */
  private static SummaryCodec instance = new SummaryCodec();
  public static SummaryCodec getInstance(){return instance;}

  @Override public String getName() {return uid;}
  public static final Logger logger = LoggerFactory.getLogger(SummaryCodec.class);
  
  @Override public NodeDescriptor<?>[] getSubDescriptors() {return new NodeDescriptor[0];}; 


  private static final ReportDescriptor groupCodec = ReportDescriptor.getInstance();
}
