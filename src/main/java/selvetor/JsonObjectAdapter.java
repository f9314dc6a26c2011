/*
 * Lets Gson read and write org.json JSONObject values by converting through Gson's JsonElement
 * tree and JSON text. Reading parses any value into a JsonElement and rebuilds it as a JSONObject;
 * any non-object value, including JSON null, reads as null. Writing parses the object's text back
 * into a JsonElement and writes that.
 */
package selvetor;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectAdapter extends TypeAdapter<JSONObject> {

  public TypeAdapter<JsonElement> elementAdapter = TypeAdapters.JSON_ELEMENT;

  @Override
  public JSONObject read(JsonReader reader) throws IOException {
    JsonElement jsonElement = elementAdapter.read(reader);
    if (jsonElement.isJsonObject()) {
      try {
        // If org.json rejects the text, the JSONException is printed and the value reads as null.
        return new JSONObject(jsonElement.toString());
      } catch (JSONException e) {
        e.printStackTrace();
        return null;
      }
    }
    return null;
  }

  @Override
  public void write(JsonWriter writer, JSONObject value) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      // The object is serialized to text and parsed again, so Gson writes the same structure.
      elementAdapter.write(writer, elementAdapter.fromJson(value.toString()));
    }
  }

}
