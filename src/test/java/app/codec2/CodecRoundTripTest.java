/*
 * Writes a list holding one example of each query, result and command with two serializers, reads
 * it back, and checks that equality and type ids survive. Further tests check that a null field
 * reads back as null and that a reader passes over a field it does not know. The static block
 * registers both descriptor registries once, before any test runs.
 */
package app.codec2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import app.hash.DescriptorRegistry;
import app.value.*;
import collect.immutable.ImmutableListBuilder;
import collect.immutable.KeyedList;
import data.node.Container;
import data.node.Node;
import dispatch.SingleStore;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import json.codec.Serializer;
import model.*;
import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import protocol.value.*;

/** Robolectric for the Android logging that reports an unknown field. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CodecRoundTripTest {
  static {
    // Both registries are needed: the model nodes come from one, and the auth nodes added in
    // unknownNestedFieldIsSkipped come from the other.
    DescriptorRegistry.registerAll(CodecRegistry.getInstance());
    DescriptorRegistry.registerAll(app.auth.codec.TypeRegistry.getInstance());
  }

  /**
   * Fixed instants shared by every sample, with VAN before TOT so that every period is ordered.
   */
  private static final DateTime VAN = new DateTime(2026, 3, 2, 7, 30);
  private static final DateTime TOT = new DateTime(2026, 3, 2, 16, 0);

  /**
   * Builds a KeyedList in argument order; the bound matches the Container and Node types that the
   * settings and person results keep in keyed lists.
   */
  private static <T extends Container & Node> KeyedList<T> keyed(T... items) {
    ImmutableListBuilder<T> b = new ImmutableListBuilder<>();
    for (T item : items) {
      b.add(item);
    }
    return b.build();
  }

  /**
   * Returns new objects on each call, so each serializer pass and each test starts from an
   * unshared list.
   */
  private static List<Node> app() {
    Locatie loc = new LocatieValue("L1", "Noord");
    // The shift embeds loc, and the settings below embed it again, so one Locatie is written
    // nested in several nodes.
    Dienst dienst = new DienstValue("D1", VAN, TOT, loc, "Vroeg", "V", "Balie", Arrays.asList("ruil", "ziek"), "ruil");
    // A negative short checks that the sign survives the round trip.
    Cell cell = new QuarinixCelValue((short) -2, CellStatus.TEKORT);
    // The cast fixes the element type of keyed to SubAanvraagCategorie, the type the category's
    // list expects.
    AanvraagCategorie cat = new AanvraagCategorieValue("C1", "Verlof", keyed((SubAanvraagCategorie) new SubAanvraagCategorieValue("S1", "Bijzonder")));
    DienstenQueryValue query = new DienstenQueryValue(0, VAN, TOT);
    RuilAanvraagCommandValue ruil = new RuilAanvraagCommandValue("D1", "D9");
    // The same query and swap objects appear both inside wrappers and at top level, so nested and
    // standalone encodings are both covered.
    return Arrays.<Node>asList(
        new QueryResultValue(1L, 2L, new DienstAccessBaseValue(keyed(dienst)), new TimeBoundQueryValue(query, 2L)),
        new SecureQueryValue("U1", query), new SecureCommandValue("U1", ruil), new NoopCommandValue(),
        new AggregateCommandValue(Arrays.<messages2.Command>asList(ruil, new EenzijdigeRuilAanvraagCommandValue("D1", "A7"))),
        new SuccessfulCommandResultValue(3L, Collections.singletonMap("tmp1", "R9")), new FailedCommandResultValue("geweigerd"),
        new SettingsQueryValue(), query, new AanvragenQueryValue(0, VAN, TOT),
        new DienstenVoorVerlofQueryValue(100, VAN, TOT), new DienstenVoorRuilQueryValue(100, VAN, TOT),
        new DienstenVoorTerugRuilQueryValue(100, VAN, TOT, "A7"), new PersonenVoorRuilQueryValue(20, VAN, TOT, "jan"),
        new QuarinixQueryValue("L1", VAN), new QuarinixDeelnamesQueryValue("L1", VAN, TOT),
        new SettingsAccessBaseValue("jan", keyed(loc), loc, 480, keyed(cat), true, true, false, true, false),
        new AanvraagAccessBaseValue(Arrays.<Aanvraag>asList(new AanvraagValue("R1", Status.OPEN, VAN, TOT, "verlof", "vakantie")), 960),
        new PersoonAccessBaseValue(keyed((Address) new PersoonValue("P1", "A7", "Jan", "van den", "Berg", "0612345678", "j@b.nl"))),
        new QuarinixAccessBaseValue(Arrays.<CellList>asList(new QuarinixRowValue("Balie", Arrays.asList(cell)),
            new TotaalQuarinixValue("Totaal", Arrays.asList(cell))), 60, 420),
        new QuarinixDeelnameAccessBaseValue(Arrays.<SterkteDeelname>asList(new QuarinixDeelnameValue("Jan", "Balie", "0612"))),
        new VerlofAanvraagCommandValue("C1", "S1", VAN, TOT), ruil,
        new EenzijdigeRuilAanvraagCommandValue("D1", "A7"));
  }

  @Test
  public void everyQueryResultAndCommandReadsBackEqualWithSameHash() throws Exception {
    // Each serializer must round-trip the whole list on its own; a node that one of them
    // mishandles fails that pass.
    for (Serializer s : new Serializer[] {Serializer.standard(), Serializer.alternate()}) {
      List<Node> nodes = app();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // All nodes go into one stream, so a node that consumes too much or too little breaks every
      // node after it.
      s.writeList(nodes, out, 1);
      // The SingleStore built on the serializer's own type resolver is where the read nodes are
      // resolved.
      List<Node> back = s.readAll(new ByteArrayInputStream(out.toByteArray()), new SingleStore(s.getTypeResolver()));
      // List equality relies on the value classes comparing field by field, nested nodes included.
      assertEquals(nodes, back);
      for (int i = 0; i < nodes.size(); i++) {
        // Catches a node that reads back equal but under a different type id.
        assertEquals(s.typeIdOf(nodes.get(i)), s.typeIdOf(back.get(i)));
      }
    }
  }

  /**
   * A missing subcategory must come back as null rather than as an empty or default value.
   */
  @Test
  public void leaveCommandWithoutSubcategoryReadsBackNull() throws Exception {
    Serializer s = Serializer.standard();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Only the subcategory is null; the other fields are set.
    s.writeList(Arrays.<Node>asList(new VerlofAanvraagCommandValue("C1", null, VAN, TOT)), out, 1);
    List<Node> back = s.readAll(new ByteArrayInputStream(out.toByteArray()), new SingleStore(s.getTypeResolver()));
    assertNull(((VerlofAanvraagCommand) back.get(0)).getSubcategoryUid());
    // The field after the null must still read correctly, which shows the null did not shift the
    // reading.
    assertEquals(VAN, ((VerlofAanvraagCommand) back.get(0)).getVan());
  }

  /** A field that this version does not know, holding an object or a list, is passed over whole. */
  @Test
  public void unknownNestedFieldIsSkipped() throws Exception {
    Serializer s = Serializer.standard();
    // The copy is needed because the Arrays.asList result is fixed-size, so add would throw
    // UnsupportedOperationException.
    List<Node> nodes = new java.util.ArrayList<>(app());
    // Auth types come from the second registry, so skipping is also checked for nodes outside the
    // model.
    nodes.add(new auth.value.UsernamePasswordAuthorizationRequestValue("jan", "welkom1", "c1", "nl", "shift", null));
    nodes.add(new auth.value.AuthorizationValue("A1", "u-jan", "test", "shift.Query", "c1", 99L, "ff"));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    s.writeList(nodes, out, 1);
    // Inserts a field after every type entry, so each object carries one unknown field whose value
    // nests a list and another object. For example, "_type":"12" becomes
    // "_type":"12","later":{"a":[1,{"b":2}]}; the reader must skip that whole value and go on with
    // the real fields.
    String later = out.toString("UTF-8").replaceAll("(\"_type\":\"\\d+\")", "$1,\"later\":{\"a\":[1,{\"b\":2}]}");
    // Reads the edited text back as bytes, in the same encoding that was used for the edit.
    List<Node> back = s.readAll(new ByteArrayInputStream(later.getBytes("UTF-8")), new SingleStore(s.getTypeResolver()));
    // Equal to the original means the unknown field was dropped without touching the fields around
    // it.
    assertEquals(nodes, back);
    // The string given as the request's second argument must not appear in its toString, so logs
    // that print the node do not show it.
    assertFalse(nodes.get(nodes.size() - 2).toString().contains("welkom1"));
  }
}
