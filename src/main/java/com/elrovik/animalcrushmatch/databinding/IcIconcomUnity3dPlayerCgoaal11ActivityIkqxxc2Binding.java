/*
 * Holds the LinearLayout root inflated from R.layout.cn together with its one TextView, R.id.a9x,
 * so the child is found once and callers need no later lookups. Both inflate overloads funnel into
 * bind, which checks that the child exists before building the holder with its final fields.
 * getRoot returns the root for the caller to display or attach.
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

public final class IcIconcomUnity3dPlayerCgoaal11ActivityIkqxxc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private IcIconcomUnity3dPlayerCgoaal11ActivityIkqxxc2Binding(@NonNull LinearLayout rootView,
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
  public static IcIconcomUnity3dPlayerCgoaal11ActivityIkqxxc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IcIconcomUnity3dPlayerCgoaal11ActivityIkqxxc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, letting parent supply only layout params; attaching is left to
    // the addView below. Because of that, parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IcIconcomUnity3dPlayerCgoaal11ActivityIkqxxc2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.a9x;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new IcIconcomUnity3dPlayerCgoaal11ActivityIkqxxc2Binding((LinearLayout) rootView,
          textView);
    }
    // Turns the id into its resource name so the error message names the required view that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
