/*
 * Lets Gson read and write org.json JSONArray values by converting through Gson's JsonElement tree
 * and JSON text. Reading parses any value into a JsonElement and rebuilds it as a JSONArray; any
 * non-array value, including JSON null, reads as null. Writing parses the array's text back into a
 * JsonElement and writes that.
 */
package selvetor;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayAdapter extends TypeAdapter<JSONArray> {

  public TypeAdapter<JsonElement> elementAdapter = TypeAdapters.JSON_ELEMENT;

  @Override
  public JSONArray read(JsonReader reader) throws IOException {
    JsonElement jsonElement = elementAdapter.read(reader);
    if (jsonElement.isJsonArray()) {
      try {
        // If org.json rejects the text, the JSONException is printed and the value reads as null.
        return new JSONArray(jsonElement.toString());
      } catch (JSONException e) {
        e.printStackTrace();
        return null;
      }
    }
    return null;
  }

  @Override
  public void write(JsonWriter writer, JSONArray value) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      // The array is serialized to text and parsed again, so Gson writes the same structure.
      elementAdapter.write(writer, elementAdapter.fromJson(value.toString()));
    }
  }

}
