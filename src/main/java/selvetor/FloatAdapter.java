/*
 * Gson adapter for Float that accepts JSON numbers or numeric strings, maps an empty string to 0
 * and JSON null to null, and writes values back as JSON numbers.
 */
package selvetor;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FloatAdapter extends TypeAdapter<Float> {

  @Override
  public Float read(JsonReader jsonReader) throws IOException {
    switch (jsonReader.peek()) {
      case NUMBER:
        // The value is read at double precision and then narrowed, so 0.1 becomes the nearest
        // float, 0.100000001...
        Double d = jsonReader.nextDouble();
        return d.floatValue();
      case STRING:
        String str = jsonReader.nextString();
        if (str == null || "".equals(str)) {
          return 0f;
        }
        return Float.parseFloat(str);
      case NULL:
        jsonReader.nextNull();
        return null;
    default:
        // Arrays, objects and booleans are skipped first, then rejected with
        // IllegalArgumentException.
        jsonReader.skipValue();
        throw new IllegalArgumentException();
    }
  }

  @Override
  public void write(JsonWriter jsonWriter, Float aFloat) throws IOException {
    jsonWriter.value(aFloat);
  }

}
