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

public final class ItemCheckInBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final LinearLayout layoutContent;

  @NonNull public final TextView tvTitle;

  @NonNull public final LinearLayout layoutSingleReward;

  @NonNull public final ImageView ivSingleReward;

  @NonNull public final TextView tvSingleReward;

  @NonNull public final LinearLayout layoutMultiReward;

  @NonNull public final ImageView ivMultiReward;

  @NonNull public final TextView tvMultiReward;

  @NonNull public final ImageView ivMultiDaoju;

  @NonNull public final TextView tvMultiDaojuCount;

  @NonNull public final LinearLayout layoutDaoju;

  @NonNull public final ImageView ivDaoju;

  @NonNull public final TextView tvDaojuCount;

  @NonNull public final TextView statusTip;

  @NonNull public final View todayMarker;

  @NonNull public final ImageView checkedOverlay;

  public ItemCheckInBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutContent, @NonNull TextView tvTitle, @NonNull LinearLayout layoutSingleReward, @NonNull ImageView ivSingleReward, @NonNull TextView tvSingleReward, @NonNull LinearLayout layoutMultiReward, @NonNull ImageView ivMultiReward, @NonNull TextView tvMultiReward, @NonNull ImageView ivMultiDaoju, @NonNull TextView tvMultiDaojuCount, @NonNull LinearLayout layoutDaoju, @NonNull ImageView ivDaoju, @NonNull TextView tvDaojuCount, @NonNull TextView statusTip, @NonNull View todayMarker, @NonNull ImageView checkedOverlay) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.tvTitle = tvTitle;
    this.layoutSingleReward = layoutSingleReward;
    this.ivSingleReward = ivSingleReward;
    this.tvSingleReward = tvSingleReward;
    this.layoutMultiReward = layoutMultiReward;
    this.ivMultiReward = ivMultiReward;
    this.tvMultiReward = tvMultiReward;
    this.ivMultiDaoju = ivMultiDaoju;
    this.tvMultiDaojuCount = tvMultiDaojuCount;
    this.layoutDaoju = layoutDaoju;
    this.ivDaoju = ivDaoju;
    this.tvDaojuCount = tvDaojuCount;
    this.statusTip = statusTip;
    this.todayMarker = todayMarker;
    this.checkedOverlay = checkedOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.layout_single_reward;
      LinearLayout layoutSingleReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleReward == null) {
        break missingId;
      }

      id = R.id.iv_single_reward;
      ImageView ivSingleReward = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleReward == null) {
        break missingId;
      }

      id = R.id.tv_single_reward;
      TextView tvSingleReward = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleReward == null) {
        break missingId;
      }

      id = R.id.layout_multi_reward;
      LinearLayout layoutMultiReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiReward == null) {
        break missingId;
      }

      id = R.id.iv_multi_reward;
      ImageView ivMultiReward = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiReward == null) {
        break missingId;
      }

      id = R.id.tv_multi_reward;
      TextView tvMultiReward = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiReward == null) {
        break missingId;
      }

      id = R.id.iv_multi_daoju;
      ImageView ivMultiDaoju = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiDaoju == null) {
        break missingId;
      }

      id = R.id.tv_multi_daoju_count;
      TextView tvMultiDaojuCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiDaojuCount == null) {
        break missingId;
      }

      id = R.id.layout_daoju;
      LinearLayout layoutDaoju = ViewBindings.findChildViewById(rootView, id);
      if (layoutDaoju == null) {
        break missingId;
      }

      id = R.id.iv_daoju;
      ImageView ivDaoju = ViewBindings.findChildViewById(rootView, id);
      if (ivDaoju == null) {
        break missingId;
      }

      id = R.id.tv_daoju_count;
      TextView tvDaojuCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDaojuCount == null) {
        break missingId;
      }

      id = R.id.status_tip;
      TextView statusTip = ViewBindings.findChildViewById(rootView, id);
      if (statusTip == null) {
        break missingId;
      }

      id = R.id.today_marker;
      View todayMarker = ViewBindings.findChildViewById(rootView, id);
      if (todayMarker == null) {
        break missingId;
      }

      id = R.id.checked_overlay;
      ImageView checkedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (checkedOverlay == null) {
        break missingId;
      }

      return new ItemCheckInBinding((LinearLayout) rootView, layoutContent, tvTitle, layoutSingleReward, ivSingleReward, tvSingleReward, layoutMultiReward, ivMultiReward, tvMultiReward, ivMultiDaoju, tvMultiDaojuCount, layoutDaoju, ivDaoju, tvDaojuCount, statusTip, todayMarker, checkedOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
