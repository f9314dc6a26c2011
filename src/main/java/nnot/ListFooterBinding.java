/*
 * Binds the list_footer layout, exposing a header row with a title and left and right icons, a
 * RecyclerView for items, and a footer row with its text. Callers create it through either inflate
 * overload, both of which end in bind, or call bind on a root they already have. bind fills all
 * seven child fields or throws.
 */
package nnot;

import com.ixtefen.aa.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtefen.aa.ui.view.CustomTextView;

import com.elrovik.animalcrushmatch.StringDecryptor;

public final class ListFooterBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final LinearLayout headerLayout;

  @NonNull public final CustomTextView titleText;

  @NonNull public final ImageView leftIcon;

  @NonNull public final ImageView rightIcon;

  @NonNull public final RecyclerView itemList;

  @NonNull public final CustomTextView footerText;

  @NonNull public final LinearLayout footerLayout;

  public ListFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull CustomTextView titleText, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull RecyclerView itemList, @NonNull CustomTextView footerText,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.itemList = itemList;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attachment, so the returned root has no parent
   * layout params.
   */
  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, addView on the next line adds
    // the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFooterBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it identifies the child that was
    // null; the seven checks run top to bottom and stop at the first miss.
    int id;
    missingId: {
      id = R.id.o00O0Oo;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.oo00oO;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.o00o00;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.o00o00O0;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.o00o00oO;
      // itemList is only located here; its adapter and layout manager are left for the caller to
      // set.
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.o00o0O00;
      CustomTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.o00o0O0O;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or the cast fails with ClassCastException.
      return new ListFooterBinding((LinearLayout) rootView, headerLayout, titleText, leftIcon,
          rightIcon, itemList, footerText, footerLayout);
    }
    // The exception message is the string returned by StringDecryptor.decrypt followed by the
    // missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
