package app.codec2;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.sync.ProtocolTypeRegistry;
import data.node.NodeDescriptor;
import data.node.TypeInfo;
import model.Batch;
import model.Block;
import model.CategorySummary;
import model.Cell;
import model.CellList;
import model.CellSet;
import model.DateRange;
import model.Detail;
import model.Entry;
import model.Group;
import model.Header;
import model.Item;
import model.Measurement;
import model.Member;
import model.NamedRecord;
import model.Note;
import model.Option;
import model.Period;
import model.Profile;
import model.Remark;
import model.Sample;
import model.Schedule;
import model.Section;
import model.Segment;
import model.Setting;
import model.Shift;
import model.Slot;
import model.Summary;
import model.SummaryRecord;
import model.Tag;
import model.Team;
import model.Unit;

/**
 * Type registry for this package's descriptors, with ProtocolTypeRegistry as its only parent.
 */
public class CodecRegistry extends TypeInfo
{
  /**
   * getDescriptors copies this array on every call, so a descriptor listed twice appears once in
   * the result.
   */
  public NodeDescriptor[] descriptors =
  {
  Entry.descriptor,
  Item.descriptor,
  Group.descriptor,
  Section.descriptor,
  Sample.descriptor,
  CellSet.descriptor,
  Block.descriptor,
  Segment.descriptor,
  Batch.descriptor,
  Slot.descriptor,
  Unit.descriptor,
  Detail.descriptor,
  DateRange.descriptor,
  CategorySummary.descriptor,
  Header.descriptor,
  Summary.descriptor,
  Note.descriptor,
  Tag.descriptor,
  Option.descriptor,
  Cell.descriptor,
  Measurement.descriptor,
  Setting.descriptor,
  SummaryRecord.descriptor,
  Profile.descriptor,
  Member.descriptor,
  Team.descriptor,
  Schedule.descriptor,
  CellList.descriptor,
  Shift.descriptor,
  Remark.descriptor,
  NamedRecord.descriptor,
  Period.descriptor
  };

  /**
   * Built during class initialization; the constructor does no more than call super.
   */
  private static final CodecRegistry instance = new CodecRegistry();

  private CodecRegistry()
  {
    super();
  }

  public static CodecRegistry getInstance()
  {
    return instance;
  }

  @Override
  public Set<TypeInfo> getParents() {
    // A new set on each call, so a caller changing it does not affect later calls.
    HashSet<TypeInfo> s = new HashSet<TypeInfo>();
    s.add(ProtocolTypeRegistry.getInstance());
    return s;
  }

  @Override
  public Set<NodeDescriptor> getDescriptors() {
    // The set does not keep the array's order.
    return new HashSet<NodeDescriptor>(Arrays.asList(descriptors));
  }

@Override
public short getTag() { return (short) 3;
  }
}
