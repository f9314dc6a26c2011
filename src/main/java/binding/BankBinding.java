package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtefen.aa.R;
import com.ixtefen.aa.ui.view.CustomTextView;
import com.ixtefen.aa.ui.view.TextAutoView.AutoTextFitView;
import com.ixtefen.aa.ui.view.TextStrokeView;

public final class BankBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final ImageView closeButton;
  @NonNull public final TextView titleText;
  @NonNull public final TextView subtitleText;
  @NonNull public final ImageView badgeImage;
  @NonNull public final TextStrokeView balanceText;
  @NonNull public final TextView countText;
  @NonNull public final TextStrokeView amountText;
  @NonNull public final AutoTextFitView autoFitDetail;
  @NonNull public final CustomTextView tipText;
  @NonNull public final FrameLayout footerLayout;
  @NonNull public final TextStrokeView strokeValue;
  @NonNull public final TextView confirmText;

  public BankBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView badgeImage, @NonNull TextStrokeView balanceText, @NonNull TextView countText, @NonNull TextStrokeView amountText, @NonNull AutoTextFitView autoFitDetail, @NonNull CustomTextView tipText, @NonNull FrameLayout footerLayout, @NonNull TextStrokeView strokeValue, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.badgeImage = badgeImage;
    this.balanceText = balanceText;
    this.countText = countText;
    this.amountText = amountText;
    this.autoFitDetail = autoFitDetail;
    this.tipText = tipText;
    this.footerLayout = footerLayout;
    this.strokeValue = strokeValue;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextStrokeView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextStrokeView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.auto_fit_detail;
      AutoTextFitView autoFitDetail = ViewBindings.findChildViewById(rootView, id);
      if (autoFitDetail == null) {
        break missingId;
      }

      id = R.id.tip_text;
      CustomTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      FrameLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.stroke_value;
      TextStrokeView strokeValue = ViewBindings.findChildViewById(rootView, id);
      if (strokeValue == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      return new BankBinding((LinearLayout) rootView, closeButton, titleText, subtitleText, badgeImage, balanceText, countText, amountText, autoFitDetail, tipText, footerLayout, strokeValue, confirmText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
