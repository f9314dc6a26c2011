/*
 * Builds a full-size video ad: the constructor creates a VastPlayerView through AdFactory and adds
 * it as the first child, and callers then set the URL, broadcast id and click type before adding
 * the call-to-action button and volume control on top. Every click path ends in
 * handleCallToActionClick, which hands the URL to a ClickHandler with three click actions and then
 * records an AD_CLICK event. mute and unmute keep the player volume, the muted flag and the volume
 * icon in step. videoPlayer must exist before any volume or duration call, which the constructor
 * guarantees.
 */
package com.fendedor.sdk;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.fendedor.sdk.api.data.AdFormat;
import com.fendedor.sdk.api.exceptions.SdkException;

import java.util.HashSet;
import java.util.Set;

/**
 * Ad view that displays a VAST video component.
 */
public class VideoAdView extends RelativeLayout  {

  public static final String TAG = VideoAdView.class.getSimpleName();

  public final AdTracker adEventTracker;
  public int broadcastId;
  @Nullable
  public View callToActionView;
  public String callToActionUrl;
  public VastPlayerView videoPlayer;
  public VolumeControlView volumeControl;
  public String vastXml;
  public String placementId;

  /**
   * One-shot guard: true until the first setStartIsMutedProperty call applies the initial mute
   * state.
   */
  public boolean startIsMuted = true;
  public boolean muted = false;
  /**
   * Zero makes the whole view the click target and hides the button; any other value makes only
   * the button clickable.
   */
  public int clickType = 0;
  public boolean useCustomClose = false;

  /**
   * Blocks repeated click handling; set in handleCallToActionClick and cleared only through
   * setUrlHandlingInProgress.
   */
  public boolean urlHandlingInProgress;

  public VideoAdView(Context context, AdTracker adEventTracker, String vastXml, boolean useCustomClose, String placementId) throws SdkException {
    super(context);
    this.adEventTracker = adEventTracker;
    this.vastXml = vastXml;
    this.placementId = placementId;
    this.useCustomClose = useCustomClose;
    // Runs here so videoPlayer is non-null before mute, unmute, getVolume or setVastVideoDuration
    // can dereference it.
    initVideoPlayer();
  }

  public final void handleCallToActionClick() {
    // A second tap while a URL is still being handled is dropped, so one ad click opens one
    // destination and is tracked once.
    if (urlHandlingInProgress) {
      AdLog.log(Log.DEBUG, TAG, "handleCallToActionClick: Skipping. Url handle in progress");
      return;
    }
    urlHandlingInProgress = true;
    // A HashSet gives the ClickHandler no fixed order among the three actions.
    Set<ClickAction> actions = new HashSet<>();
    actions.add(new ExternalLinkAction(placementId));
    actions.add(new BrowserAction());
    actions.add(new UrlClickAction(broadcastId, null, vastXml, useCustomClose, placementId));
    VideoAdClickListener listener = new VideoAdClickListener(this);
    new ClickHandler(actions, listener, placementId).handleUrl(getContext(), callToActionUrl, null, true);
    ((AdTrackerImpl) adEventTracker).trackEvent(AdEventType.AD_CLICK);
  }

  public void mute() {
    muted = true;
    videoPlayer.setVolume(0.0F);
    if (volumeControl != null) {
      volumeControl.setImageResource(R.drawable.ic_volume_off);
    }
  }

  public boolean isPlaying() {
    // Playing means the player exists and is set to play when ready; a buffering player with
    // playWhenReady true still counts.
    com.google.android.exoplayer2.ExoPlayer player = videoPlayer.player;
    return player != null && player.getPlayWhenReady();
  }

  public void unmute() {
    muted = false;
    videoPlayer.setVolume(1.0F);
    if (volumeControl != null) {
      volumeControl.setImageResource(R.drawable.ic_volume_on);
    }
  }

  /**
   * Sets video resource uri for the video ad.
   *
   * @param videoUri Provided video resource uri to be set.
   */
  public void setVideoUri(Uri videoUri) {
    if (videoUri == null) {
      AdLog.log(Log.ERROR, TAG, "setVideoUri: Failed. Provided uri is null.");
      return;
    }

    videoPlayer.setVideoUri(videoUri);
  }

  public static boolean setUrlHandlingInProgress(VideoAdView view, boolean inProgress) {
    view.urlHandlingInProgress = inProgress;
    return inProgress;
  }

  public final void addCallToActionButton() {
    callToActionView = inflate(getContext(), R.layout.call_to_action_button, null);

    // Example: clickType 0 hides the inflated button but still adds it to the layout, and a tap
    // anywhere on the view triggers the click.
    if (clickType != 0) {
      callToActionView.setOnClickListener(this::onCtaViewClicked);
    } else {
      callToActionView.setVisibility(View.GONE);
      setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          handleCallToActionClick();
        }
      });
    }

    // Fixed 128x36 dp button, pinned bottom-right with 25 dp margins on every side.
    int width = AdLog.dpToPx(128.0F, getContext());
    int height = AdLog.dpToPx(36.0F, getContext());
    int margin = AdLog.dpToPx(25.0F, getContext());

    LayoutParams params = new LayoutParams(width, height);
    params.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    params.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    params.setMargins(margin, margin, margin, margin);

    addView(callToActionView, params);
    ViewUtils.prepareView(callToActionView);
  }

  public final void addVolumeControl() {
    // indexOfChild returns -1 for a null view too, so the first call creates the control and later
    // calls return early.
    boolean needToAdd = indexOfChild(volumeControl) == -1;

    if (!needToAdd) {
      return;
    }

    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);
    // The icon starts from the current muted flag so it matches the volume already applied to the
    // player.
    volumeControl = new VolumeControlView(getContext(),
        (muted ? VolumeControlView.VolumeState.MUTED : VolumeControlView.VolumeState.UN_MUTED));
    volumeControl.setVolumeControlListener(this::onVolumeStateChanged);
    int margin = AdLog.dpToPx(10.0F, getContext());
    params.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    params.addRule(ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
    params.setMargins(margin, margin, margin, margin);
    addView(volumeControl, params);
  }

  public void setupClickListener() {
    setOnClickListener(this::onVideoClicked);
  }

  private void onVideoClicked(View v) {
    handleCallToActionClick();
  }

  private void onVolumeStateChanged(VolumeControlView.VolumeState volumeState) {
    if (volumeState == VolumeControlView.VolumeState.MUTED) {
      mute();
    } else {
      unmute();
    }
  }

  private void onCtaViewClicked(View v) {
    handleCallToActionClick();
  }

  public final void initVideoPlayer() throws SdkException {
    // Fills the parent so the player, button and volume control are positioned against the whole
    // ad area.
    setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    videoPlayer = (VastPlayerView) AdFactory.getInstance()
        .createView(getContext(), adEventTracker, AdFormat.VIDEO, null);
    addView(videoPlayer);
  }

  public String getCallToActionUrl() {
    return callToActionUrl;
  }

  public VideoPlayerView getVideoPlayerView() {
    return videoPlayer;
  }

  public float getVolume() {
    return videoPlayer.getVolume();
  }

  public VolumeControlView getVolumeControlView() {
    return volumeControl;
  }

  public void setBroadcastId(int broadcastId) {
    this.broadcastId = broadcastId;
  }

  public void setCallToActionUrl(String callToActionUrl) {
    this.callToActionUrl = callToActionUrl;
  }

  public void setClickType(int clickType) {
    this.clickType = clickType;
  }

  public void setStartIsMutedProperty(boolean isStartMuted) {
    // Only the first call has any effect: it clears startIsMuted and applies mute or unmute; later
    // calls leave the volume alone.
    if (startIsMuted) {
      startIsMuted = false;
      if (isStartMuted) {
        mute();
      } else {
        unmute();
      }
    }
  }

  public void setVastVideoDuration(long vastVideoDuration) {
    videoPlayer.setVastVideoDuration(vastVideoDuration);
  }
}
