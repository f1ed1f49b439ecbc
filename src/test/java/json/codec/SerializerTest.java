/*
 * Round-trips nodes through the two Serializer formats, standard and alternate, using a response
 * hash, a list of missing hashes and a login value that refers to the hash. write() serializes a
 * list with a change type, and read() parses it back into a repository. SingleStore is used where
 * every reference must already be present, and PendingStore where references may arrive later as
 * placeholders. The tests cover embedding, later references, order, de-duplication, content hashes
 * and failure on cut, unresolved or unknown input.
 */
package json.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.cache2.CacheBuilder;
import app.hash.ContentHash;
import app.protocol.messages.LoginValue;
import app.protocol.messages.MissingHashes;
import data.node.Node;
import dispatch.PendingStore;
import dispatch.SingleStore;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import sync.responsevalues.CompleteResponseValue;
import sync.responsevalues.IncompleteResponseValue;
import sync.responsevalues.SecureValueValue;

public class SerializerTest {
  private final Node hash = new CompleteResponseValue("ab12");
  private final Node missing = new IncompleteResponseValue(Arrays.asList("h1", "h2"));
  /**
   * login refers to hash, so how hash appears in the stream depends on the change type passed to
   * write.
   */
  private final Node login = new SecureValueValue("login-1", hash);

  private static byte[] write(Serializer s, List<Node> nodes, int changeType) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    s.writeList(nodes, out, changeType);
    return out.toByteArray();
  }

  private static List<Node> read(Serializer s, byte[] bytes, dispatch.Repository repo) throws IOException {
    return s.readAll(new ByteArrayInputStream(bytes), repo);
  }

  private static SingleStore single(Serializer s) {
    return new SingleStore(s.getTypeResolver());
  }

  @Test
  public void nestedNodeEmbeddedRoundTripsInBothFormats() throws IOException {
    for (Serializer s : new Serializer[] {Serializer.standard(), Serializer.alternate()}) {
      // Change type 1 embeds the nested hash inside the login, so a SingleStore with nothing to
      // wait for reads both nodes back.
      List<Node> back = read(s, write(s, Arrays.asList(login, missing), 1), single(s));
      assertEquals(Arrays.asList(login, missing), back);
      assertEquals(Arrays.asList("h1", "h2"), ((MissingHashes) back.get(1)).getHashes());
    }
  }

  @Test
  public void referenceArrivingLaterIsFilledInBothFormats() throws IOException {
    for (Serializer s : new Serializer[] {Serializer.standard(), Serializer.alternate()}) {
      PendingStore store = new PendingStore(CacheBuilder.create(s.getTypeResolver()).build());
      // With change type 3 the login refers to hash before hash itself appears in the stream.
      // PendingStore hands out a placeholder and fills it when hash is read.
      List<Node> back = read(s, write(s, Arrays.asList(login, hash), 3), store);
      // The placeholder is filled by the end of the read, so nothing is pending and flush()
      // succeeds.
      assertFalse(store.hasPending());
      store.flush();
      Node value = ((LoginValue) back.get(0)).getValue();
      // The login's value stays a proxy after flush, and resolve() gives the node behind it.
      assertTrue(value.isProxy());
      assertEquals("ab12", ((app.protocol.messages.ResponseHash) value.resolve()).getHash());
      assertEquals(login, back.get(0));
    }
  }

  @Test
  public void changeTrackerWritesChildrenFirstAndEachNodeOnce() throws IOException {
    Serializer s = Serializer.standard();
    List<Node> back = read(s, write(s, Arrays.asList(login, hash, login), 2), single(s));
    // Change type 2 writes children first and each node once: login, hash, login comes back as
    // hash, login.
    assertEquals(Arrays.asList(hash, login), back);
  }

  @Test
  public void missingReferenceFailsWithoutPlaceholders() throws IOException {
    Serializer s = Serializer.alternate();
    try {
      // The change type 3 stream here has no hash in it, and SingleStore makes no placeholders, so
      // the dangling reference fails the parse.
      read(s, write(s, Arrays.asList(login), 3), single(s));
      fail();
    } catch (StreamParseException expected) {
    }
  }

  @Test
  public void contentHashIsStableAndLowerCase() throws IOException {
    Serializer s = Serializer.standard();
    ContentHash id = s.typeIdOf(new CompleteResponseValue("ab12"));
    // first 16 bytes of SHA-256 over {"_type":"<ResponseHashType uid>","responseHash":"ab12"}
    assertEquals("25feeadd7eb807e993dcf47cb5760a10", id.toString());
    // Parsing the upper-case text back gives an equal hash, so the case of the hex digits does not
    // matter.
    assertEquals(id, new ContentHash(id.toString().toUpperCase(), (byte) 1));
    // The two formats give different hashes for the same node.
    assertFalse(id.equals(Serializer.alternate().typeIdOf(hash)));

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    missing.writeTo(out);
    ContentHash key = s.typeIdOf(missing);
    // readValue takes the expected key together with the raw bytes of a single node written by
    // writeTo.
    Node back = s.readValue(key, new ByteArrayInputStream(out.toByteArray()), single(s));
    assertEquals(missing, back);
    // hashFor returns the very instance that was passed to readValue.
    assertSame(key, back.hashFor(s.getTypeResolver()));
  }

  @Test
  public void streamCutShortFails() {
    Serializer s = Serializer.standard();
    byte[] whole = write(s, Arrays.asList(login, missing), 1);
    try {
      // Dropping the last 12 bytes cuts the stream mid-structure, which must raise an IOException
      // instead of returning a partial list.
      read(s, Arrays.copyOf(whole, whole.length - 12), single(s));
      fail();
    } catch (IOException expected) {
    }
  }

  @Test
  public void unknownTypeIdFails() {
    // Each entry uses its format's shape, an object with _type for standard and a type-value pair
    // for alternate. Both carry a type id, 42, that the reader must reject.
    String[][] cases = {{"standard", "[{\"_type\":\"42\",\"a\":1}]"}, {"alternate", "[[\"42\",{\"a\":1}]]"}};
    for (String[] c : cases) {
      Serializer s = c[0].equals("standard") ? Serializer.standard() : Serializer.alternate();
      try {
        read(s, c[1].getBytes(StandardCharsets.UTF_8), single(s));
        fail(c[0]);
      } catch (IOException expected) {
        // The failure must be StreamParseException itself, not some other IOException.
        assertTrue(expected instanceof StreamParseException);
      }
    }
  }
}
