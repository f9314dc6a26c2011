/*
 * Resolves remote files named by a key into the app cache directory, and also holds small UI and
 * formatting helpers. `downloadToFile` is the shared download step: `fetchCachedFile`,
 * `fetchCachedFilePath` and `fetchFileWithCallback` first check the cache, then look up a URL in
 * `ContentRepository`, and only download when that URL is non-empty. `fetchCachedFile` chains into
 * `fetchCachedFilePath`, so one call yields a pair of paths, each empty when that file could not
 * be obtained. The remaining static helpers share no state with the cache methods and can be
 * called in any order.
 */
package com.ixtefen.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixtefen.aa.R;
import com.ixtefen.app.model.ContentRepository;
import com.ixtefen.app.model.ConfigHolder;
import com.ixtefen.app.outside.OfferWallManager;
import com.ixtefen.app.listener.StringPairListener;
import com.ixtefen.app.ui.activity.WebViewActivity;
import com.squareup.picasso.Picasso;
import com.elrovik.animalcrushmatch.StringDecryptor;
import melvovel.CacheUtils;
import melvovel.StringResources;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Random;

/**
 * Static helpers only; the sole shared state is read from outside singletons such as
 * `ContentRepository.INSTANCE`, `OfferWallManager.INSTANCE` and `ConfigHolder`.
 */
public class CacheImageUtils {
    /**
     * Completion callback for a single file: `onSuccess` receives the absolute path of the usable
     * file, and `onFailure` carries no cause.
     */
    public interface DownloadCallback {
        void onFailure();

        void onSuccess(String str);
    }

    /**
     * Glide downloads the URL as a `File` in its own cache, and the listener then copies that file
     * to `outputFilePath`. Both listener methods return false, so Glide still runs its normal
     * handling after the callback. `submit()` starts the request without a view target, so the
     * result arrives only through `downloadCallback`, never as a return value.
     */
    public static void downloadToFile(Context context, String imageUrl, final String outputFilePath, final DownloadCallback downloadCallback) {
        Glide.with(context).asFile().load(imageUrl).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                downloadCallback.onFailure();
                return false;
            }

            @Override
            public boolean onResourceReady(File file, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                // The copy can fail even after a good download, and that failure is reported
                // through `onFailure`, just like a load error.
                if (FileUtils.copy(file.getAbsolutePath(), outputFilePath)) {
                    StringDecryptor.decrypt("", "");
                    StringDecryptor.decrypt("", "");
                    downloadCallback.onSuccess(outputFilePath);
                } else {
                    StringDecryptor.decrypt("", "");
                    StringDecryptor.decrypt("", "");
                    downloadCallback.onFailure();
                }
                return false;
            }
        }).submit();
    }

    /**
     * First stage of a two-file lookup: it obtains the file keyed by `flag`, then always continues
     * into `fetchCachedFilePath` with the path it found, or "" when it found none. The second file
     * is therefore still attempted when the first one fails, and the listener fires exactly once
     * per stage-two outcome.
     */
    public static void fetchCachedFile(Context context, String flag, StringPairListener listener) {
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        String cacheFileName = flag + StringDecryptor.decrypt("", "");
        boolean isCached = CacheUtils.isCached(CacheUtils.cacheDirName, cacheFileName);
        // The directory and file name are joined by plain string concatenation, so any path
        // separator has to be part of `CacheUtils.cacheDirName` itself.
        File cachedFile = new File(Utils.getApp().getCacheDir(), CacheUtils.cacheDirName + cacheFileName);
        if (isCached) {
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
            cachedFile.getAbsolutePath();
            // Argument order matters: the found path goes into the `flag` parameter, which is
            // passed through to the listener unchanged, and the original key goes into
            // `cacheName`.
            fetchCachedFilePath(context, cachedFile.getAbsolutePath(), flag, listener);
            return;
        }
        // A file that is not cached is downloaded only if the repository gives a non-empty label
        // URL for this key; otherwise stage one is treated as failed.
        String idUrl = ContentRepository.INSTANCE.getLabelByName(flag);
        if (!StringUtils.isEmpty(idUrl)) {
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
            downloadToFile(context, idUrl, cachedFile.getAbsolutePath(), new DownloadCallback() {
                @Override
                public void onSuccess(String str) {
                    StringDecryptor.decrypt("", "");
                    StringDecryptor.decrypt("", "");
                    CacheImageUtils.fetchCachedFilePath(context, str, flag, listener);
                }

                @Override
                public void onFailure() {
                    StringDecryptor.decrypt("", "");
                    StringDecryptor.decrypt("", "");
                    StringDecryptor.decrypt("", "");
                    CacheImageUtils.fetchCachedFilePath(context, "", flag, listener);
                }
            });
            return;
        }
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        fetchCachedFilePath(context, "", flag, listener);
    }

    /**
     * Second stage: `flag` is only echoed back as the first value of `listener.onResult`, while
     * `cacheName` picks the cache entry and the repository description URL. For example, a cached
     * first file plus a failed second download gives `onResult(firstPath, "")`. The listener is
     * called synchronously on a cache hit or a missing URL, and asynchronously after a download.
     */
    public static void fetchCachedFilePath(Context context, String flag, String cacheName, StringPairListener listener) {
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        String cacheFileName = cacheName + StringDecryptor.decrypt("", "");
        boolean isCached = CacheUtils.isCached(CacheUtils.cacheDirName, cacheFileName);
        final File cacheFile = new File(Utils.getApp().getCacheDir(), CacheUtils.cacheDirName + cacheFileName);
        if (isCached) {
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
            cacheFile.getAbsolutePath();
            // A cache hit reports `getPath()` while the download branch reports the absolute path
            // given to `downloadToFile`. Both point to the same file because it was built from the
            // absolute cache directory.
            listener.onResult(flag, cacheFile.getPath());
            return;
        }
        String path = ContentRepository.INSTANCE.getDescByName(cacheName);
        if (!StringUtils.isEmpty(path)) {
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
            downloadToFile(context, path, cacheFile.getAbsolutePath(), new DownloadCallback() {
                @Override
                public void onSuccess(String filePath) {
                    StringDecryptor.decrypt("", "");
                    StringDecryptor.decrypt("", "");
                    listener.onResult(flag, filePath);
                }

                @Override
                public void onFailure() {
                    StringDecryptor.decrypt("", "");
                    StringDecryptor.decrypt("", "");
                    StringDecryptor.decrypt("", "");
                    listener.onResult(flag, "");
                }
            });
            return;
        }
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        listener.onResult(flag, "");
    }

    /**
     * Multiplies by the system display density and adds 0.5 before truncating, which rounds
     * non-negative values to the nearest pixel. For example, density 2.75 and 10 dp give 27.5 +
     * 0.5 = 28.0, so the result is 28.
     */
    public static int dpToPx(float dp) {
        return (int) ((Resources.getSystem().getDisplayMetrics().density * dp) + 0.5f);
    }

    /**
     * Applies three corrections to the text as it changes. Each rule reassigns `charSequence`, so
     * later rules check the corrected text rather than the raw input. Each `setText` call runs
     * this watcher again on the new text.
     */
    public static void limitDecimalInput(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Truncates to the marker's first character plus two more. For example, with the
                // marker at index 2 in a 7-character text, 7 - 1 - 2 = 4 > 2, so only the first 5
                // characters are kept. On the re-entrant call the count is exactly 2, so this rule
                // stops repeating.
                if (charSequence.toString().contains(StringDecryptor.decrypt("", "")) && charSequence.length() - 1 - charSequence.toString().indexOf(StringDecryptor.decrypt("", "")) > 2) {
                    charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(StringDecryptor.decrypt("", "")) + 3);
                    editText.setText(charSequence);
                    editText.setSelection(charSequence.length());
                }
                // When the trimmed text equals the decrypted value exactly, a decrypted prefix is
                // added in front and the cursor is placed at index 2.
                if (charSequence.toString().trim().equals(StringDecryptor.decrypt("", ""))) {
                    charSequence = StringDecryptor.decrypt("", "") + charSequence;
                    editText.setText(charSequence);
                    editText.setSelection(2);
                }
                // A trimmed length above 1 guarantees at least two characters, so `charAt(1)` is
                // in range. When the second character is not '.', the text is cut back to its
                // first character.
                if (charSequence.toString().startsWith(StringDecryptor.decrypt("", "")) && charSequence.toString().trim().length() > 1 && charSequence.toString().charAt(1) != '.') {
                    editText.setText(charSequence.subSequence(0, 1));
                    editText.setSelection(1);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * The first `OfferWallManager` source check that matches picks the base `num`, so the order of
     * the checks decides the result when several are true. `nextInt(num) + num` yields a value
     * from `num` to `2*num - 1`; for example, 36 gives 36 to 71, and the fallback of 10 gives 10
     * to 19.
     */
    public static String randomCountText() {
        int num;
        if (OfferWallManager.INSTANCE.isSourceA()) {
            num = 36;
        } else if (OfferWallManager.INSTANCE.isSourceE()) {
            num = 825;
        } else if (OfferWallManager.INSTANCE.isSourceC()) {
            num = 155372;
        } else if (OfferWallManager.INSTANCE.isSourceB()) {
            num = 14291;
        } else if (OfferWallManager.INSTANCE.isSourceF()) {
            num = 1476;
        } else if (OfferWallManager.INSTANCE.isSourceJ()) {
            num = 376;
        } else if (OfferWallManager.INSTANCE.isSourceH()) {
            num = 47;
        } else if (OfferWallManager.INSTANCE.isSourceG()) {
            num = 586;
        } else if (OfferWallManager.INSTANCE.isSourceD()) {
            num = 51;
        } else if (OfferWallManager.INSTANCE.isSourceI()) {
            num = 610;
        } else {
            num = 10;
        }
        int count = new Random().nextInt(num) + num;
        // Uses the default-locale number format unless the Chinese-locale check passes, in which
        // case an explicitly built `Locale` is used; the applied pattern then fixes the output
        // shape.
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance();
        if (OfferWallManager.INSTANCE.isChineseLocale()) {
            decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(new Locale(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
        }
        decimalFormat.applyPattern(StringDecryptor.decrypt("", ""));
        return decimalFormat.format((double) count);
    }

    /**
     * Reads one application meta-data entry; 128 is `PackageManager.GET_META_DATA`, which is
     * needed for `metaData` to be filled in. An empty value is replaced by a fallback string. A
     * failed package lookup keeps the initial value, so a string is always returned.
     */
    public static String getManifestMetaString() {
        String metaString = StringDecryptor.decrypt("", "");
        try {
            metaString = Utils.getApp().getPackageManager().getApplicationInfo(Utils.getApp().getPackageName(), 128).metaData.getString(StringDecryptor.decrypt("", ""));
            if (StringUtils.isEmpty(metaString)) {
                metaString = StringDecryptor.decrypt("", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return metaString;
    }

    /**
     * Splits positive seconds into hour, minute and second parts. Non-positive input returns a
     * fixed string at once. Each part starts from a default string and is overwritten only when a
     * non-zero amount exists. Any part shorter than two characters gets a prefix, and the parts
     * are joined with separator strings.
     */
    public static String formatDuration(long seconds) {
        String hour;
        String minute;
        String second;
        if (seconds <= 0) {
            return StringDecryptor.decrypt("", "");
        }
        String hour2 = StringDecryptor.decrypt("", "");
        String minute2 = StringDecryptor.decrypt("", "");
        String second2 = StringDecryptor.decrypt("", "");
        // `seconds % 3600` is always below 3600, so the cast to `int` cannot overflow.
        int remain = (int) (seconds % 3600);
        if (seconds >= 3600) {
            hour2 = String.valueOf(seconds / 3600);
            // Trace for 3725: hour is "1" and remain is 125, which gives minute "2" and second
            // "5". If remain is below 60, only the second is set and the minute keeps its default.
            // If remain is 0, both keep their defaults.
            if (remain != 0) {
                if (remain >= 60) {
                    minute2 = String.valueOf(remain / 60);
                    int s = remain % 60;
                    if (s != 0) {
                        second2 = String.valueOf(s);
                    }
                } else {
                    second2 = String.valueOf(remain);
                }
            }
            hour = hour2;
            minute = minute2;
            second = second2;
        } else {
            // Below one hour the minute is always written, even as "0" for 59 seconds, while the
            // hour keeps its default. Hours of 100 or more are left unpadded and untruncated.
            minute = String.valueOf(seconds / 60);
            long s2 = seconds % 60;
            if (s2 != 0) {
                second2 = String.valueOf(s2);
            }
            hour = hour2;
            second = second2;
        }
        if (hour.length() < 2) {
            hour = StringDecryptor.decrypt("", "") + hour;
        }
        if (minute.length() < 2) {
            minute = StringDecryptor.decrypt("", "") + minute;
        }
        if (second.length() < 2) {
            second = StringDecryptor.decrypt("", "") + second;
        }
        return hour + StringDecryptor.decrypt("", "") + minute + StringDecryptor.decrypt("", "") + second;
    }

    /**
     * Uses the same repository label lookup as the cache methods but loads through Picasso and
     * never touches the cache files. The placeholder is shown while loading and on error, and is
     * set directly when there is no URL.
     */
    public static void loadImage(ImageView imgView, String filName) {
        String idUrl = ContentRepository.INSTANCE.getLabelByName(filName);
        if (!StringUtils.isEmpty(idUrl)) {
            Picasso.get().load(idUrl).placeholder(R.mipmap.image_placeholder).error(R.mipmap.image_placeholder).into(imgView);
        } else {
            imgView.setImageResource(R.mipmap.image_placeholder);
        }
    }

    /**
     * Single-file variant that reports through `DownloadCallback`. `onSuccess` fires synchronously
     * on a cache hit, and `onFailure` fires synchronously when no URL exists. Only a download
     * delivers its result later, so callers must handle both timings.
     */
    public static void fetchFileWithCallback(Context context, String appID, DownloadCallback callback) {
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        String cacheFileName = appID + StringDecryptor.decrypt("", "");
        boolean isCached = CacheUtils.isCached(CacheUtils.cacheDirName, cacheFileName);
        File cachedFile = new File(Utils.getApp().getCacheDir(), CacheUtils.cacheDirName + cacheFileName);
        if (isCached) {
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
            cachedFile.getAbsolutePath();
            callback.onSuccess(cachedFile.getAbsolutePath());
            return;
        }
        String idUrl = ContentRepository.INSTANCE.getLabelByName(appID);
        if (!StringUtils.isEmpty(idUrl)) {
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
            downloadToFile(context, idUrl, cachedFile.getAbsolutePath(), new DownloadCallback() {
                @Override
                public void onSuccess(String outputFilePath) {
                    StringDecryptor.decrypt("", "");
                    StringDecryptor.decrypt("", "");
                    callback.onSuccess(outputFilePath);
                }

                @Override
                public void onFailure() {
                    StringDecryptor.decrypt("", "");
                    StringDecryptor.decrypt("", "");
                    StringDecryptor.decrypt("", "");
                    callback.onFailure();
                }
            });
            return;
        }
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        callback.onFailure();
    }

    /**
     * Always adds the extra taken from the decrypted string resource. A second extra holds the
     * config title when source A is active, or the subtitle when source C is active; any other
     * source adds no second extra.
     */
    public static void startResultActivity(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(StringDecryptor.decrypt("", ""), StringResources.getDecryptedString(context, R.string.web_view_extra));
        if (OfferWallManager.INSTANCE.isSourceA()) {
            intent.putExtra(StringDecryptor.decrypt("", ""), ConfigHolder.getInstance().getConfig().getTitle());
        } else if (OfferWallManager.INSTANCE.isSourceC()) {
            intent.putExtra(StringDecryptor.decrypt("", ""), ConfigHolder.getInstance().getConfig().getSubtitle());
        }
        context.startActivity(intent);
    }

    /**
     * Maps a code to a display name in two steps. The first switch picks a candidate by
     * `hashCode()`, and `equals` confirms it so that a hash collision cannot select the wrong
     * entry. The second switch returns the name for the confirmed index. `c` starts at 65535,
     * which matches no case, so an unknown code is returned unchanged. A null `code` throws at
     * `hashCode()`.
     */
    public static String mapCodeToName(String code) {
        char c = 65535;
        switch (code.hashCode()) {
            case 64672:
                if (code.equals(StringDecryptor.decrypt("", ""))) {
                    c = 0;
                    break;
                }
                break;
            case 66044:
                if (code.equals(StringDecryptor.decrypt("", ""))) {
                    c = 9;
                    break;
                }
                break;
            case 72343:
                if (code.equals(StringDecryptor.decrypt("", ""))) {
                    c = 2;
                    break;
                }
                break;
            case 72653:
                if (code.equals(StringDecryptor.decrypt("", ""))) {
                    c = 1;
                    break;
                }
                break;
            case 73683:
                if (code.equals(StringDecryptor.decrypt("", ""))) {
                    c = 5;
                    break;
                }
                break;
            case 74704:
                if (code.equals(StringDecryptor.decrypt("", ""))) {
                    c = 4;
                    break;
                }
                break;
            case 76838:
                if (code.equals(StringDecryptor.decrypt("", ""))) {
                    c = 7;
                    break;
                }
                break;
            case 79192:
                if (code.equals(StringDecryptor.decrypt("", ""))) {
                    c = 8;
                    break;
                }
                break;
            case 81503:
                if (code.equals(StringDecryptor.decrypt("", ""))) {
                    c = 10;
                    break;
                }
                break;
            case 83022:
                if (code.equals(StringDecryptor.decrypt("", ""))) {
                    c = 6;
                    break;
                }
                break;
            case 84326:
                if (code.equals(StringDecryptor.decrypt("", ""))) {
                    c = 3;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                return StringDecryptor.decrypt("", "");
            case 1:
                return StringDecryptor.decrypt("", "");
            case 2:
                return StringDecryptor.decrypt("", "");
            case 3:
                return StringDecryptor.decrypt("", "");
            case 4:
                return StringDecryptor.decrypt("", "");
            case 5:
                return StringDecryptor.decrypt("", "");
            case 6:
                return StringDecryptor.decrypt("", "");
            case 7:
                return StringDecryptor.decrypt("", "");
            case 8:
                return StringDecryptor.decrypt("", "");
            case 9:
                return StringDecryptor.decrypt("", "");
            case 10:
                return StringDecryptor.decrypt("", "");
            default:
                return code;
        }
    }

    /**
     * True only for types 1 and 3.
     */
    public static boolean isSpecialType(int type) {
        return type == 1 || type == 3;
    }
}
