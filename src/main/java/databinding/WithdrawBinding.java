package databinding;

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

import com.ixtefen.aa.ui.view.PagerCustomView;
import net.cachapa.expandablelayout.ExpandableLayout;

public final class WithdrawBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  @NonNull public final ImageView backButton;

  @NonNull public final LinearLayout detailButton;

  @NonNull public final ImageView detailArrow;

  @NonNull public final ImageView helpButton;

  @NonNull public final LinearLayout maskedView;

  @NonNull public final LinearLayout countryPicker;

  @NonNull public final ImageView countryIcon;

  @NonNull public final TextView countryTitle;

  @NonNull public final TextView countrySubtitle;

  @NonNull public final ImageView countryExtraView;

  @NonNull public final TextView cardAmountText;

  @NonNull public final TextView ratioText;

  @NonNull public final TextView ratioTextSecondary;

  @NonNull public final TextView limitText;

  @NonNull public final LinearLayout expandToggle;

  @NonNull public final ImageView expandArrow;

  @NonNull public final ExpandableLayout expandableLayout;

  @NonNull public final PagerCustomView pagerView;

  @NonNull public final LinearLayout errorLayout;

  @NonNull public final TextView retryButton;

  @NonNull public final TextView withdrawButton;

  @NonNull public final FrameLayout guideMask;

  @NonNull public final LinearLayout guideStepOne;

  @NonNull public final TextView guideNextButton;

  @NonNull public final LinearLayout guideStepTwo;

  @NonNull public final TextView guideConfirmButton;

  @NonNull public final TextView guideSkipButton;

  public WithdrawBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton, @NonNull LinearLayout detailButton, @NonNull ImageView detailArrow, @NonNull ImageView helpButton, @NonNull LinearLayout maskedView, @NonNull LinearLayout countryPicker, @NonNull ImageView countryIcon, @NonNull TextView countryTitle, @NonNull TextView countrySubtitle, @NonNull ImageView countryExtraView, @NonNull TextView cardAmountText, @NonNull TextView ratioText, @NonNull TextView ratioTextSecondary, @NonNull TextView limitText, @NonNull LinearLayout expandToggle, @NonNull ImageView expandArrow, @NonNull ExpandableLayout expandableLayout, @NonNull PagerCustomView pagerView, @NonNull LinearLayout errorLayout, @NonNull TextView retryButton, @NonNull TextView withdrawButton, @NonNull FrameLayout guideMask, @NonNull LinearLayout guideStepOne, @NonNull TextView guideNextButton, @NonNull LinearLayout guideStepTwo, @NonNull TextView guideConfirmButton, @NonNull TextView guideSkipButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.detailButton = detailButton;
    this.detailArrow = detailArrow;
    this.helpButton = helpButton;
    this.maskedView = maskedView;
    this.countryPicker = countryPicker;
    this.countryIcon = countryIcon;
    this.countryTitle = countryTitle;
    this.countrySubtitle = countrySubtitle;
    this.countryExtraView = countryExtraView;
    this.cardAmountText = cardAmountText;
    this.ratioText = ratioText;
    this.ratioTextSecondary = ratioTextSecondary;
    this.limitText = limitText;
    this.expandToggle = expandToggle;
    this.expandArrow = expandArrow;
    this.expandableLayout = expandableLayout;
    this.pagerView = pagerView;
    this.errorLayout = errorLayout;
    this.retryButton = retryButton;
    this.withdrawButton = withdrawButton;
    this.guideMask = guideMask;
    this.guideStepOne = guideStepOne;
    this.guideNextButton = guideNextButton;
    this.guideStepTwo = guideStepTwo;
    this.guideConfirmButton = guideConfirmButton;
    this.guideSkipButton = guideSkipButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.detail_button;
      LinearLayout detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.detail_arrow;
      ImageView detailArrow = ViewBindings.findChildViewById(rootView, id);
      if (detailArrow == null) {
        break missingId;
      }

      id = R.id.help_button;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.masked_view;
      LinearLayout maskedView = ViewBindings.findChildViewById(rootView, id);
      if (maskedView == null) {
        break missingId;
      }

      id = R.id.country_picker;
      LinearLayout countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.country_icon;
      ImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.country_title;
      TextView countryTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryTitle == null) {
        break missingId;
      }

      id = R.id.country_subtitle;
      TextView countrySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (countrySubtitle == null) {
        break missingId;
      }

      id = R.id.country_extra_view;
      ImageView countryExtraView = ViewBindings.findChildViewById(rootView, id);
      if (countryExtraView == null) {
        break missingId;
      }

      id = R.id.card_amount_text;
      TextView cardAmountText = ViewBindings.findChildViewById(rootView, id);
      if (cardAmountText == null) {
        break missingId;
      }

      id = R.id.ratio_text;
      TextView ratioText = ViewBindings.findChildViewById(rootView, id);
      if (ratioText == null) {
        break missingId;
      }

      id = R.id.ratio_text_secondary;
      TextView ratioTextSecondary = ViewBindings.findChildViewById(rootView, id);
      if (ratioTextSecondary == null) {
        break missingId;
      }

      id = R.id.limit_text;
      TextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.expand_toggle;
      LinearLayout expandToggle = ViewBindings.findChildViewById(rootView, id);
      if (expandToggle == null) {
        break missingId;
      }

      id = R.id.expand_arrow;
      ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.expandable_layout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.pager_view;
      PagerCustomView pagerView = ViewBindings.findChildViewById(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.retry_button;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      TextView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.guide_mask;
      FrameLayout guideMask = ViewBindings.findChildViewById(rootView, id);
      if (guideMask == null) {
        break missingId;
      }

      id = R.id.guide_step_one;
      LinearLayout guideStepOne = ViewBindings.findChildViewById(rootView, id);
      if (guideStepOne == null) {
        break missingId;
      }

      id = R.id.guide_next_button;
      TextView guideNextButton = ViewBindings.findChildViewById(rootView, id);
      if (guideNextButton == null) {
        break missingId;
      }

      id = R.id.guide_step_two;
      LinearLayout guideStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (guideStepTwo == null) {
        break missingId;
      }

      id = R.id.guide_confirm_button;
      TextView guideConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (guideConfirmButton == null) {
        break missingId;
      }

      id = R.id.guide_skip_button;
      TextView guideSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (guideSkipButton == null) {
        break missingId;
      }

      return new WithdrawBinding((FrameLayout) rootView, backButton, detailButton, detailArrow, helpButton, maskedView, countryPicker, countryIcon, countryTitle, countrySubtitle, countryExtraView, cardAmountText, ratioText, ratioTextSecondary, limitText, expandToggle, expandArrow, expandableLayout, pagerView, errorLayout, retryButton, withdrawButton, guideMask, guideStepOne, guideNextButton, guideStepTwo, guideConfirmButton, guideSkipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
