/*
 * Binds the stroke_auto_fit layout, which holds sixteen named children under a LinearLayout root:
 * TextStrokeView and AutoTextFitView texts, ImageViews, a CustomTextView caption and three
 * LinearLayouts. Either inflate overload builds the hierarchy and passes its root to bind. bind
 * resolves each child by id in field order and stores it in a final field, so a returned binding
 * always has every field set. A layout missing any child yields no binding; bind throws instead,
 * naming the first id it failed to find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtefen.aa.ui.view.CustomTextView;
import com.ixtefen.aa.ui.view.TextAutoView.AutoTextFitView;
import com.ixtefen.aa.ui.view.TextStrokeView;

import com.elrovik.animalcrushmatch.StringDecryptor;

public final class StrokeAutoFitBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextStrokeView titleText;

  @NonNull public final AutoTextFitView titleAutoText;

  @NonNull public final TextStrokeView subtitleText;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final ImageView iconImage;

  @NonNull public final TextStrokeView strokeValue;

  @NonNull public final LinearLayout footerLayout;

  @NonNull public final TextStrokeView valueText;

  @NonNull public final AutoTextFitView autoFitDetail;

  @NonNull public final TextStrokeView detailText;

  @NonNull public final ImageView thumbImage;

  @NonNull public final LinearLayout bottomLayout;

  @NonNull public final ImageView badgeImage;

  @NonNull public final CustomTextView captionText;

  @NonNull public final ImageView arrowImage;

  @NonNull public final TextStrokeView hintText;

  /**
   * Public so a caller can build a binding from views it already holds; only bind checks that each
   * view was found under one root.
   */
  public StrokeAutoFitBinding(@NonNull LinearLayout rootView, @NonNull TextStrokeView titleText,
      @NonNull AutoTextFitView titleAutoText, @NonNull TextStrokeView subtitleText,
      @NonNull LinearLayout contentLayout, @NonNull ImageView iconImage,
      @NonNull TextStrokeView strokeValue, @NonNull LinearLayout footerLayout,
      @NonNull TextStrokeView valueText, @NonNull AutoTextFitView autoFitDetail,
      @NonNull TextStrokeView detailText, @NonNull ImageView thumbImage,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView badgeImage,
      @NonNull CustomTextView captionText, @NonNull ImageView arrowImage,
      @NonNull TextStrokeView hintText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.titleAutoText = titleAutoText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.strokeValue = strokeValue;
    this.footerLayout = footerLayout;
    this.valueText = valueText;
    this.autoFitDetail = autoFitDetail;
    this.detailText = detailText;
    this.thumbImage = thumbImage;
    this.bottomLayout = bottomLayout;
    this.badgeImage = badgeImage;
    this.captionText = captionText;
    this.arrowImage = arrowImage;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent params and no attachment.
   */
  @NonNull
  public static StrokeAutoFitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrokeAutoFitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; addView below adds the root only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.stroke_auto_fit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrokeAutoFitBinding bind(@NonNull View rootView) {
    // With sixteen lookups, the labeled block keeps a single exit path. Every null result breaks
    // out with id still set to that child's id, so a layout missing both badgeImage and hintText
    // reports badgeImage, the earlier of the two.
    int id;
    missingId: {
      id = R.id.OooOOo0;
      TextStrokeView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.OooOOo;
      // titleAutoText uses the nested AutoTextFitView type rather than TextStrokeView; if a view
      // with this id has another type, the assignment fails with ClassCastException.
      AutoTextFitView titleAutoText = ViewBindings.findChildViewById(rootView, id);
      if (titleAutoText == null) {
        break missingId;
      }

      id = R.id.OooOOoo;
      TextStrokeView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.OooOo00;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.OooOo0;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.OooOo0O;
      TextStrokeView strokeValue = ViewBindings.findChildViewById(rootView, id);
      if (strokeValue == null) {
        break missingId;
      }

      id = R.id.OooOo0o;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Every lookup starts from rootView rather than from an enclosing LinearLayout field, so the
      // search does not depend on which nested layout holds the view.
      id = R.id.OooOo;
      TextStrokeView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.OooOoO0;
      AutoTextFitView autoFitDetail = ViewBindings.findChildViewById(rootView, id);
      if (autoFitDetail == null) {
        break missingId;
      }

      id = R.id.OooOoO;
      TextStrokeView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.OooOoOO;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.OooOoo0;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.OooOoo;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.OooOooO;
      CustomTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.OooOooo;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.Oooo000;
      TextStrokeView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root cast throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new StrokeAutoFitBinding((LinearLayout) rootView, titleText, titleAutoText,
          subtitleText, contentLayout, iconImage, strokeValue, footerLayout, valueText,
          autoFitDetail, detailText, thumbImage, bottomLayout, badgeImage, captionText, arrowImage,
          hintText);
    }
    // A failed lookup ends here: the stored id is turned into its resource name and appended to
    // the string from StringDecryptor.decrypt to form the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
