/*
 * Collects every node descriptor reachable from four type registries and their parent registries,
 * then calls getFields() on each. Every IllegalArgumentException is recorded, so one run reports
 * all descriptors with repeated field names instead of stopping at the first.
 */
package json;

import static org.junit.Assert.assertEquals;

import data.node.NodeDescriptor;
import data.node.TypeInfo;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;

public class DescriptorFieldsTest {
  /** getFields() builds an ImmutableMap, which rejects a field name that a descriptor repeats. */
  @Test
  public void everyDescriptorBuildsItsFieldMap() {
    List<TypeInfo> infos = new ArrayList<>(Arrays.asList(app.codec2.CodecRegistry.getInstance(),
        app.auth.codec.TypeRegistry.getInstance(), app.auth.codec.CredentialsModule.getInstance(),
        app.sync.ProtocolTypeRegistry.getInstance()));
    Deque<NodeDescriptor> todo = new ArrayDeque<>();
    // infos grows while it is walked, so the index loop also visits parents added along the way.
    // contains() keeps a parent shared by several registries from being added twice.
    for (int i = 0; i < infos.size(); i++) {
      for (TypeInfo parent : infos.get(i).getParents()) {
        if (!infos.contains(parent)) infos.add(parent);
      }
      todo.addAll(infos.get(i).getDescriptors());
    }
    Set<NodeDescriptor> seen = new HashSet<>();
    List<String> failures = new ArrayList<>();
    while (!todo.isEmpty()) {
      NodeDescriptor d = todo.pop();
      // A descriptor reached twice, through two registries or as a sub-descriptor, is checked
      // once.
      if (!seen.add(d)) continue;
      try {
        d.getFields();
      } catch (IllegalArgumentException e) {
        failures.add(d.getClass().getSimpleName() + ": " + e.getMessage());
      }
      todo.addAll(Arrays.asList(d.getSubDescriptors()));
    }
    // Comparing with an empty list puts every failure into the assertion message.
    assertEquals(new ArrayList<String>(), failures);
  }
}
