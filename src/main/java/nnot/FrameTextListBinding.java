/*
 * Binds the frame_text_list layout, either by inflating it or by taking an existing root. It looks
 * up ten child views by id and keeps them in final fields, giving callers typed access to a header
 * row, several text labels, an avatar image and a detail row. Both inflate overloads end in bind,
 * so bind is the one place where the layout's expected children are checked. If any child is
 * absent, no binding is returned and an exception names the missing id.
 */
package nnot;

import com.ixtefen.aa.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtefen.aa.ui.view.CustomTextView;
import com.ixtefen.aa.ui.view.TextCustomView;

import com.elrovik.animalcrushmatch.StringDecryptor;

public final class FrameTextListBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  @NonNull public final LinearLayout headerLayout;

  @NonNull public final CustomTextView titleText;

  @NonNull public final CustomTextView subtitleText;

  @NonNull public final CustomTextView countText;

  @NonNull public final ImageView avatarImage;

  @NonNull public final LinearLayout detailLayout;

  @NonNull public final CustomTextView timeText;

  @NonNull public final CustomTextView statusText;

  @NonNull public final TextCustomView descriptionText;

  @NonNull public final CustomTextView tagText;

  public FrameTextListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull CustomTextView titleText, @NonNull CustomTextView subtitleText,
      @NonNull CustomTextView countText, @NonNull ImageView avatarImage,
      @NonNull LinearLayout detailLayout, @NonNull CustomTextView timeText,
      @NonNull CustomTextView statusText, @NonNull TextCustomView descriptionText,
      @NonNull CustomTextView tagText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.avatarImage = avatarImage;
    this.detailLayout = detailLayout;
    this.timeText = timeText;
    this.statusText = statusText;
    this.descriptionText = descriptionText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FrameTextListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent is still used to build the
    // root's layout params. When attachment is asked for, addView below does it, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.frame_text_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameTextListBinding bind(@NonNull View rootView) {
    // Lookups run in field order, so when several children are missing the exception names the
    // first one. For example, if headerLayout is present but titleText is absent, id is left at
    // titleText's id when the block is exited.
    int id;
    missingId: {
      id = R.id.o0000oO0;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.o000O0oO;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.o000O0oo;
      CustomTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.o000O;
      CustomTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.o00O00o;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.o00O0OOo;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.o00Oo0o;
      CustomTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.o00Oo0oO;
      CustomTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.o00oOo00;
      TextCustomView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.o00oOoO;
      CustomTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new FrameTextListBinding((FrameLayout) rootView, headerLayout, titleText, subtitleText,
          countText, avatarImage, detailLayout, timeText, statusText, descriptionText, tagText);
    }
    // getResourceName turns the stored id into its resource name for the message; it throws
    // Resources.NotFoundException if the id is not known to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
