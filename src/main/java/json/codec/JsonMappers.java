package json.codec;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;

import serialization.ObjectWriterFactory;

public final class JsonMappers {
  private static JsonFactory jsonFactory;
  private static ObjectWriterFactory objectWriterFactory;
  private static ObjectMapper objectMapper;

  /**
   * Each getter creates its instance on the first call and returns that instance afterwards.
   */
  public static ObjectWriterFactory getObjectWriterFactory() {
    if (objectWriterFactory == null) {
      objectWriterFactory = new ObjectWriterFactory();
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
