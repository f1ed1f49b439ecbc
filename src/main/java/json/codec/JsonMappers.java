/*
 * Holds lazily created, process-wide Jackson objects: each synchronized getter builds its instance
 * on the first call and returns that same instance afterwards.
 */
package json.codec;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;

public final class JsonMappers {
  private static JsonFactory jsonFactory;
  /**
   * Distinct from jsonFactory: the two getters never return the same JsonFactory instance.
   */
  private static JsonFactory objectWriterFactory;
  private static ObjectMapper objectMapper;

  public static synchronized JsonFactory getObjectWriterFactory() {
    if (objectWriterFactory == null) {
      objectWriterFactory = new JsonFactory();
    }
    return objectWriterFactory;
  }

  public static synchronized JsonFactory getJsonFactory() {
    if (jsonFactory == null) {
      jsonFactory = new JsonFactory();
    }
    return jsonFactory;
  }

  public static synchronized ObjectMapper getObjectMapper() {
    if (objectMapper == null) {
      objectMapper = new ObjectMapper();
    }
    return objectMapper;
  }
}
