/*
 * Data binding mapper that knows no layouts of its own. The layout map is empty, so getLayoutId
 * returns 0 for any tag, and collectDependencies passes lookups on to the base adapters mapper.
 * Both getDataBinder overloads only check that the root view of a flagged layout carries a tag,
 * and otherwise return null.
 */
package com.ixtefen.ads;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Empty, so get returns 0 for every layout id and neither getDataBinder throws with it as shown.
   */
  public static final SparseIntArray dataFlags = new SparseIntArray(0);
  
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to layout 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  
  @Override
  public String convertBrIdToString(int localId) {
    // Only key 0 is filled, so any other id gives null.
    return BrNameMap.brNames.get(localId);
  }

  public static class BrNameMap {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);
    static {
      brNames.put(0, StringDecryptor.decrypt("", ""));
    }
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {

    if(dataFlags.get(layoutId) > 0 ) {
      if(view.getTag() == null) {
        throw new RuntimeException(StringDecryptor.decrypt("", ""));
      }
    }
    return null;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array skips the check. Only views[0] is tested for a tag.
    if (views != null && views.length != 0 && dataFlags.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException(StringDecryptor.decrypt("", ""));
    }
    return null;
  }
}
