/*
 * Collects the descriptors of the model types into one TypeInfo whose only parent is
 * ProtocolTypeRegistry and whose tag is 3. A single eagerly created instance holds the array, and
 * getDescriptors and getParents build a new HashSet on every call.
 */
package app.codec2;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.sync.ProtocolTypeRegistry;
import data.node.NodeDescriptor;
import data.node.TypeInfo;
import model.AanvraagAccessBase;
import model.AanvraagCategorie;
import model.Address;
import model.VerlofAanvraagCommand;
import model.Cell;
import model.CellList;
import model.SubAanvraagCategorie;
import model.Dienst;
import model.DienstAccessBase;
import model.DienstenQuery;
import model.DienstenVoorRuilQuery;
import model.DienstenVoorTerugRuilQuery;
import model.DienstenVoorVerlofQuery;
import model.EenzijdigeRuilAanvraagCommand;
import model.Locatie;
import model.Aanvraag;
import model.TotaalQuarinixRow;
import model.PersonenVoorRuilQuery;
import model.PersoonAccessBase;
import model.RangeQuery;
import model.RuilAanvraagCommand;
import model.Sample;
import model.SettingsAccessBase;
import model.SettingsQuery;
import model.ShiftQuery;
import model.ShiftCommand;
import model.SterkteAccessBase;
import model.SterkteDeelname;
import model.SterkteDeelnameAccessBase;
import model.SterkteDeelnamesQuery;
import model.QuarinixQuery;
import model.AanvragenQuery;

public class CodecRegistry extends TypeInfo
{
  /**
   * Each entry is read from a model class's static descriptor field when the singleton is built.
   * The order here is lost once getDescriptors copies the entries into a set, and equal entries
   * collapse to one.
   */
  public NodeDescriptor[] descriptors =
  {
  AanvraagCategorie.descriptor,
  DienstAccessBase.descriptor,
  AanvraagAccessBase.descriptor,
  DienstenQuery.descriptor,
  Sample.descriptor,
  SubAanvraagCategorie.descriptor,
  DienstenVoorRuilQuery.descriptor,
  DienstenVoorTerugRuilQuery.descriptor,
  DienstenVoorVerlofQuery.descriptor,
  EenzijdigeRuilAanvraagCommand.descriptor,
  Locatie.descriptor,
  PersonenVoorRuilQuery.descriptor,
  Address.descriptor,
  VerlofAanvraagCommand.descriptor,
  PersoonAccessBase.descriptor,
  QuarinixQuery.descriptor,
  SterkteAccessBase.descriptor,
  SterkteDeelnameAccessBase.descriptor,
  SterkteDeelname.descriptor,
  Cell.descriptor,
  Aanvraag.descriptor,
  SterkteDeelnamesQuery.descriptor,
  AanvragenQuery.descriptor,
  RuilAanvraagCommand.descriptor,
  SettingsAccessBase.descriptor,
  SettingsQuery.descriptor,
  ShiftQuery.descriptor,
  CellList.descriptor,
  Dienst.descriptor,
  ShiftCommand.descriptor,
  TotaalQuarinixRow.descriptor,
  RangeQuery.descriptor
  };

  /**
   * Created during class initialisation, so every listed descriptor field is read at that moment.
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
    // A new set per call lets callers change it without affecting later calls.
    HashSet<TypeInfo> s = new HashSet<TypeInfo>();
    s.add(ProtocolTypeRegistry.getInstance());
    return s;
  }

  @Override
  public Set<NodeDescriptor> getDescriptors() {
    // Copies the array into a HashSet each time, so changes to the returned set leave descriptors
    // untouched.
    return new HashSet<NodeDescriptor>(Arrays.asList(descriptors));
  }

@Override
public short getTag() { return (short) 3;
  }
}
