/*
 * Holds the LinearLayout root inflated from R.layout.cm together with its one TextView, R.id.a_2,
 * so the child is looked up once and callers skip later lookups. Both inflate overloads end in
 * bind, which checks that the child exists and then builds the holder with its final fields.
 * getRoot returns the root for the caller to show or attach.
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

public final class IcIconcomUnity3dPlayerCgoaal11ActivityAdmfba0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private IcIconcomUnity3dPlayerCgoaal11ActivityAdmfba0Binding(@NonNull LinearLayout rootView,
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
  public static IcIconcomUnity3dPlayerCgoaal11ActivityAdmfba0Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IcIconcomUnity3dPlayerCgoaal11ActivityAdmfba0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent only supplies layout params, and the
    // addView below does the attaching. This means parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.cm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IcIconcomUnity3dPlayerCgoaal11ActivityAdmfba0Binding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.a_2;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast here, so binding a view whose root is not a LinearLayout fails with
      // ClassCastException.
      return new IcIconcomUnity3dPlayerCgoaal11ActivityAdmfba0Binding((LinearLayout) rootView,
          textView);
    }
    // Resolves the numeric id to its resource name, so the exception names the required view that
    // the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
