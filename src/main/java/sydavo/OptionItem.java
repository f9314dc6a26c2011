/*
 * Holds a static list of id/label options, filled by loadItems from a JSON array decoded with
 * StringDecryptor, where each array object gives one item's id and label. getItems hands out a new
 * list, so adding to or removing from it leaves the shared list unchanged.
 */
package sydavo;

import java.util.ArrayList;

import com.elrovik.animalcrushmatch.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptionItem {
    public static ArrayList<OptionItem> items = new ArrayList<>();

    public int itemId;
    public String label;


    public OptionItem(int id, String label) {
        this.itemId = id;
        this.label = label;
    }

    public static ArrayList<OptionItem> getItems() {
        return new ArrayList<>(items);
    }

    public static void loadItems() throws JSONException {
        // Starts a fresh list, so a reload never appends to items from an earlier load.
        items = new ArrayList<>();
        // Parses the encoded JSON array, one item per object
        String jir = StringDecryptor.decrypt("", "");

        JSONArray json = new JSONArray(jir);
        for (int i = 0; i < json.length(); i++) {
            JSONObject itemJson = json.getJSONObject(i);
            // optInt and optString return default values when a key is missing, so an object
            // without those keys still yields an item instead of throwing.
            items.add(new OptionItem(
                    itemJson.optInt(StringDecryptor.decrypt("", "")),
                    itemJson.optString(StringDecryptor.decrypt("", ""))
            ));
        }
    }

    /**
     * Empties the shared list in place; lists already returned by getItems keep their items.
     */
    public static void clearItems() {
        items.clear();
    }

    @Override
    public int hashCode() {
        // Items with the same id hash alike, whatever their labels.
        return itemId;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("", "") + itemId + "" +
                StringDecryptor.decrypt("", "") + label + "";
    }
}
