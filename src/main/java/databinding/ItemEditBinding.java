package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtefen.aa.R;

public final class ItemEditBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView titleView;

  @NonNull public final TextView linkView;

  @NonNull public final TextView editButton;

  @NonNull public final LinearLayout container;

  @NonNull public final ImageView imageView;

  @NonNull public final LinearLayout selectorLayout;

  @NonNull public final TextView selectorValue;

  @NonNull public final View divider;

  @NonNull public final EditText inputField;

  @NonNull public final ImageView arrow;

  @NonNull public final TextView errorText;

  public ItemEditBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView linkView, @NonNull TextView editButton, @NonNull LinearLayout container, @NonNull ImageView imageView, @NonNull LinearLayout selectorLayout, @NonNull TextView selectorValue, @NonNull View divider, @NonNull EditText inputField, @NonNull ImageView arrow, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.linkView = linkView;
    this.editButton = editButton;
    this.container = container;
    this.imageView = imageView;
    this.selectorLayout = selectorLayout;
    this.selectorValue = selectorValue;
    this.divider = divider;
    this.inputField = inputField;
    this.arrow = arrow;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.link_view;
      TextView linkView = ViewBindings.findChildViewById(rootView, id);
      if (linkView == null) {
        break missingId;
      }

      id = R.id.edit_button;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.selector_layout;
      LinearLayout selectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectorLayout == null) {
        break missingId;
      }

      id = R.id.selector_value;
      TextView selectorValue = ViewBindings.findChildViewById(rootView, id);
      if (selectorValue == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new ItemEditBinding((LinearLayout) rootView, titleView, linkView, editButton, container, imageView, selectorLayout, selectorValue, divider, inputField, arrow, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
