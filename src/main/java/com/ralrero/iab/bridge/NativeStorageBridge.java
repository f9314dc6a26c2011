/*
 * Gives ad JavaScript native key/value and file storage. Each entry point first calls checkArgs,
 * then URL-decodes its arguments and runs them through the codec. Values travel as Base64. Results
 * go back through nativeStorage calls evaluated in the view, and every failure becomes a single
 * generic error event. Preference keys are "name/key" pairs. Files live only in a private
 * nativestorage folder under the app's files directory.
 */
package com.ralrero.iab.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrero.iab.mraid.MraidView;
import com.ralrero.iab.utils.AppUtils;
import com.ralrero.iab.utils.StringCodec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;

public final class NativeStorageBridge {


    private static final boolean assertionsDisabled = true;

    public static final StringCodec codec = new StringCodec();

    // Splits "preferencesName/key" into its two parts.
    public static Pair<String, String> splitKey(@NonNull String key) {
        // A decoded key without a slash throws ArrayIndexOutOfBoundsException, which the callers'
        // catch turns into an internal error event. "ads/score/x" yields ("ads", "score"), and the
        // rest is dropped.
        String[] sa = key.split("/");
        return new Pair<>(sa[0], sa[1]);
    }

    public static void reportInternalError(@Nullable MraidView mraidView) {
        if (mraidView != null) {
            mraidView.evaluateJs("nativeStorage.fireErrorEvent('internal error');");
        }
    }

    public static void readDefaults(@Nullable MraidView mraidView, @Nullable String cbid) {
        if (checkArgs(mraidView, cbid)) {
            return;
        }

        try {
            String str = codec.decode(URLDecoder.decode(cbid, "UTF-8"));
            Pair<String, String> pair = splitKey(str);
            if (checkArgs(mraidView, pair.first, pair.second)) {
                return;
            }
            if (!assertionsDisabled && mraidView == null) {
                throw new AssertionError();
            }

            SharedPreferences prefs = mraidView.getContext().getApplicationContext()
                    .getSharedPreferences(pair.first, Context.MODE_PRIVATE);
            // A missing key returns "". The checkArgs call below then treats it like an empty
            // stored value and reports an error instead of succeeding.
            String value = prefs.getString(pair.second, "");
            if (checkArgs(mraidView, value)) {
                return;
            }
            if (!assertionsDisabled && value == null) {
                throw new AssertionError();
            }

            if (!assertionsDisabled && cbid == null) {
                throw new AssertionError();
            }

            // The caller's id is sent back still URL-encoded, exactly as received, so the page can
            // match the reply to its request. The value is re-encoded as Base64 from its bytes in
            // the platform default charset.
            invokeJs(mraidView, "fireReadDefaultsSuccessEvent", cbid,
                    Base64.encodeToString(value.getBytes(), Base64.NO_WRAP));
        } catch (Throwable t) {
            t.printStackTrace();
            reportInternalError(mraidView);
        }
    }

    public static void writeDefaults(@Nullable MraidView mraidView,
                                     @Nullable String key,
                                     @Nullable String value) {

        if (checkArgs(mraidView, key, value)) {
            return;
        }

        try {
            String decodedKey = codec.decode(URLDecoder.decode(key, "UTF-8"));
            // The value is URL-decoded and then Base64-decoded. Malformed Base64 throws
            // IllegalArgumentException, which is caught below and reported.
            byte[] decodedBytes = Base64.decode(URLDecoder.decode(value, "UTF-8"), Base64.NO_WRAP);
            Pair<String, String> pair = splitKey(decodedKey);
            if (checkArgs(mraidView, pair.first, pair.second)) {
                return;
            }
            if (!assertionsDisabled && mraidView == null) {
                throw new AssertionError();
            }
            SharedPreferences prefs = mraidView.getContext().getApplicationContext()
                    .getSharedPreferences(pair.first, Context.MODE_PRIVATE);
            // apply() writes asynchronously, and no success event is sent. The page only hears
            // back from this method on failure.
            prefs.edit().putString(pair.second, new String(decodedBytes)).apply();
        } catch (Throwable t) {
            t.printStackTrace();
            reportInternalError(mraidView);
        }
    }

    // Reports an error and returns true when the view is unusable or any argument is empty.
    public static boolean checkArgs(@Nullable MraidView mraidView, @Nullable String... args) {
        // A null, destroyed or context-less view counts as unusable. In that case the error is
        // routed to reportInternalError, which does nothing for a null view.
        if (mraidView == null || mraidView.isDestroyed() || mraidView.getContext() == null) {
            reportInternalError(mraidView);
            return true;
        }

        if (args != null) {
            for (String s : args) {
                if (TextUtils.isEmpty(s)) {
                    reportInternalError(mraidView);
                    return true;
                }
            }
        }

        return false;
    }

    public static void invokeJs(@Nullable MraidView mraidView,
                                @NonNull String func,
                                @NonNull String args1,
                                @NonNull String args2) {
        if (mraidView != null) {
            // Each argument is wrapped in double quotes. For example, ("fireReadFileSuccessEvent",
            // "abc", "Zm9v") evaluates nativeStorage.fireReadFileSuccessEvent("abc", "Zm9v");.
            mraidView.evaluateJs(String.format("nativeStorage.%s(\"%s\", \"%s\");", func, args1, args2));
        }
    }

    // The ad content's files live in a folder of their own under the app's files, so they cannot
    // replace the host app's files; a name that leads out of that folder is refused.
    private static File storageFile(@NonNull Context context, @NonNull String name) throws IOException {
        File dir = new File(context.getFilesDir(), "nativestorage");
        File file = new File(dir, name);
        // Only direct children of the folder pass this check. "a.txt" has the folder as its parent
        // and is accepted. "../x" resolves to the files directory, and "sub/x" has
        // nativestorage/sub as its parent, so both throw.
        if (!dir.getCanonicalFile().equals(file.getCanonicalFile().getParentFile())) {
            throw new IOException("File name leaves its folder: " + name);
        }
        return file;
    }

    public static void readFile(@Nullable MraidView mraidView, @Nullable String hash) {
        if (checkArgs(mraidView, hash)) {
            return;
        }

        FileInputStream input = null;
        ByteArrayOutputStream bao = null;

        try {
            String str = codec.decode(URLDecoder.decode(hash, "UTF-8"));
            if (!assertionsDisabled && mraidView == null) {
                throw new AssertionError();
            }
            Context appCtx = mraidView.getContext().getApplicationContext();
            File file = storageFile(appCtx, str);
            // A missing file and an empty file both produce the generic error event rather than an
            // empty success.
            if (file != null && file.exists()) {
                input = new FileInputStream(file);
                bao = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int num;
                if (input != null) {
                    while ((num = input.read(buffer)) != -1) {
                        bao.write(buffer, 0, num);
                    }
                }

                byte[] contentBytes = bao.toByteArray();
                if (contentBytes.length > 0) {
                    if (!assertionsDisabled && hash == null) {
                        throw new AssertionError();
                    }
                    // The reply carries the request's still-encoded hash and the file bytes as
                    // Base64 with no line breaks.
                    invokeJs(mraidView, "fireReadFileSuccessEvent", hash,
                            Base64.encodeToString(contentBytes, Base64.NO_WRAP));
                } else {
                    reportInternalError(mraidView);
                }
            } else {
                reportInternalError(mraidView);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            reportInternalError(mraidView);
        } finally {
            // Runs on success, failure and early error alike, so the input stream is released in
            // every case.
            AppUtils.closeQuietly(input);
            AppUtils.closeQuietly(bao);
        }
    }

    public static void writeFile(@Nullable MraidView mraidView,
                                 @Nullable String hash,
                                 @Nullable String content) {
        if (checkArgs(mraidView, hash, content)) {
            return;
        }

        FileOutputStream fos = null;

        try {
            String string = codec.decode(URLDecoder.decode(hash, "UTF-8"));
            byte[] decodedBytes = Base64.decode(URLDecoder.decode(content, "UTF-8"), Base64.NO_WRAP);
            // The decoded content is checked as a string, so content that decodes to zero bytes is
            // refused and reported, and nothing is written.
            if (!checkArgs(mraidView, string, new String(decodedBytes))) {
                if (!assertionsDisabled && mraidView == null) {
                    throw new AssertionError();
                }

                File file = storageFile(mraidView.getContext().getApplicationContext(), string);
                // Creates the nativestorage folder on the first write. A name that leaves the
                // folder has already thrown in storageFile.
                file.getParentFile().mkdirs();
                // Opening without append replaces any earlier content of the same file.
                fos = new FileOutputStream(file);
                fos.write(decodedBytes);
            }

        } catch (Throwable t) {
            t.printStackTrace();
            reportInternalError(mraidView);
        } finally {
            // fos stays null when nothing was opened. The quiet helpers handle that case, as well
            // as failures after opening.
            AppUtils.flushQuietly(fos);
            AppUtils.closeQuietly(fos);
        }
    }
}
