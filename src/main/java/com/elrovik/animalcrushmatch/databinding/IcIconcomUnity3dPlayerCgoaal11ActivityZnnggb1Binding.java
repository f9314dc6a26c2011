/*
 * Holds the LinearLayout root inflated from R.layout.co together with its one TextView, R.id.a_c,
 * found once so callers avoid repeated lookups. Each inflate overload ends in bind, which verifies
 * the child and then builds the holder with its final fields. getRoot hands back the root for
 * showing or attaching.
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

public final class IcIconcomUnity3dPlayerCgoaal11ActivityZnnggb1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private IcIconcomUnity3dPlayerCgoaal11ActivityZnnggb1Binding(@NonNull LinearLayout rootView,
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
  public static IcIconcomUnity3dPlayerCgoaal11ActivityZnnggb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IcIconcomUnity3dPlayerCgoaal11ActivityZnnggb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only contributes layout params, and the addView below
    // attaches on request. A null parent with attachToParent true therefore cannot work.
    View root = inflater.inflate(R.layout.co, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IcIconcomUnity3dPlayerCgoaal11ActivityZnnggb1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.a_c;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casting the root means only a LinearLayout root can be bound; any other type throws
      // ClassCastException.
      return new IcIconcomUnity3dPlayerCgoaal11ActivityZnnggb1Binding((LinearLayout) rootView,
          textView);
    }
    // Looks up the resource name for the id so the thrown message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
