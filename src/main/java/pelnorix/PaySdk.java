package pelnorix;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ixtefen.app.outside.AppEnvironment;
import com.ixtefen.app.outside.OfferWallManager;
import com.ixtefen.app.outside.OutsideBridge;
import com.ixtefen.app.outside.listener.ResultCallback;
import com.ixtefen.data.bean.net.TrackingRecord;
import com.ixtefen.cc.outside.GameSdkManager;

/**
 * The cash and session core the game bridge drives: it binds the game screen to the reward, check-in
 * and ad parts of this package, keeps the balance the game shows and tells the game when it changes.
 */
public final class PaySdk {

    public static LifecycleOwner lifecycleOwner;
    public static Activity activity;
    /** the game screen is bound and in front */
    public static boolean resumed;
    /** the start-up gate (consent dialog or none) let ads and logins be reported */
    public static boolean canReport;
    /** a pay step is in progress: set when a rewarded ad (AdHelper.checkAdAllowed) or a check-in (CheckInController.startCheckIn) starts, cleared by markPayReady */
    public static boolean busy;
    public static boolean loginPending;
    public static double balance;

    private PaySdk() {
    }

    /** Binds the game screen: every part of this package shows its dialogs and ads on it. */
    public static void attach(LifecycleOwner owner, Activity act) {
        lifecycleOwner = owner;
        activity = act;
        AdLauncher.bind(act, owner);
        RewardManager.init(act, owner);
        IntentDispatcher.setCurrentActivity(act);
        CheckInController.currentActivity = act;
        resumed = true;
    }

    private static LifecycleOwner owner() {
        return lifecycleOwner != null ? lifecycleOwner : ProcessLifecycleOwner.get();
    }

    /** The game asks for its balance: reload the user and tell the game. */
    public static void onResume() {
        resumed = true;
        loadUserInfo();
    }

    /** A game round ended: settle what it earned. */
    public static void resume() {
        RewardManager.settleRewards();
    }

    /** The game opens the cash screen (the withdraw screen; nothing else in the game starts it). */
    public static void showSplash() {
        if (activity != null) {
            OfferWallManager.INSTANCE.openOfferWall(activity);
        }
    }

    /** The game reached a level: the daily check-in opens from the level the login's session record names. */
    public static void postStartupCheck(int level) {
        if (activity != null && !busy && level >= AppEnvironment.INSTANCE.loadConfig().getLevel()) {
            CheckInController.showCheckInDialog(activity);
        }
    }

    /** Ad revenue earned while the pay flow is on goes to the balance. */
    public static void startPayment(double revenue) {
        if (revenue > 0) {
            balance += revenue;
            notifyBalance();
        }
    }

    public static void notifyAdFinished() {
        busy = false;
        RewardManager.notifyRewardState(true);
    }

    /** The game's rate: the withdraw ratio the server gave at login. */
    public static String getSdkTag() {
        return String.valueOf(AppEnvironment.ratio);
    }

    /** The balance as the game shows it, in the offer wall's currency. */
    public static String formatAmount() {
        return OfferWallManager.INSTANCE.formatAmount(getBalance(), false);
    }

    public static double getBalance() {
        return balance;
    }

    /** The offer-wall SDK gave up (cancelled): nothing is pending any more. */
    public static void reset() {
        busy = false;
        loginPending = false;
    }

    /** The offer wall's pay state: nothing in the pay flow reads it (its one caller reloads the balance next). */
    public static void notifyFlag(boolean success) {
    }

    /** The pay state changed on the server: reload the user's balance. */
    public static void refreshOrder() {
        loadUserInfo();
    }

    public static void notifyReady() {
        busy = false;
        notifyBalance();
    }

    /** Logs in again: the balance is the one the answered session record gives; a failed login stays pending. */
    public static void loadUserInfo() {
        OutsideBridge.INSTANCE.observeConfig(owner(), new ResultCallback<TrackingRecord>() {
            @Override
            public void onSuccess(TrackingRecord record) {
                balance = record.getPrice();
                loginPending = false;
                notifyBalance();
            }

            @Override
            public void onError(Exception e) {
                loginPending = true;
                notifyBalance();
            }
        });
    }

    /** The offer wall closed: what it paid shows after a reload. */
    public static void retryPayment() {
        refreshOrder();
    }

    /** The network came back: a login that failed before is tried again. */
    public static void retryLogin() {
        if (loginPending) {
            loadUserInfo();
        }
    }

    /** A pay step ended (no ad, closed, failed): the game may go on. */
    public static void markPayReady() {
        busy = false;
    }

    public static void checkOrderStatus() {
        loadUserInfo();
    }

    public static void reportLogin() {
        if (canReport) {
            loadUserInfo();
        }
    }

    private static void notifyBalance() {
        GameSdkManager manager = GameSdkManager.getInstance();
        if (manager.getGameListener() != null) {
            manager.getGameListener().uB(String.valueOf(balance), formatAmount(), balance);
        }
    }
}
