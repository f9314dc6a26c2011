/*
 * Binds the scroll_edit_form layout: a LinearLayout root holding a ScrollView, two TextCustomView
 * labels and an EditUserView. The inflate overloads create the views and hand the root to bind.
 * bind looks up the four children and either returns the filled binding or throws, naming the
 * first child it could not find.
 */
package nnot;

import com.ixtefen.aa.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtefen.aa.ui.view.EditUserView;
import com.ixtefen.aa.ui.view.TextCustomView;

import com.elrovik.animalcrushmatch.StringDecryptor;

public final class ScrollEditFormBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final ScrollView scrollView;

  @NonNull public final TextCustomView titleText;

  @NonNull public final TextCustomView hintText;

  @NonNull public final EditUserView editView;

  public ScrollEditFormBinding(@NonNull LinearLayout rootView, @NonNull ScrollView scrollView,
      @NonNull TextCustomView titleText, @NonNull TextCustomView hintText,
      @NonNull EditUserView editView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.hintText = hintText;
    this.editView = editView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is neither given parent layout params
   * nor attached.
   */
  @NonNull
  public static ScrollEditFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollEditFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than the parent,
    // which is the view bind expects to receive.
    View root = inflater.inflate(R.layout.scroll_edit_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollEditFormBinding bind(@NonNull View rootView) {
    // For example, if scrollView and titleText are found but hintText is not, the block is left
    // with id set to hintText's id, and editView is never looked up.
    int id;
    missingId: {
      id = R.id.OooOO0O;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.o0000O;
      TextCustomView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.o0000OO0;
      TextCustomView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.o000OO0O;
      EditUserView editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the given root is a LinearLayout.
      return new ScrollEditFormBinding((LinearLayout) rootView, scrollView, titleText, hintText,
          editView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
