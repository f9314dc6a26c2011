package nnot;

import com.ixtefen.aa.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCheckInBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView countText;

  @NonNull public final TextView doubleHint;

  @NonNull public final View confirmButton;

  @NonNull public final TextView confirmLabel;

  @NonNull public final TextView cancelButton;

  public DialogCheckInBinding(@NonNull LinearLayout rootView, @NonNull TextView countText,
      @NonNull TextView doubleHint, @NonNull View confirmButton, @NonNull TextView confirmLabel,
      @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.countText = countText;
    this.doubleHint = doubleHint;
    this.confirmButton = confirmButton;
    this.confirmLabel = confirmLabel;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.double_hint;
      TextView doubleHint = ViewBindings.findChildViewById(rootView, id);
      if (doubleHint == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirm_label;
      TextView confirmLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmLabel == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new DialogCheckInBinding((LinearLayout) rootView, countText, doubleHint,
          confirmButton, confirmLabel, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
