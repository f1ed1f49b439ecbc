package json.codec;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;

public final class JsonMappers {
  private static JsonFactory jsonFactory;
  private static JsonFactory objectWriterFactory;
  private static ObjectMapper objectMapper;

  /**
   * Each getter creates its instance on the first call and returns that instance afterwards.
   */
  public static JsonFactory getObjectWriterFactory() {
    if (objectWriterFactory == null) {
      objectWriterFactory = new JsonFactory();
    }
    return objectWriterFactory;
  }

  public static JsonFactory getJsonFactory() {
    if (jsonFactory == null) {
      jsonFactory = new JsonFactory();
    }
    return jsonFactory;
  }

  public static ObjectMapper getObjectMapper() {
    if (objectMapper == null) {
      objectMapper = new ObjectMapper();
    }
    return objectMapper;
  }
}
