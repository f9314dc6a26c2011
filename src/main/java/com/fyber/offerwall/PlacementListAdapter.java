/*
 * Supplies a list of ad placement controllers as rows, picking a banner or full-screen layout per
 * placement and lazily creating one view holder per PlacementMetadata. getItemViewType chooses the
 * layout that createView inflates, and getItemAt produces the object that bindView later receives
 * as its item. bindView fills the icon, type label and instance name, and only when showActions is
 * set does it reveal the actions area and let the holder bind to the row.
 */
package com.fyber.offerwall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.sdk.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlacementListAdapter extends ItemViewAdapter {

    /**
     * Only these two type values exist, matching getViewTypeCount; createView returns null for any
     * other value.
     */
    private static final int VIEW_TYPE_FULLSCREEN = 1;
    private static final int VIEW_TYPE_BANNER = 0;

    /**
     * List order is row order; getCount, getItemViewType and getItemAt all index into this list by
     * position.
     */
    public List<BaseAdController> placements = Collections.emptyList();
    public Map<PlacementMetadata, BaseViewHolder<? extends BaseAdController>> holders = new HashMap<>();
    /**
     * When false, rows hide the actions area and holders are never bound to their views.
     */
    public boolean showActions = false;

    public PlacementListAdapter(final LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public final int getCount() {
        return placements.size();
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        BaseAdController controller = placements.get(position);
        PlacementMetadata placementData = controller.placementData;
        // Every non-banner type, rewarded and interstitial alike, shares the full-screen layout.
        if (placementData.getType() == Constants.AdType.BANNER) {
            return VIEW_TYPE_BANNER;
        } else {
            return VIEW_TYPE_FULLSCREEN;
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, int viewType, ViewGroup parent) {
        switch (viewType) {
            case VIEW_TYPE_BANNER:
                return inflater.inflate(R.layout.fb_row_banner_placement, parent, false);
            case VIEW_TYPE_FULLSCREEN:
                return inflater.inflate(R.layout.fb_row_full_screen_placement, parent, false);
            default:
                return null;
        }
    }

    @Override
    public final Object getItemAt(int position) {
        BaseAdController controller = placements.get(position);
        PlacementMetadata placementData = controller.placementData;
        // Holders are keyed by PlacementMetadata rather than position, so a placement keeps the same
        // holder when its row position changes.
        BaseViewHolder<? extends BaseAdController> holder = holders.get(placementData);
        if (holder == null) {
            if (placementData.getType() == Constants.AdType.BANNER) {
                // Banner placements must be backed by a BannerAd and all others by a
                // FetchableAdController, or these casts throw ClassCastException.
                holder = new BannerAdPresenter((BannerAd) controller);
            } else {
                holder = new SwitchableRowHolder((FetchableAdController) controller);
            }
            holders.put(placementData, holder);
        }
        return holder;
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so an id does not stay tied to a placement when the list is
        // reordered.
        return position;
    }

    @Override
    public final void bindView(@NonNull View view, @NonNull Object item) {
        // item must be a holder produced by getItemAt; its viewModel supplies the placement data
        // shown in the row.
        BaseViewHolder<? extends BaseAdController> holder = (BaseViewHolder<? extends BaseAdController>) item;
        BaseAdController controller = holder.viewModel;
        PlacementMetadata placementData = controller.placementData;
        ImageView iconView = (ImageView) view.findViewById(R.id.placement_icon);
        TextView typeView = (TextView) view.findViewById(R.id.placement_type);
        switch (placementData.getType()) {
            case BANNER:
                iconView.setImageResource(R.drawable.fb_ic_banner);
                // Banners get a formatted label carrying "MREC" or "SMART". Ad types not listed in
                // this switch leave icon and label untouched, so a recycled row keeps its previous
                // values.
                typeView.setText(view.getResources().getString(R.string.fb_ts_network_placement_type_banner, placementData.getPlacement().isMrec() ? "MREC" : "SMART"));
                break;
            case REWARDED:
                iconView.setImageResource(R.drawable.fb_ic_rewarded);
                typeView.setText(R.string.fb_ts_network_placement_type_rewarded);
                break;
            case INTERSTITIAL:
                iconView.setImageResource(R.drawable.fb_ic_interstitial);
                typeView.setText(R.string.fb_ts_network_placement_type_interstitial);
                break;
            default:
                break;
        }
        TextView nameView = (TextView) view.findViewById(R.id.placement_name);
        nameView.setText(placementData.getInstanceId());

        // Visibility is set on both branches because recycled rows may arrive in either state.
        if (showActions) {
            view.findViewById(R.id.placement_actions).setVisibility(View.VISIBLE);
            holder.bind(view);
        } else {
            view.findViewById(R.id.placement_actions).setVisibility(View.GONE);
        }
    }

}
