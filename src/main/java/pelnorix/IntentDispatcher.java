/*
 * Routes a stored Intent to one of several in-app actions and then hands it back through a
 * listener. Callers set pendingIntent, resultListener and optionally currentActivity through the
 * static fields, then call dispatch. The action code comes either straight from an int extra, when
 * a marker string extra equals an expected value, or from a JSON string extra whose fields are
 * also copied back into the Intent. Ad and reward actions branch on GameSdkManager's threshold,
 * and offer-wall actions prefer currentActivity over the top activity.
 */
package pelnorix;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixtefen.app.outside.OfferWallManager;
import com.ixtefen.game.listener.ValueCallback;
import com.ixtefen.cc.outside.GameSdkManager;

import com.elrovik.animalcrushmatch.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentDispatcher {

    /**
     * Set by callers before dispatch and set to null after each handled dispatch, so a second call
     * without a new Intent takes the null branch.
     */
    public static Intent pendingIntent;
    /**
     * Receives the Intent after handling and is called without a null check on every handled path,
     * so it must be assigned before dispatch runs with a pending Intent.
     */
    public static ValueCallback<Intent> resultListener;
    /**
     * 处理过程中可能会依赖 Activity，所以这里提供个变量随时更新
     */
    public static Activity currentActivity;

    /**
     * 分发待处理的 Intent：按其中的动作执行，然后回调并清空
     */
    public static void dispatch() {
        // With nothing pending, dispatch only starts the service through ServiceStarter and
        // returns without calling the listener.
        if (pendingIntent == null) {
            ServiceStarter.start();
            return;
        }
        // First format: a non-empty string extra whose value equals a fixed expected string, after
        // which the action id is read straight from an int extra.
        if (!StringUtils.isEmpty(pendingIntent.getStringExtra(StringDecryptor.decrypt("", "")))
                && StringDecryptor.decrypt("", "").equals(pendingIntent.getStringExtra(StringDecryptor.decrypt("", "")))) {
            // Defaults to -1 when the extra is absent, which falls to the default branch, so no
            // action runs before the callback.
            int actionids = pendingIntent.getIntExtra(StringDecryptor.decrypt("", ""), -1);
            switch (actionids) {
                case 1:
                case 9:
                    // The threshold picks the outcome: 1 does nothing, 2 shows RewardManager's box
                    // with argument 4, and any other value, for example 0, passes 4 to the game
                    // listener's nSD.
                    int adShow = GameSdkManager.getInstance().getThreshold();
                    switch (adShow) {
                        case 1:
                            break;
                        case 2:
                            RewardManager.showRewardBox(4);
                            break;
                        default:
                            GameSdkManager.getInstance().getGameListener().nSD(4);
                            break;
                    }
                    break;
                case 3:
                    // Falls back to the top activity only when no currentActivity was set, and
                    // only if that activity is still alive; otherwise the offer wall is skipped
                    // without notice.
                    if (currentActivity == null) {
                        Activity activity = ActivityUtils.getTopActivity();
                        if (ActivityUtils.isActivityAlive(activity)) {
                            OfferWallManager.INSTANCE.openOfferWall(activity);
                        }
                    } else {
                        OfferWallManager.INSTANCE.openOfferWall(currentActivity);
                    }
                    break;
                case 6:
                    // Same threshold routing as actions 1 and 9, but with argument 5.
                    int adopen = GameSdkManager.getInstance().getThreshold();
                    switch (adopen) {
                        case 1:
                            break;
                        case 2:
                            RewardManager.showRewardBox(5);
                            break;
                        default:
                            GameSdkManager.getInstance().getGameListener().nSD(5);
                            break;
                    }
                    break;
                case 8:
                    if (currentActivity == null) {
                        if (ActivityUtils.isActivityAlive(ActivityUtils.getTopActivity())) {
                            OfferWallManager.INSTANCE.postDialog(ActivityUtils.getTopActivity());
                        }
                    } else {
                        OfferWallManager.INSTANCE.postDialog(currentActivity);
                    }
                    break;
                case 10:
                    if (ActivityUtils.isActivityAlive(ActivityUtils.getTopActivity())) {
                        ActivityOpener.open(currentActivity);
                    }
                    break;
                default:
                    break;
            }
            // The callback runs before clearing so the listener gets this Intent; clearing
            // afterwards keeps a later dispatch from replaying it.
            resultListener.onValue(pendingIntent);
            pendingIntent = null;
        } else if (!StringUtils.isEmpty(pendingIntent.getStringExtra(StringDecryptor.decrypt("", "")))) {
            try {
                JSONObject team = new JSONObject(pendingIntent.getStringExtra(StringDecryptor.decrypt("", "")));
                // Writes into the pending Intent before any action runs, so the listener later
                // gets the Intent with fields copied from the JSON.
                pendingIntent.putExtra(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                String head = StringDecryptor.decrypt("", "");
                head = team.toString();
                // A long field missing from the JSON is stored as 0.
                pendingIntent.putExtra(StringDecryptor.decrypt("", ""), team.optLong(StringDecryptor.decrypt("", ""), 0L));
                // The action switch mirrors the first format case for case; a missing field yields
                // -1 and no action.
                int actions = team.optInt(StringDecryptor.decrypt("", ""), -1);
                switch (actions) {
                    case 1:
                    case 9:
                        int adShow = GameSdkManager.getInstance().getThreshold();
                        switch (adShow) {
                            case 1:
                                break;
                            case 2:
                                RewardManager.showRewardBox(4);
                                break;
                            default:
                                GameSdkManager.getInstance().getGameListener().nSD(4);
                                break;
                        }
                        break;
                    case 3:
                        if (currentActivity == null) {
                            Activity activity = ActivityUtils.getTopActivity();
                            if (ActivityUtils.isActivityAlive(activity)) {
                                OfferWallManager.INSTANCE.openOfferWall(activity);
                            }
                        } else {
                            OfferWallManager.INSTANCE.openOfferWall(currentActivity);
                        }
                        break;
                    case 6:
                        int adopen = GameSdkManager.getInstance().getThreshold();
                        switch (adopen) {
                            case 1:
                                break;
                            case 2:
                                RewardManager.showRewardBox(5);
                                break;
                            default:
                                GameSdkManager.getInstance().getGameListener().nSD(5);
                                break;
                        }
                        break;
                    case 8:
                        if (currentActivity == null) {
                            if (ActivityUtils.isActivityAlive(ActivityUtils.getTopActivity())) {
                                OfferWallManager.INSTANCE.postDialog(ActivityUtils.getTopActivity());
                            }
                        } else {
                            OfferWallManager.INSTANCE.postDialog(currentActivity);
                        }
                        break;
                    case 10:
                        if (ActivityUtils.isActivityAlive(ActivityUtils.getTopActivity())) {
                            ActivityOpener.open(currentActivity);
                        }
                        break;
                    default:
                        break;
                }
                // Copies the int field only when present; -1 is the absence sentinel, so a JSON
                // value of exactly -1 is skipped too.
                if (team.optInt(StringDecryptor.decrypt("", ""), -1) != -1) {
                    pendingIntent.putExtra(StringDecryptor.decrypt("", ""), team.optInt(StringDecryptor.decrypt("", ""), 0));
                }
                // Same presence rule for the long field, with -1L as the sentinel.
                if (team.optLong(StringDecryptor.decrypt("", ""), -1L) != -1L) {
                    pendingIntent.putExtra(StringDecryptor.decrypt("", ""), team.optLong(StringDecryptor.decrypt("", ""), 0L));
                }
                // The whole JSON text is written back as a string extra before the callback.
                pendingIntent.putExtra(StringDecryptor.decrypt("", ""), team.toString());
                resultListener.onValue(pendingIntent);
                pendingIntent = null;
            } catch (JSONException exception) {
                exception.printStackTrace();
                resultListener.onValue(pendingIntent);
                pendingIntent = null;
            }
        }
    }

    /**
     * Lets screens update the activity that the offer-wall actions use in place of the top
     * activity.
     */
    public static void setCurrentActivity(Activity activity) {
        IntentDispatcher.currentActivity = activity;
    }
}
