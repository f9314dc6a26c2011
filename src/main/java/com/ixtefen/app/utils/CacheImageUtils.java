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

import com.blankj.utilcode.util.OooOo;
import com.blankj.utilcode.util.o00000;
import com.blankj.utilcode.util.o000OOo;
import com.bumptech.glide.load.OooO00o;
import com.bumptech.glide.load.engine.o00O0O;
import com.bumptech.glide.request.target.OooOOO;
import com.ixtefen.aa.R;
import com.ixtefen.app.model.ContentRepository;
import com.ixtefen.app.model.ConfigHolder;
import com.ixtefen.app.outside.OfferWallManager;
import com.ixtefen.app.listener.StringPairListener;
import com.ixtefen.app.ui.activity.WebViewActivity;
import com.squareup.picasso.Picasso;
import decoder.StringDecoder;
import melvovel.CacheUtils;
import melvovel.StringResources;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Random;

public class CacheImageUtils {
    public interface DownloadCallback {
        void onFailure();

        void onSuccess(String str);
    }

    public static void downloadToFile(Context context, String imageUrl, final String outputFilePath, final DownloadCallback downloadCallback) {
        com.bumptech.glide.OooO0O0.OooOo0(context).OooOOO0().o0ooOoO(imageUrl).o0ooOO0(new com.bumptech.glide.request.OooO<File>() {
            @Override
            public boolean OooO00o(@Nullable o00O0O o00o0o0, Object obj, OooOOO<File> oooOOO, boolean z) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                downloadCallback.onFailure();
                return false;
            }

            @Override
            public boolean OooO0O0(File file, Object obj, OooOOO<File> oooOOO, OooO00o oooO00o, boolean z) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                if (OooOo.OooO0O0(file.getAbsolutePath(), outputFilePath)) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    downloadCallback.onSuccess(outputFilePath);
                } else {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    downloadCallback.onFailure();
                }
                return false;
            }
        }).o0OO00O();
    }

    public static void fetchCachedFile(Context context, String flag, StringPairListener listener) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        String cacheFileName = flag + StringDecoder.decode("", "");
        boolean isCached = CacheUtils.isCached(CacheUtils.cacheDirName, cacheFileName);
        File cachedFile = new File(o00000.OooO00o().getCacheDir(), CacheUtils.cacheDirName + cacheFileName);
        if (isCached) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            cachedFile.getAbsolutePath();
            fetchCachedFilePath(context, cachedFile.getAbsolutePath(), flag, listener);
            return;
        }
        String idUrl = ContentRepository.INSTANCE.getLabelByName(flag);
        if (!o000OOo.OooO0Oo(idUrl)) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            downloadToFile(context, idUrl, cachedFile.getAbsolutePath(), new DownloadCallback() {
                @Override
                public void onSuccess(String str) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    CacheImageUtils.fetchCachedFilePath(context, str, flag, listener);
                }

                @Override
                public void onFailure() {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    CacheImageUtils.fetchCachedFilePath(context, "", flag, listener);
                }
            });
            return;
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        fetchCachedFilePath(context, "", flag, listener);
    }

    public static void fetchCachedFilePath(Context context, String flag, String cacheName, StringPairListener listener) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        String cacheFileName = cacheName + StringDecoder.decode("", "");
        boolean isCached = CacheUtils.isCached(CacheUtils.cacheDirName, cacheFileName);
        final File cacheFile = new File(o00000.OooO00o().getCacheDir(), CacheUtils.cacheDirName + cacheFileName);
        if (isCached) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            cacheFile.getAbsolutePath();
            listener.onResult(flag, cacheFile.getPath());
            return;
        }
        String path = ContentRepository.INSTANCE.getDescByName(cacheName);
        if (!o000OOo.OooO0Oo(path)) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            downloadToFile(context, path, cacheFile.getAbsolutePath(), new DownloadCallback() {
                @Override
                public void onSuccess(String filePath) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    listener.onResult(flag, filePath);
                }

                @Override
                public void onFailure() {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    listener.onResult(flag, "");
                }
            });
            return;
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        listener.onResult(flag, "");
    }

    public static int dpToPx(float dp) {
        return (int) ((Resources.getSystem().getDisplayMetrics().density * dp) + 0.5f);
    }

    public static void limitDecimalInput(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (charSequence.toString().contains(StringDecoder.decode("", "")) && charSequence.length() - 1 - charSequence.toString().indexOf(StringDecoder.decode("", "")) > 2) {
                    charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(StringDecoder.decode("", "")) + 3);
                    editText.setText(charSequence);
                    editText.setSelection(charSequence.length());
                }
                if (charSequence.toString().trim().equals(StringDecoder.decode("", ""))) {
                    charSequence = StringDecoder.decode("", "") + charSequence;
                    editText.setText(charSequence);
                    editText.setSelection(2);
                }
                if (charSequence.toString().startsWith(StringDecoder.decode("", "")) && charSequence.toString().trim().length() > 1 && charSequence.toString().charAt(1) != '.') {
                    editText.setText(charSequence.subSequence(0, 1));
                    editText.setSelection(1);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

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
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance();
        if (OfferWallManager.INSTANCE.isChineseLocale()) {
            decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(new Locale(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        }
        decimalFormat.applyPattern(StringDecoder.decode("", ""));
        return decimalFormat.format((double) count);
    }

    public static String getManifestMetaString() {
        String metaString = StringDecoder.decode("", "");
        try {
            metaString = o00000.OooO00o().getPackageManager().getApplicationInfo(o00000.OooO00o().getPackageName(), 128).metaData.getString(StringDecoder.decode("", ""));
            if (o000OOo.OooO0Oo(metaString)) {
                metaString = StringDecoder.decode("", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return metaString;
    }

    public static String formatDuration(long seconds) {
        String hour;
        String minute;
        String second;
        if (seconds <= 0) {
            return StringDecoder.decode("", "");
        }
        String hour2 = StringDecoder.decode("", "");
        String minute2 = StringDecoder.decode("", "");
        String second2 = StringDecoder.decode("", "");
        int remain = (int) (seconds % 3600);
        if (seconds >= 3600) {
            hour2 = String.valueOf(seconds / 3600);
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
            minute = String.valueOf(seconds / 60);
            long s2 = seconds % 60;
            if (s2 != 0) {
                second2 = String.valueOf(s2);
            }
            hour = hour2;
            second = second2;
        }
        if (hour.length() < 2) {
            hour = StringDecoder.decode("", "") + hour;
        }
        if (minute.length() < 2) {
            minute = StringDecoder.decode("", "") + minute;
        }
        if (second.length() < 2) {
            second = StringDecoder.decode("", "") + second;
        }
        return hour + StringDecoder.decode("", "") + minute + StringDecoder.decode("", "") + second;
    }

    public static void loadImage(ImageView imgView, String filName) {
        String idUrl = ContentRepository.INSTANCE.getLabelByName(filName);
        if (!o000OOo.OooO0Oo(idUrl)) {
            Picasso.get().load(idUrl).placeholder(R.mipmap.image_placeholder).error(R.mipmap.image_placeholder).into(imgView);
        } else {
            imgView.setImageResource(R.mipmap.image_placeholder);
        }
    }

    public static void fetchFileWithCallback(Context context, String appID, DownloadCallback callback) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        String cacheFileName = appID + StringDecoder.decode("", "");
        boolean isCached = CacheUtils.isCached(CacheUtils.cacheDirName, cacheFileName);
        File cachedFile = new File(o00000.OooO00o().getCacheDir(), CacheUtils.cacheDirName + cacheFileName);
        if (isCached) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            cachedFile.getAbsolutePath();
            callback.onSuccess(cachedFile.getAbsolutePath());
            return;
        }
        String idUrl = ContentRepository.INSTANCE.getLabelByName(appID);
        if (!o000OOo.OooO0Oo(idUrl)) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            downloadToFile(context, idUrl, cachedFile.getAbsolutePath(), new DownloadCallback() {
                @Override
                public void onSuccess(String outputFilePath) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    callback.onSuccess(outputFilePath);
                }

                @Override
                public void onFailure() {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    callback.onFailure();
                }
            });
            return;
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        callback.onFailure();
    }

    public static void startResultActivity(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), StringResources.getDecryptedString(context, R.string.web_view_extra));
        if (OfferWallManager.INSTANCE.isSourceA()) {
            intent.putExtra(StringDecoder.decode("", ""), ConfigHolder.getInstance().getConfig().getSourceAExtra());
        } else if (OfferWallManager.INSTANCE.isSourceC()) {
            intent.putExtra(StringDecoder.decode("", ""), ConfigHolder.getInstance().getConfig().getSourceCExtra());
        }
        context.startActivity(intent);
    }

    public static String mapCodeToName(String code) {
        char c = 65535;
        switch (code.hashCode()) {
            case 64672:
                if (code.equals(StringDecoder.decode("", ""))) {
                    c = 0;
                    break;
                }
                break;
            case 66044:
                if (code.equals(StringDecoder.decode("", ""))) {
                    c = 9;
                    break;
                }
                break;
            case 72343:
                if (code.equals(StringDecoder.decode("", ""))) {
                    c = 2;
                    break;
                }
                break;
            case 72653:
                if (code.equals(StringDecoder.decode("", ""))) {
                    c = 1;
                    break;
                }
                break;
            case 73683:
                if (code.equals(StringDecoder.decode("", ""))) {
                    c = 5;
                    break;
                }
                break;
            case 74704:
                if (code.equals(StringDecoder.decode("", ""))) {
                    c = 4;
                    break;
                }
                break;
            case 76838:
                if (code.equals(StringDecoder.decode("", ""))) {
                    c = 7;
                    break;
                }
                break;
            case 79192:
                if (code.equals(StringDecoder.decode("", ""))) {
                    c = 8;
                    break;
                }
                break;
            case 81503:
                if (code.equals(StringDecoder.decode("", ""))) {
                    c = 10;
                    break;
                }
                break;
            case 83022:
                if (code.equals(StringDecoder.decode("", ""))) {
                    c = 6;
                    break;
                }
                break;
            case 84326:
                if (code.equals(StringDecoder.decode("", ""))) {
                    c = 3;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                return StringDecoder.decode("", "");
            case 1:
                return StringDecoder.decode("", "");
            case 2:
                return StringDecoder.decode("", "");
            case 3:
                return StringDecoder.decode("", "");
            case 4:
                return StringDecoder.decode("", "");
            case 5:
                return StringDecoder.decode("", "");
            case 6:
                return StringDecoder.decode("", "");
            case 7:
                return StringDecoder.decode("", "");
            case 8:
                return StringDecoder.decode("", "");
            case 9:
                return StringDecoder.decode("", "");
            case 10:
                return StringDecoder.decode("", "");
            default:
                return code;
        }
    }

    public static boolean isSpecialType(int type) {
        return type == 1 || type == 3;
    }
}
