/*
 * Supplies a JSON object on demand; AdConfig2 uses it to build its extras lazily.
 */
package ad.render;

import org.json.JSONObject;

public interface JsonSource {
    JSONObject toJson();
}
