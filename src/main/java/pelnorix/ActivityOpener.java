package pelnorix;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.elrovik.animalcrushmatch.StringDecryptor;
import com.ixtefen.app.notification.NotificationHelper;
import com.ixtefen.app.outside.OfferWallManager;

import kotlin.Unit;

/** Notification action 10: asks the server for its page and opens the link it names in the in-app web page. */
public final class ActivityOpener {

    private ActivityOpener() {
    }

    public static void open(Activity activity) {
        Activity host = activity != null ? activity : ActivityUtils.getTopActivity();
        NotificationHelper.INSTANCE.observeRegistration(host, link -> {
            OfferWallManager.INSTANCE.openDetailActivity(host, link, StringDecryptor.decrypt("", ""));
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
    }
}
