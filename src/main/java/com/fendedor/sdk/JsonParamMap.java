/*
 * Serializable string-to-object map that imports entries from a JSONObject and exports them back
 * to one. Equality and hash depend only on the map's contents.
 */
package com.fendedor.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class JsonParamMap implements Serializable {
  public Map<String, Object> map = new HashMap<>();

  public JSONObject toJson() {
    return new JSONObject(map);
  }

  /**
   * Null input is ignored and incoming keys overwrite existing ones: {a:1} followed by putAll of
   * {a:2,b:3} gives {a:2,b:3}.
   */
  public void putAll(JSONObject params) {
    if (params == null) {
      return;
    }
    Iterator<String> keys = params.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      map.put(key, params.opt(key));
    }
  }

  @Override
  public boolean equals(Object o) {
    return this == o
        || (o != null
        && JsonParamMap.class == o.getClass()
        && (map != null ? map.equals(((JsonParamMap) o).map) : ((JsonParamMap) o).map == null));
  }

  @Override
  public int hashCode() {
    return (map != null ? map.hashCode() : 0);
  }
}
