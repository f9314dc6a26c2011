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
import com.ixtefen.aa.ui.view.EditUserView;

/** View binding of layout activity_order.xml. */
public final class ActivityOrderBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final TitleBarBinding toolbar;
  @NonNull public final ImageView arrowView;
  @NonNull public final ImageView itemIcon;
  @NonNull public final TextView noticeText;
  @NonNull public final TextView priceText;
  @NonNull public final TextView discountText;
  @NonNull public final LinearLayout extraLayout;
  @NonNull public final TextView extraText;
  @NonNull public final LinearLayout emptyView;
  @NonNull public final TextView reloadButton;
  @NonNull public final EditUserView editUserView;
  @NonNull public final TextView recordButton;
  @NonNull public final TextView submitButton;

  private ActivityOrderBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding toolbar, @NonNull ImageView arrowView, @NonNull ImageView itemIcon, @NonNull TextView noticeText, @NonNull TextView priceText, @NonNull TextView discountText, @NonNull LinearLayout extraLayout, @NonNull TextView extraText, @NonNull LinearLayout emptyView, @NonNull TextView reloadButton, @NonNull EditUserView editUserView, @NonNull TextView recordButton, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.arrowView = arrowView;
    this.itemIcon = itemIcon;
    this.noticeText = noticeText;
    this.priceText = priceText;
    this.discountText = discountText;
    this.extraLayout = extraLayout;
    this.extraText = extraText;
    this.emptyView = emptyView;
    this.reloadButton = reloadButton;
    this.editUserView = editUserView;
    this.recordButton = recordButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    TitleBarBinding toolbar = TitleBarBinding.bind(ViewBindings.findChildViewById(rootView, R.id.toolbar));
    ImageView arrowView = ViewBindings.findChildViewById(rootView, R.id.arrowView);
    ImageView itemIcon = ViewBindings.findChildViewById(rootView, R.id.itemIcon);
    TextView noticeText = ViewBindings.findChildViewById(rootView, R.id.noticeText);
    TextView priceText = ViewBindings.findChildViewById(rootView, R.id.priceText);
    TextView discountText = ViewBindings.findChildViewById(rootView, R.id.discountText);
    LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, R.id.extraLayout);
    TextView extraText = ViewBindings.findChildViewById(rootView, R.id.extraText);
    LinearLayout emptyView = ViewBindings.findChildViewById(rootView, R.id.emptyView);
    TextView reloadButton = ViewBindings.findChildViewById(rootView, R.id.reloadButton);
    EditUserView editUserView = ViewBindings.findChildViewById(rootView, R.id.editUserView);
    TextView recordButton = ViewBindings.findChildViewById(rootView, R.id.recordButton);
    TextView submitButton = ViewBindings.findChildViewById(rootView, R.id.submitButton);
    return new ActivityOrderBinding((LinearLayout) rootView, toolbar, arrowView, itemIcon, noticeText, priceText, discountText, extraLayout, extraText, emptyView, reloadButton, editUserView, recordButton, submitButton);
  }
}
