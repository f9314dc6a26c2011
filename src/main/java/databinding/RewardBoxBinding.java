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
import com.ixtefen.aa.ui.view.CustomTextView;

/** View binding of layout reward_box.xml. */
public final class RewardBoxBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final LinearLayout headlineLayout;
  @NonNull public final ImageView logoImage;
  @NonNull public final TextView superText;
  @NonNull public final LinearLayout linearContainer;
  @NonNull public final ImageView rayImage;
  @NonNull public final ImageView boxImage;
  @NonNull public final ImageView sparkleImage;
  @NonNull public final ImageView overlayIcon;
  @NonNull public final ImageView coinIcon;
  @NonNull public final TextView coinText;
  @NonNull public final TextView balanceText;
  @NonNull public final CustomTextView messageView;
  @NonNull public final CustomTextView amountText;
  @NonNull public final LinearLayout bonusLayout;
  @NonNull public final ImageView bonusRayImage;
  @NonNull public final LinearLayout companionLayout1;
  @NonNull public final TextView linearCompanionTvContent11;
  @NonNull public final TextView linearCompanionButton11;
  @NonNull public final FrameLayout adContainer;
  @NonNull public final LinearLayout linearBottomLayout;
  @NonNull public final LinearLayout bottomLayout;
  @NonNull public final LinearLayout footerLayout;
  @NonNull public final TextView strokeFooter;

  private RewardBoxBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headlineLayout, @NonNull ImageView logoImage, @NonNull TextView superText, @NonNull LinearLayout linearContainer, @NonNull ImageView rayImage, @NonNull ImageView boxImage, @NonNull ImageView sparkleImage, @NonNull ImageView overlayIcon, @NonNull ImageView coinIcon, @NonNull TextView coinText, @NonNull TextView balanceText, @NonNull CustomTextView messageView, @NonNull CustomTextView amountText, @NonNull LinearLayout bonusLayout, @NonNull ImageView bonusRayImage, @NonNull LinearLayout companionLayout1, @NonNull TextView linearCompanionTvContent11, @NonNull TextView linearCompanionButton11, @NonNull FrameLayout adContainer, @NonNull LinearLayout linearBottomLayout, @NonNull LinearLayout bottomLayout, @NonNull LinearLayout footerLayout, @NonNull TextView strokeFooter) {
    this.rootView = rootView;
    this.headlineLayout = headlineLayout;
    this.logoImage = logoImage;
    this.superText = superText;
    this.linearContainer = linearContainer;
    this.rayImage = rayImage;
    this.boxImage = boxImage;
    this.sparkleImage = sparkleImage;
    this.overlayIcon = overlayIcon;
    this.coinIcon = coinIcon;
    this.coinText = coinText;
    this.balanceText = balanceText;
    this.messageView = messageView;
    this.amountText = amountText;
    this.bonusLayout = bonusLayout;
    this.bonusRayImage = bonusRayImage;
    this.companionLayout1 = companionLayout1;
    this.linearCompanionTvContent11 = linearCompanionTvContent11;
    this.linearCompanionButton11 = linearCompanionButton11;
    this.adContainer = adContainer;
    this.linearBottomLayout = linearBottomLayout;
    this.bottomLayout = bottomLayout;
    this.footerLayout = footerLayout;
    this.strokeFooter = strokeFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reward_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardBoxBinding bind(@NonNull View rootView) {
    LinearLayout headlineLayout = ViewBindings.findChildViewById(rootView, R.id.headlineLayout);
    ImageView logoImage = ViewBindings.findChildViewById(rootView, R.id.logoImage);
    TextView superText = ViewBindings.findChildViewById(rootView, R.id.superText);
    LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, R.id.linearContainer);
    ImageView rayImage = ViewBindings.findChildViewById(rootView, R.id.rayImage);
    ImageView boxImage = ViewBindings.findChildViewById(rootView, R.id.boxImage);
    ImageView sparkleImage = ViewBindings.findChildViewById(rootView, R.id.sparkleImage);
    ImageView overlayIcon = ViewBindings.findChildViewById(rootView, R.id.overlayIcon);
    ImageView coinIcon = ViewBindings.findChildViewById(rootView, R.id.coinIcon);
    TextView coinText = ViewBindings.findChildViewById(rootView, R.id.coinText);
    TextView balanceText = ViewBindings.findChildViewById(rootView, R.id.balanceText);
    CustomTextView messageView = ViewBindings.findChildViewById(rootView, R.id.messageView);
    CustomTextView amountText = ViewBindings.findChildViewById(rootView, R.id.amountText);
    LinearLayout bonusLayout = ViewBindings.findChildViewById(rootView, R.id.bonusLayout);
    ImageView bonusRayImage = ViewBindings.findChildViewById(rootView, R.id.bonusRayImage);
    LinearLayout companionLayout1 = ViewBindings.findChildViewById(rootView, R.id.companionLayout1);
    TextView linearCompanionTvContent11 = ViewBindings.findChildViewById(rootView, R.id.linearCompanionTvContent11);
    TextView linearCompanionButton11 = ViewBindings.findChildViewById(rootView, R.id.linearCompanionButton11);
    FrameLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.adContainer);
    LinearLayout linearBottomLayout = ViewBindings.findChildViewById(rootView, R.id.linearBottomLayout);
    LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottomLayout);
    LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.footerLayout);
    TextView strokeFooter = ViewBindings.findChildViewById(rootView, R.id.strokeFooter);
    return new RewardBoxBinding((LinearLayout) rootView, headlineLayout, logoImage, superText, linearContainer, rayImage, boxImage, sparkleImage, overlayIcon, coinIcon, coinText, balanceText, messageView, amountText, bonusLayout, bonusRayImage, companionLayout1, linearCompanionTvContent11, linearCompanionButton11, adContainer, linearBottomLayout, bottomLayout, footerLayout, strokeFooter);
  }
}
