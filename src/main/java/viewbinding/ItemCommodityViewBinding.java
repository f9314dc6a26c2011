package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtefen.aa.R;

public final class ItemCommodityViewBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final FrameLayout checkLayout;

  @NonNull public final ImageView checkMark;

  @NonNull public final LinearLayout customAmountLayout;

  @NonNull public final TextView currencySymbol;

  @NonNull public final EditText amountInput;

  @NonNull public final TextView amountHint;

  @NonNull public final View inputUnderline;

  @NonNull public final TextView customLimitText;

  @NonNull public final LinearLayout fixedAmountLayout;

  @NonNull public final TextView fixedAmountText;

  @NonNull public final TextView fixedOriginalPrice;

  @NonNull public final TextView fixedPointsText;

  @NonNull public final LinearLayout normalAmountLayout;

  @NonNull public final TextView normalAmountText;

  @NonNull public final TextView normalOriginalPrice;

  @NonNull public final TextView normalPointsText;

  @NonNull public final TextView normalLimitText;

  @NonNull public final LinearLayout filledLayout;

  @NonNull public final TextView descriptionTitle;

  @NonNull public final TextView descriptionSubtitle;

  @NonNull public final TextView descriptionAmount;

  public ItemCommodityViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout checkLayout, @NonNull ImageView checkMark, @NonNull LinearLayout customAmountLayout, @NonNull TextView currencySymbol, @NonNull EditText amountInput, @NonNull TextView amountHint, @NonNull View inputUnderline, @NonNull TextView customLimitText, @NonNull LinearLayout fixedAmountLayout, @NonNull TextView fixedAmountText, @NonNull TextView fixedOriginalPrice, @NonNull TextView fixedPointsText, @NonNull LinearLayout normalAmountLayout, @NonNull TextView normalAmountText, @NonNull TextView normalOriginalPrice, @NonNull TextView normalPointsText, @NonNull TextView normalLimitText, @NonNull LinearLayout filledLayout, @NonNull TextView descriptionTitle, @NonNull TextView descriptionSubtitle, @NonNull TextView descriptionAmount) {
    this.rootView = rootView;
    this.checkLayout = checkLayout;
    this.checkMark = checkMark;
    this.customAmountLayout = customAmountLayout;
    this.currencySymbol = currencySymbol;
    this.amountInput = amountInput;
    this.amountHint = amountHint;
    this.inputUnderline = inputUnderline;
    this.customLimitText = customLimitText;
    this.fixedAmountLayout = fixedAmountLayout;
    this.fixedAmountText = fixedAmountText;
    this.fixedOriginalPrice = fixedOriginalPrice;
    this.fixedPointsText = fixedPointsText;
    this.normalAmountLayout = normalAmountLayout;
    this.normalAmountText = normalAmountText;
    this.normalOriginalPrice = normalOriginalPrice;
    this.normalPointsText = normalPointsText;
    this.normalLimitText = normalLimitText;
    this.filledLayout = filledLayout;
    this.descriptionTitle = descriptionTitle;
    this.descriptionSubtitle = descriptionSubtitle;
    this.descriptionAmount = descriptionAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommodityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommodityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_commodity_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommodityViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_layout;
      FrameLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.check_mark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.custom_amount_layout;
      LinearLayout customAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (customAmountLayout == null) {
        break missingId;
      }

      id = R.id.currency_symbol;
      TextView currencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbol == null) {
        break missingId;
      }

      id = R.id.amount_input;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amount_hint;
      TextView amountHint = ViewBindings.findChildViewById(rootView, id);
      if (amountHint == null) {
        break missingId;
      }

      id = R.id.input_underline;
      View inputUnderline = ViewBindings.findChildViewById(rootView, id);
      if (inputUnderline == null) {
        break missingId;
      }

      id = R.id.custom_limit_text;
      TextView customLimitText = ViewBindings.findChildViewById(rootView, id);
      if (customLimitText == null) {
        break missingId;
      }

      id = R.id.fixed_amount_layout;
      LinearLayout fixedAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixedAmountLayout == null) {
        break missingId;
      }

      id = R.id.fixed_amount_text;
      TextView fixedAmountText = ViewBindings.findChildViewById(rootView, id);
      if (fixedAmountText == null) {
        break missingId;
      }

      id = R.id.fixed_original_price;
      TextView fixedOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (fixedOriginalPrice == null) {
        break missingId;
      }

      id = R.id.fixed_points_text;
      TextView fixedPointsText = ViewBindings.findChildViewById(rootView, id);
      if (fixedPointsText == null) {
        break missingId;
      }

      id = R.id.normal_amount_layout;
      LinearLayout normalAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalAmountLayout == null) {
        break missingId;
      }

      id = R.id.normal_amount_text;
      TextView normalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (normalAmountText == null) {
        break missingId;
      }

      id = R.id.normal_original_price;
      TextView normalOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (normalOriginalPrice == null) {
        break missingId;
      }

      id = R.id.normal_points_text;
      TextView normalPointsText = ViewBindings.findChildViewById(rootView, id);
      if (normalPointsText == null) {
        break missingId;
      }

      id = R.id.normal_limit_text;
      TextView normalLimitText = ViewBindings.findChildViewById(rootView, id);
      if (normalLimitText == null) {
        break missingId;
      }

      id = R.id.filled_layout;
      LinearLayout filledLayout = ViewBindings.findChildViewById(rootView, id);
      if (filledLayout == null) {
        break missingId;
      }

      id = R.id.description_title;
      TextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.description_subtitle;
      TextView descriptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSubtitle == null) {
        break missingId;
      }

      id = R.id.description_amount;
      TextView descriptionAmount = ViewBindings.findChildViewById(rootView, id);
      if (descriptionAmount == null) {
        break missingId;
      }

      return new ItemCommodityViewBinding((LinearLayout) rootView, checkLayout, checkMark, customAmountLayout, currencySymbol, amountInput, amountHint, inputUnderline, customLimitText, fixedAmountLayout, fixedAmountText, fixedOriginalPrice, fixedPointsText, normalAmountLayout, normalAmountText, normalOriginalPrice, normalPointsText, normalLimitText, filledLayout, descriptionTitle, descriptionSubtitle, descriptionAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
