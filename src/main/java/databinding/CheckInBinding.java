package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtefen.aa.R;
import com.ixtefen.aa.ui.view.ItemBigCheckIn;
import com.ixtefen.aa.ui.view.ItemCheckIn;

public final class CheckInBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final ImageView closeButton;
  @NonNull public final TextView messageText;
  @NonNull public final ItemCheckIn itemDay1;
  @NonNull public final ItemCheckIn itemDay2;
  @NonNull public final ItemCheckIn itemDay3;
  @NonNull public final ItemCheckIn itemDay4;
  @NonNull public final ItemCheckIn itemDay5;
  @NonNull public final ItemCheckIn itemDay6;
  @NonNull public final ItemBigCheckIn itemDay7;
  @NonNull public final ImageView bonusIcon;
  @NonNull public final TextView checkInButton;
  @NonNull public final TextView checkedButton;

  public CheckInBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView messageText, @NonNull ItemCheckIn itemDay1, @NonNull ItemCheckIn itemDay2, @NonNull ItemCheckIn itemDay3, @NonNull ItemCheckIn itemDay4, @NonNull ItemCheckIn itemDay5, @NonNull ItemCheckIn itemDay6, @NonNull ItemBigCheckIn itemDay7, @NonNull ImageView bonusIcon, @NonNull TextView checkInButton, @NonNull TextView checkedButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.messageText = messageText;
    this.itemDay1 = itemDay1;
    this.itemDay2 = itemDay2;
    this.itemDay3 = itemDay3;
    this.itemDay4 = itemDay4;
    this.itemDay5 = itemDay5;
    this.itemDay6 = itemDay6;
    this.itemDay7 = itemDay7;
    this.bonusIcon = bonusIcon;
    this.checkInButton = checkInButton;
    this.checkedButton = checkedButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.item_day1;
      ItemCheckIn itemDay1 = ViewBindings.findChildViewById(rootView, id);
      if (itemDay1 == null) {
        break missingId;
      }

      id = R.id.item_day2;
      ItemCheckIn itemDay2 = ViewBindings.findChildViewById(rootView, id);
      if (itemDay2 == null) {
        break missingId;
      }

      id = R.id.item_day3;
      ItemCheckIn itemDay3 = ViewBindings.findChildViewById(rootView, id);
      if (itemDay3 == null) {
        break missingId;
      }

      id = R.id.item_day4;
      ItemCheckIn itemDay4 = ViewBindings.findChildViewById(rootView, id);
      if (itemDay4 == null) {
        break missingId;
      }

      id = R.id.item_day5;
      ItemCheckIn itemDay5 = ViewBindings.findChildViewById(rootView, id);
      if (itemDay5 == null) {
        break missingId;
      }

      id = R.id.item_day6;
      ItemCheckIn itemDay6 = ViewBindings.findChildViewById(rootView, id);
      if (itemDay6 == null) {
        break missingId;
      }

      id = R.id.item_day7;
      ItemBigCheckIn itemDay7 = ViewBindings.findChildViewById(rootView, id);
      if (itemDay7 == null) {
        break missingId;
      }

      id = R.id.bonus_icon;
      ImageView bonusIcon = ViewBindings.findChildViewById(rootView, id);
      if (bonusIcon == null) {
        break missingId;
      }

      id = R.id.check_in_button;
      TextView checkInButton = ViewBindings.findChildViewById(rootView, id);
      if (checkInButton == null) {
        break missingId;
      }

      id = R.id.checked_button;
      TextView checkedButton = ViewBindings.findChildViewById(rootView, id);
      if (checkedButton == null) {
        break missingId;
      }

      return new CheckInBinding((LinearLayout) rootView, closeButton, messageText, itemDay1, itemDay2, itemDay3, itemDay4, itemDay5, itemDay6, itemDay7, bonusIcon, checkInButton, checkedButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
