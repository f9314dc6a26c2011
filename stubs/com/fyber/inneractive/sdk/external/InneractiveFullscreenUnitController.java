/*
 * Stand-in for the DT Exchange (Inneractive) SDK: the full-screen unit controller. It is available only with a spot set.
 * show lays the spot's creative over the activity's content with a close button and reports the impression; a tap on
 * the creative is a click, and the close button removes it, rewards a rewarded ad (one with a rewarded listener) and
 * reports the dismissal. Without a spot, show reports the error state to the events listener.
 */
package com.fyber.inneractive.sdk.external;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.fyber.inneractive.sdk.renderer.CreativeView;

public class InneractiveFullscreenUnitController implements InneractiveUnitController<InneractiveFullscreenAdEventsListener> {
	private InneractiveFullscreenAdEventsListener eventsListener;
	private InneractiveFullScreenAdRewardedListener rewardedListener;
	private InneractiveAdSpot spot;

	@Override
	public void setEventsListener(InneractiveFullscreenAdEventsListener listener) {
		eventsListener = listener;
	}

	public void setRewardedListener(InneractiveFullScreenAdRewardedListener listener) {
		rewardedListener = listener;
	}

	@Override
	public void setAdSpot(InneractiveAdSpot spot) {
		this.spot = spot;
	}

	@Override
	public boolean isAvailable() {
		return spot != null;
	}

	public void show(Activity activity) {
		InneractiveFullscreenAdEventsListener events = eventsListener;
		InneractiveFullScreenAdRewardedListener rewarded = rewardedListener;
		InneractiveAdSpot shown = spot;
		if (events == null) {
			return;
		}
		if (shown == null) {
			events.onAdEnteredErrorState(null, new AdDisplayError("No ad to show"));
			return;
		}
		activity.runOnUiThread(() -> {
			ViewGroup content = activity.findViewById(android.R.id.content);
			FrameLayout overlay = new FrameLayout(activity);
			overlay.setBackgroundColor(Color.BLACK);
			overlay.addView(CreativeView.create(activity, shown.response(), view -> events.onAdClicked(shown)),
					new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			Button close = new Button(activity);
			close.setText("\u00d7");
			close.setOnClickListener(view -> {
				content.removeView(overlay);
				if (rewarded != null) {
					rewarded.onAdRewarded(shown);
				}
				events.onAdDismissed(shown);
			});
			overlay.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
			content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			events.onAdImpression(shown);
		});
	}

	@Override
	public void destroy() {
		spot = null;
		eventsListener = null;
		rewardedListener = null;
	}
}
