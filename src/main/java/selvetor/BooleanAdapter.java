/*
 * Gson adapter for Boolean that accepts JSON booleans, strings and integers, and writes values
 * back as JSON booleans or null.
 */
package selvetor;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanAdapter extends TypeAdapter<java.lang.Boolean> {

  @Override
  public java.lang.Boolean read(JsonReader jsonReader) throws IOException {
    switch (jsonReader.peek()) {
      case BOOLEAN:
        return jsonReader.nextBoolean();
      case STRING:
        // parseBoolean gives true only for "true" in any letter case, so "yes" or "1" read as
        // false.
        return Boolean.parseBoolean(jsonReader.nextString());
      case NUMBER:
        // Any whole number other than 0 is true; a fraction such as 0.5 makes nextInt throw
        // NumberFormatException.
        return jsonReader.nextInt() == 0 ? false : true;
      case NULL:
        jsonReader.nextNull();
        return null;
    default:
        // Arrays and objects are skipped first, then rejected with IllegalArgumentException.
        jsonReader.skipValue();
        throw new IllegalArgumentException();
    }
  }

  @Override
  public void write(JsonWriter jsonWriter, java.lang.Boolean aBoolean) throws IOException {
    jsonWriter.value(aBoolean);
  }
}
