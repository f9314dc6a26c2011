/*
 * Renders a media brick: a VideoView for a video source, an ImageView for other media, in a
 * frame. Rendering starts when a render listener is set; the listener hears onClick with the
 * view's metrics once the media is ready (the render result), or onError with a code. The
 * template listener hears the view shown and hidden.
 */
package ad.core.player;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import ad.ViewTag;
import ad.core.ViewStatus;
import ad.render.AdConfig2;
import ad.render.ChildViewCallback;
import ad.render.RenderListener;
import ad.render.Renderable;
import ad.render.ViewMetrics;
import app.flex.layout.MediaSource;
import app.flex.layout.VideoSource;
import app.template.callback.TemplateViewListener;

import com.bytedance.sdk.component.adexpress.theme.ThemeStatusBroadcastReceiver;

public class VideoPlayer implements Renderable<View> {
    public static final int ERROR_NO_MEDIA = 101;
    public static final int ERROR_PLAYBACK = 102;

    public final FrameLayout frame;
    public final MediaSource source;
    public final AdConfig2 config;
    public final TemplateViewListener templateViewListener;
    public final boolean fullScreen;
    public ChildViewCallback childViewCallback;
    public volatile ViewStatus viewStatus = ViewStatus.IDLE;
    public View mediaView;

    public VideoPlayer(Context context, ThemeStatusBroadcastReceiver receiver, boolean fullScreen, MediaSource source,
                       AdConfig2 config, TemplateViewListener templateViewListener) {
        this.frame = new FrameLayout(context);
        this.source = source;
        this.config = config;
        this.fullScreen = fullScreen;
        this.templateViewListener = templateViewListener;
        if (receiver != null) {
            receiver.addListener(status -> frame.setBackgroundColor(status == 1 ? 0xFF000000 : 0x00000000));
        }
    }

    public void setChildViewCallback(ChildViewCallback callback) {
        this.childViewCallback = callback;
    }

    @Override
    public void setRenderListener(final RenderListener listener) {
        if (listener == null) {
            return;
        }
        if (source == null || TextUtils.isEmpty(source.getUrl())) {
            viewStatus = ViewStatus.FAILED;
            listener.onError(ERROR_NO_MEDIA);
            return;
        }
        viewStatus = ViewStatus.RENDERING;
        Context context = frame.getContext();
        if (source instanceof VideoSource) {
            VideoView video = new VideoView(context);
            video.setOnPreparedListener(mp -> rendered(listener));
            video.setOnErrorListener((mp, what, extra) -> {
                viewStatus = ViewStatus.FAILED;
                listener.onError(ERROR_PLAYBACK);
                return true;
            });
            video.setVideoURI(Uri.parse(source.getUrl()));
            mediaView = video;
        } else {
            ImageView image = new ImageView(context);
            image.setImageURI(Uri.parse(source.getUrl()));
            mediaView = image;
        }
        frame.removeAllViews();
        frame.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        if (childViewCallback != null) {
            childViewCallback.onChildBound(mediaView, 0, new ViewTag(source.getUrl()));
        }
        if (!(source instanceof VideoSource)) {
            rendered(listener);
        }
    }

    public final void rendered(RenderListener listener) {
        viewStatus = ViewStatus.RENDERED;
        ViewMetrics metrics = new ViewMetrics();
        metrics.view = frame;
        metrics.type = getViewType();
        if (templateViewListener != null) {
            templateViewListener.onViewShown(frame);
        }
        listener.onClick(frame, metrics);
    }

    @Override
    public int getViewType() {
        return source instanceof VideoSource ? 3 : 2;
    }

    @Override
    public View getView() {
        return frame;
    }

    public ViewStatus getViewStatus() {
        return viewStatus;
    }

    public void release() {
        if (mediaView instanceof VideoView) {
            ((VideoView) mediaView).stopPlayback();
        }
        frame.removeAllViews();
        if (templateViewListener != null) {
            templateViewListener.onViewHidden(frame);
        }
        viewStatus = ViewStatus.RELEASED;
    }
}
