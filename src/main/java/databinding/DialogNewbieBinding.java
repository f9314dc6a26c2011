package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixtefen.aa.R;

/** View binding of layout dialog_newbie.xml. */
public final class DialogNewbieBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final TextView totalText;
  @NonNull public final ImageView iconImage;
  @NonNull public final ImageView rewardIcon;
  @NonNull public final TextView descText;
  @NonNull public final TextView hintText;
  @NonNull public final LinearLayout moneyGroup;
  @NonNull public final TextView coinText;
  @NonNull public final LinearLayout successGroup;
  @NonNull public final ImageView lightView;
  @NonNull public final ImageView boxImage;
  @NonNull public final LinearLayout clickArea;
  @NonNull public final TextView countdownText;
  @NonNull public final TextView skipButton;
  @NonNull public final ProgressBar loadingView;
  @NonNull public final ProgressBar adLoadingView;
  @NonNull public final FrameLayout adContainer;

  private DialogNewbieBinding(@NonNull LinearLayout rootView, @NonNull TextView totalText, @NonNull ImageView iconImage, @NonNull ImageView rewardIcon, @NonNull TextView descText, @NonNull TextView hintText, @NonNull LinearLayout moneyGroup, @NonNull TextView coinText, @NonNull LinearLayout successGroup, @NonNull ImageView lightView, @NonNull ImageView boxImage, @NonNull LinearLayout clickArea, @NonNull TextView countdownText, @NonNull TextView skipButton, @NonNull ProgressBar loadingView, @NonNull ProgressBar adLoadingView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.totalText = totalText;
    this.iconImage = iconImage;
    this.rewardIcon = rewardIcon;
    this.descText = descText;
    this.hintText = hintText;
    this.moneyGroup = moneyGroup;
    this.coinText = coinText;
    this.successGroup = successGroup;
    this.lightView = lightView;
    this.boxImage = boxImage;
    this.clickArea = clickArea;
    this.countdownText = countdownText;
    this.skipButton = skipButton;
    this.loadingView = loadingView;
    this.adLoadingView = adLoadingView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewbieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewbieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_newbie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewbieBinding bind(@NonNull View rootView) {
    TextView totalText = ViewBindings.findChildViewById(rootView, R.id.totalText);
    ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.iconImage);
    ImageView rewardIcon = ViewBindings.findChildViewById(rootView, R.id.rewardIcon);
    TextView descText = ViewBindings.findChildViewById(rootView, R.id.descText);
    TextView hintText = ViewBindings.findChildViewById(rootView, R.id.hintText);
    LinearLayout moneyGroup = ViewBindings.findChildViewById(rootView, R.id.moneyGroup);
    TextView coinText = ViewBindings.findChildViewById(rootView, R.id.coinText);
    LinearLayout successGroup = ViewBindings.findChildViewById(rootView, R.id.successGroup);
    ImageView lightView = ViewBindings.findChildViewById(rootView, R.id.lightView);
    ImageView boxImage = ViewBindings.findChildViewById(rootView, R.id.boxImage);
    LinearLayout clickArea = ViewBindings.findChildViewById(rootView, R.id.clickArea);
    TextView countdownText = ViewBindings.findChildViewById(rootView, R.id.countdownText);
    TextView skipButton = ViewBindings.findChildViewById(rootView, R.id.skipButton);
    ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loadingView);
    ProgressBar adLoadingView = ViewBindings.findChildViewById(rootView, R.id.adLoadingView);
    FrameLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.adContainer);
    return new DialogNewbieBinding((LinearLayout) rootView, totalText, iconImage, rewardIcon, descText, hintText, moneyGroup, coinText, successGroup, lightView, boxImage, clickArea, countdownText, skipButton, loadingView, adLoadingView, adContainer);
  }
}
