/*
 * Gson adapter for Double that accepts JSON numbers or numeric strings, maps an empty string to
 * 0.0 and JSON null to null, and writes values back as JSON numbers.
 */
package selvetor;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DoubleAdapter extends TypeAdapter<java.lang.Double> {

  @Override
  public java.lang.Double read(JsonReader jsonReader) throws IOException {
    switch (jsonReader.peek()) {
      case NUMBER:
        return jsonReader.nextDouble();
      case STRING:
        String str = jsonReader.nextString();
        if (str != null && !"".equals(str)) {
          // A non-numeric string such as "abc" makes parseDouble throw NumberFormatException.
          return Double.parseDouble(str);
        }
        return 0.0;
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
  public void write(JsonWriter jsonWriter, java.lang.Double aDouble) throws IOException {
    jsonWriter.value(aDouble);
  }
}
