package pelnorix;

import com.ixtefen.app.notification.NotificationHelper;

import kotlin.Unit;

/** Started when the game screen has no notification intent to handle: registers the app for push messages. */
public final class ServiceStarter {

    private ServiceStarter() {
    }

    public static void start() {
        NotificationHelper.INSTANCE.fetchPushToken(() -> Unit.INSTANCE);
    }
}
