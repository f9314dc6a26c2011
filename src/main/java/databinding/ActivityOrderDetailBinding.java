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

/** View binding of layout activity_order_detail.xml. */
public final class ActivityOrderDetailBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final TitleBarBinding includedToolbar;
  @NonNull public final LinearLayout layoutWechat;
  @NonNull public final TextView tvOrderNo;
  @NonNull public final TextView tvOrderInfo;
  @NonNull public final TextView tvTotal;
  @NonNull public final TextView tvStatus;
  @NonNull public final LinearLayout layoutSecondary;
  @NonNull public final TextView tvSecondary;
  @NonNull public final LinearLayout layoutLink;
  @NonNull public final TextView btnLink;
  @NonNull public final LinearLayout layoutBanner;
  @NonNull public final ImageView ivBanner;
  @NonNull public final TextView tvLabel;
  @NonNull public final TextView tvDetail;
  @NonNull public final ImageView ivArrow;
  @NonNull public final TextView tvSubtitle;
  @NonNull public final TextView btnCopyNumber;
  @NonNull public final TextView btnAction;
  @NonNull public final TextView btnHelp;
  @NonNull public final LinearLayout layoutDefault;
  @NonNull public final ImageView ivIcon;
  @NonNull public final TextView tvTag;
  @NonNull public final ImageView ivStatus;
  @NonNull public final TextView tvSubAction;
  @NonNull public final LinearLayout layoutMiddle;
  @NonNull public final TextView tvHint;
  @NonNull public final TextView tvBadge;
  @NonNull public final LinearLayout layoutActions;
  @NonNull public final TextView btnShare;

  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding includedToolbar, @NonNull LinearLayout layoutWechat, @NonNull TextView tvOrderNo, @NonNull TextView tvOrderInfo, @NonNull TextView tvTotal, @NonNull TextView tvStatus, @NonNull LinearLayout layoutSecondary, @NonNull TextView tvSecondary, @NonNull LinearLayout layoutLink, @NonNull TextView btnLink, @NonNull LinearLayout layoutBanner, @NonNull ImageView ivBanner, @NonNull TextView tvLabel, @NonNull TextView tvDetail, @NonNull ImageView ivArrow, @NonNull TextView tvSubtitle, @NonNull TextView btnCopyNumber, @NonNull TextView btnAction, @NonNull TextView btnHelp, @NonNull LinearLayout layoutDefault, @NonNull ImageView ivIcon, @NonNull TextView tvTag, @NonNull ImageView ivStatus, @NonNull TextView tvSubAction, @NonNull LinearLayout layoutMiddle, @NonNull TextView tvHint, @NonNull TextView tvBadge, @NonNull LinearLayout layoutActions, @NonNull TextView btnShare) {
    this.rootView = rootView;
    this.includedToolbar = includedToolbar;
    this.layoutWechat = layoutWechat;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderInfo = tvOrderInfo;
    this.tvTotal = tvTotal;
    this.tvStatus = tvStatus;
    this.layoutSecondary = layoutSecondary;
    this.tvSecondary = tvSecondary;
    this.layoutLink = layoutLink;
    this.btnLink = btnLink;
    this.layoutBanner = layoutBanner;
    this.ivBanner = ivBanner;
    this.tvLabel = tvLabel;
    this.tvDetail = tvDetail;
    this.ivArrow = ivArrow;
    this.tvSubtitle = tvSubtitle;
    this.btnCopyNumber = btnCopyNumber;
    this.btnAction = btnAction;
    this.btnHelp = btnHelp;
    this.layoutDefault = layoutDefault;
    this.ivIcon = ivIcon;
    this.tvTag = tvTag;
    this.ivStatus = ivStatus;
    this.tvSubAction = tvSubAction;
    this.layoutMiddle = layoutMiddle;
    this.tvHint = tvHint;
    this.tvBadge = tvBadge;
    this.layoutActions = layoutActions;
    this.btnShare = btnShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    TitleBarBinding includedToolbar = TitleBarBinding.bind(ViewBindings.findChildViewById(rootView, R.id.includedToolbar));
    LinearLayout layoutWechat = ViewBindings.findChildViewById(rootView, R.id.layoutWechat);
    TextView tvOrderNo = ViewBindings.findChildViewById(rootView, R.id.tvOrderNo);
    TextView tvOrderInfo = ViewBindings.findChildViewById(rootView, R.id.tvOrderInfo);
    TextView tvTotal = ViewBindings.findChildViewById(rootView, R.id.tvTotal);
    TextView tvStatus = ViewBindings.findChildViewById(rootView, R.id.tvStatus);
    LinearLayout layoutSecondary = ViewBindings.findChildViewById(rootView, R.id.layoutSecondary);
    TextView tvSecondary = ViewBindings.findChildViewById(rootView, R.id.tvSecondary);
    LinearLayout layoutLink = ViewBindings.findChildViewById(rootView, R.id.layoutLink);
    TextView btnLink = ViewBindings.findChildViewById(rootView, R.id.btnLink);
    LinearLayout layoutBanner = ViewBindings.findChildViewById(rootView, R.id.layoutBanner);
    ImageView ivBanner = ViewBindings.findChildViewById(rootView, R.id.ivBanner);
    TextView tvLabel = ViewBindings.findChildViewById(rootView, R.id.tvLabel);
    TextView tvDetail = ViewBindings.findChildViewById(rootView, R.id.tvDetail);
    ImageView ivArrow = ViewBindings.findChildViewById(rootView, R.id.ivArrow);
    TextView tvSubtitle = ViewBindings.findChildViewById(rootView, R.id.tvSubtitle);
    TextView btnCopyNumber = ViewBindings.findChildViewById(rootView, R.id.btnCopyNumber);
    TextView btnAction = ViewBindings.findChildViewById(rootView, R.id.btnAction);
    TextView btnHelp = ViewBindings.findChildViewById(rootView, R.id.btnHelp);
    LinearLayout layoutDefault = ViewBindings.findChildViewById(rootView, R.id.layoutDefault);
    ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.ivIcon);
    TextView tvTag = ViewBindings.findChildViewById(rootView, R.id.tvTag);
    ImageView ivStatus = ViewBindings.findChildViewById(rootView, R.id.ivStatus);
    TextView tvSubAction = ViewBindings.findChildViewById(rootView, R.id.tvSubAction);
    LinearLayout layoutMiddle = ViewBindings.findChildViewById(rootView, R.id.layoutMiddle);
    TextView tvHint = ViewBindings.findChildViewById(rootView, R.id.tvHint);
    TextView tvBadge = ViewBindings.findChildViewById(rootView, R.id.tvBadge);
    LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, R.id.layoutActions);
    TextView btnShare = ViewBindings.findChildViewById(rootView, R.id.btnShare);
    return new ActivityOrderDetailBinding((LinearLayout) rootView, includedToolbar, layoutWechat, tvOrderNo, tvOrderInfo, tvTotal, tvStatus, layoutSecondary, tvSecondary, layoutLink, btnLink, layoutBanner, ivBanner, tvLabel, tvDetail, ivArrow, tvSubtitle, btnCopyNumber, btnAction, btnHelp, layoutDefault, ivIcon, tvTag, ivStatus, tvSubAction, layoutMiddle, tvHint, tvBadge, layoutActions, btnShare);
  }
}
