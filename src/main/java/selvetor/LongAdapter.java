/*
 * Gson adapter for Long that accepts JSON numbers or numeric strings, including fractional or
 * exponent forms, and truncates them to long. An empty string maps to 0 and JSON null to null.
 * Arrays, objects and booleans are skipped and then rejected with IllegalArgumentException.
 */
package selvetor;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public class LongAdapter extends TypeAdapter<Long> {

  @Override
  public Long read(JsonReader jsonReader) throws IOException {
    switch (jsonReader.peek()) {
      case STRING:
        String str = jsonReader.nextString();
        if (str != null && !"".equals(str)) {
          try {
            return Long.parseLong(str);
          } catch (java.lang.NumberFormatException e) {
            // A string such as "1.5e3" fails parseLong and is read through BigDecimal, giving
            // 1500; fractions are truncated, so "7.9" gives 7.
            return new BigDecimal(str).longValue();
          }
        }
        return 0L;
      case NUMBER:
        try {
          return jsonReader.nextLong();
        } catch (NumberFormatException e) {
          // After nextLong fails, the same token is read again as text and truncated through
          // BigDecimal, so 12.8 gives 12.
          return new BigDecimal(jsonReader.nextString()).longValue();
        }
      case NULL:
        jsonReader.nextNull();
        return null;
      default:
        jsonReader.skipValue();
        throw new IllegalArgumentException();
    }
  }

  @Override
  public void write(JsonWriter jsonWriter, Long aLong) throws IOException {
    jsonWriter.value(aLong);
  }
}
