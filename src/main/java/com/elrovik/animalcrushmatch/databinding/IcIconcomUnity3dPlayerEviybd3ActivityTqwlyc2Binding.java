/*
 * Holds the LinearLayout root inflated from R.layout.cp and its one TextView, R.id.a9q, looked up
 * once so callers reuse the reference. Both inflate overloads end in bind, which checks the child
 * before building the holder with its final fields. getRoot returns the root for the caller to
 * display or attach.
 */
package com.elrovik.animalcrushmatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.link.bubbleshooter2023.R;

public final class IcIconcomUnity3dPlayerEviybd3ActivityTqwlyc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private IcIconcomUnity3dPlayerEviybd3ActivityTqwlyc2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IcIconcomUnity3dPlayerEviybd3ActivityTqwlyc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IcIconcomUnity3dPlayerEviybd3ActivityTqwlyc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent gives only layout params, and the addView below performs any
    // attaching. parent must therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IcIconcomUnity3dPlayerEviybd3ActivityTqwlyc2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.a9q;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast means a root that is not a LinearLayout fails here with ClassCastException.
      return new IcIconcomUnity3dPlayerEviybd3ActivityTqwlyc2Binding((LinearLayout) rootView,
          textView);
    }
    // Converts the id to its resource name so the exception states which required view the layout
    // lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
