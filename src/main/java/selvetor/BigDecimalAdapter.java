/*
 * Gson adapter that reads BigDecimal from JSON numbers or numeric strings, turns an empty string
 * into zero and JSON null into null, and writes values back as JSON numbers.
 */
package selvetor;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * 序列化类型BigDecimal
 */
public class BigDecimalAdapter extends TypeAdapter<BigDecimal> {

  @Override
  public BigDecimal read(JsonReader jsonReader) throws IOException {
    // Any other token, such as an object or an array, is skipped whole and read as null, which
    // leaves the reader positioned after it.
    switch (jsonReader.peek()) {
      case NUMBER:
      case STRING:
        // nextString also returns number tokens as their literal text, so 1.10 keeps its scale
        // rather than passing through a double.
        String str = jsonReader.nextString();
        if (str != null && !"".equals(str)) {
          return new BigDecimal(str);
        }
        return new BigDecimal(0);
      case NULL:
        jsonReader.nextNull();
        return null;
      default:
        jsonReader.skipValue();
        return null;
    }
  }

  @Override
  public void write(JsonWriter jsonWriter, BigDecimal aBigDecimal) throws IOException {
    jsonWriter.value(aBigDecimal);
  }
}
