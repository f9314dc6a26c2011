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

/** View binding of layout order_detail.xml. */
public final class OrderDetailBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final ImageView closeButton;
  @NonNull public final ImageView iconImage;
  @NonNull public final TextView titleText;
  @NonNull public final TextView infoText;
  @NonNull public final TextView contentText;
  @NonNull public final TextView copyButton;
  @NonNull public final TextView supportButton;

  private OrderDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView infoText, @NonNull TextView contentText, @NonNull TextView copyButton, @NonNull TextView supportButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.infoText = infoText;
    this.contentText = contentText;
    this.copyButton = copyButton;
    this.supportButton = supportButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailBinding bind(@NonNull View rootView) {
    ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
    ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.iconImage);
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
    TextView infoText = ViewBindings.findChildViewById(rootView, R.id.infoText);
    TextView contentText = ViewBindings.findChildViewById(rootView, R.id.contentText);
    TextView copyButton = ViewBindings.findChildViewById(rootView, R.id.copyButton);
    TextView supportButton = ViewBindings.findChildViewById(rootView, R.id.supportButton);
    return new OrderDetailBinding((LinearLayout) rootView, closeButton, iconImage, titleText, infoText, contentText, copyButton, supportButton);
  }
}
