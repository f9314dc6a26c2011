/*
 * Gson adapter for Integer that accepts JSON numbers or numeric strings, including ones with
 * fractions, and truncates them to int. An empty string maps to 0 and JSON null to null. Arrays,
 * objects and booleans are skipped and then rejected.
 */
package selvetor;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public class IntegerAdapter extends TypeAdapter<java.lang.Integer> {

  @Override
  public java.lang.Integer read(JsonReader jsonReader) throws IOException {
    switch (jsonReader.peek()) {
      case NUMBER:
          try {
            // nextInt throws for fractions or for values outside int range, and the token stays
            // unread. The fallback truncates its double, so 3.7 gives 3 and 3000000000 saturates
            // to 2147483647.
            return jsonReader.nextInt();
          } catch (NumberFormatException e){
            return (int) jsonReader.nextDouble();
          }
      case STRING:
        String str = jsonReader.nextString();
        if (str != null && !"".equals(str)) {
          try {
            return Integer.parseInt(str);
          } catch (java.lang.NumberFormatException e) {
            // A string like "12.9" goes through BigDecimal and float and is then truncated to 12.
            // A non-numeric string throws NumberFormatException from the BigDecimal constructor.
            return (int) new BigDecimal(str).floatValue();
          }
        }
        return 0;
      case NULL:
        jsonReader.nextNull();
        return null;
    default:
        jsonReader.skipValue();
        throw new IllegalArgumentException();
    }
  }

  @Override
  public void write(JsonWriter jsonWriter, java.lang.Integer aInteger) throws IOException {
    jsonWriter.value(aInteger);
  }

}
