/* Stand-in for the Bigo Ads SDK: initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package sg.bigo.ads.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public interface NativeAd extends Ad {
    String getTitle();

    String getDescription();

    String getCallToAction();

    String getWarning();

    void registerViewForInteraction(ViewGroup container, MediaView mediaView, ImageView iconView,
                                    AdOptionsView optionsView, List<View> clickViews);
}
