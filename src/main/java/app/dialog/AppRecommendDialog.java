/*
 * Shows a dialog that recommends other apps from the `Article` list cached in `SdkCore`. The first
 * entry whose code differs from the host package becomes the featured app, and the remaining
 * entries fill a RecyclerView. The constructor sets the layout and reports an event to the
 * `SdkCore` listener. It then calls `bindViews` before `setupContent`, because `setupContent`
 * writes into the views that `bindViews` finds. Touching the featured app calls `openApp`, which
 * starts the installed package or opens the app's click URL, reporting an event first.
 * `sortOtherApps` uses `isPackageInstalled` to mark installed entries as pinned and move them to
 * the end of the list.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.ixtefen.aa.R;
import com.ixtefen.app.bean.other.Article;
import com.ixtefen.app.outside.SdkCore;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import adapter.AppListAdapter;
import com.elrovik.animalcrushmatch.StringDecryptor;
import tordatec.DeviceInfoUtils;
import ralneto.ImageTransform;
import melvovel.StringResources;

// 应用推荐弹窗
public class AppRecommendDialog extends Dialog
{

    /**
     * These views are null until `bindViews` runs, so any code that touches them must run after
     * it.
     */
    public LinearLayout         contentLayout;
    public ImageView            iconView;
    public TextView             nameText;
    public TextView             statusText;
    public TextView             actionText;
    public LinearLayout         installButton;
    public RecyclerView         recyclerView;
    public LinearLayout         listContainer;
    public LinearLayout         emptyView;

    /**
     * Context passed to the constructor, used for resources, the package manager, the layout
     * manager and starting activities.
     */
    public Context                        hostContext;
    /**
     * First cached entry that is not the host package. It stays null when there is none, and then
     * `setupContent` shows the empty view instead of the content.
     */
    public Article                primaryApp;             // 主推荐应用
    /**
     * Remaining non-host entries, in cache order until `sortOtherApps` reorders them in place; the
     * same list object is handed to `AppListAdapter`.
     */
    public ArrayList<Article> otherApps = new ArrayList<>(); // 其他应用
    public TextView             messageText;
    public ImageView            closeButton;

    public AppRecommendDialog(@NonNull Context context)
    {
        super(context);
        setContentView(        R.layout.dialog_app_recommend);
        setCanceledOnTouchOutside(false);
        // A `BitmapDrawable` with no bitmap draws nothing, so only the layout's own drawing shows
        // instead of the default dialog frame.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        hostContext = context;

        // Reports an event with no parameters each time a dialog is constructed, before any view
        // is bound.
        SdkCore.getInstance().getListener().onEvent(StringDecryptor.decrypt("", ""), null);

        bindViews();
        setupContent();
    }

    // 绑定视图
    public final void bindViews()
    {
        closeButton = findViewById(R.id.o0000O0O);
        messageText = findViewById(R.id.o00OoOO);
        contentLayout = findViewById(R.id.o0000o);
        iconView = findViewById(R.id.o0000o0O);
        nameText = findViewById(R.id.o0000o0o);
        statusText = findViewById(R.id.o0000o0);
        actionText = findViewById(R.id.o0000Oo);
        installButton = findViewById(R.id.o0000OoO);
        recyclerView = findViewById(R.id.o000O0o);
        listContainer = findViewById(R.id.o000O0O);
        emptyView = findViewById(R.id.o0000OOO);

        // The RecyclerView needs a layout manager before the adapter set in `setupContent` can lay
        // out rows; this one gives a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(hostContext));

        // 设置关闭按钮点击事件
        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Close taps report an event with no parameters before dismissing.
                SdkCore.getInstance().getListener().onEvent(StringDecryptor.decrypt("", ""), null);
                dismiss();
            }
        });
    }


    /**
     * Stable partition that keeps the relative order inside each group and rewrites each entry's
     * pinned flag from the live package check. For example, [A installed, B, C installed, D]
     * becomes [B, D, A, C], with A and C pinned.
     */
    public final void sortOtherApps()
    {
        List<Article> apps = new ArrayList<>();
        List<Article> pinnedApps = new ArrayList<>();

        // 将应用分类：已安装 -> pinned apps，未安装 -> regular apps
        for (Article app : otherApps)
        {
            if (isPackageInstalled(hostContext, app.getCode()))
            {
                app.setPinned(true);
                pinnedApps.add(app);
            } else
            {
                app.setPinned(false);
                apps.add(app);
            }
        }

        // 清空原列表，按照分类重新添加
        otherApps.clear();

        // 先添加普通应用（未安装的）
        otherApps.addAll(apps);

        // 最后添加固定应用（已安装的）
        otherApps.addAll(pinnedApps);

    }


    // 内容填充
    public final void setupContent()
    {
        // The locale string is lowercased, so "en_US" becomes "en_us"; later code tests it with
        // `contains`.
        Locale locale = hostContext.getResources().getConfiguration().locale;
        String systemLanguage = "";
        if (locale != null) systemLanguage = locale.toString().toLowerCase();

        // When the locale contains the decrypted marker, the view with this id is mirrored
        // horizontally and the name text is right-aligned.
        if (systemLanguage.contains(StringDecryptor.decrypt("", ""))) {
            findViewById(R.id.o000OoO).setScaleX(-1.0f);
            nameText.setGravity(Gravity.RIGHT);
        }

        // The message comes from an encrypted string resource, decrypted and rendered as HTML. If
        // decryption fails, the raw resource text is shown.
        messageText.setText(Html.fromHtml(""+StringResources.getDecryptedString(hostContext, R.string.o0000OO)));

        String packageName = hostContext.getPackageName();

        // 跳过自身应用：第一个作为主推荐，其余放入列表
        for (Article item : SdkCore.getInstance().getCachedBeans())
        {
            // The host app is skipped and the first other entry becomes `primaryApp`. For example,
            // cached [host, X, Y, Z] gives `primaryApp` X and `otherApps` [Y, Z].
            if (!item.getCode().equals(packageName))
            {
                if (primaryApp == null)
                {
                    primaryApp = item;
                } else
                {
                    otherApps.add(item);
                }
            }
        }

        if (primaryApp != null)
        {
            // As used here, `getName` supplies the icon URL, `getUrl` the display name, `getCode`
            // the package name and `getCover` the click URL.
            String coverUrl = primaryApp.getName();
            if (!StringUtils.isEmpty(coverUrl))
            {
                // Picasso loads asynchronously, applies `ImageTransform`, and shows the
                // placeholder while loading or on error. An empty URL skips loading, so the view
                // keeps its layout image.
                Picasso.get().load(coverUrl).transform(new ImageTransform()).placeholder(R.mipmap.ic_app_placeholder).error(R.mipmap.ic_app_placeholder).into(iconView);
            }
            nameText.setText(primaryApp.getUrl());

            // 获取描述
            String content = "";
            String dfContent = "";
            // A part whose title contains the decrypted marker is remembered as the fallback, and
            // a later such part overwrites it. The first part whose title is a substring of the
            // locale wins and ends the loop. For example, with locale "pt_br" and titles "en",
            // "pt", the "pt" body is chosen.
            for (Article.Part bean : primaryApp.getParts())
            {
                if (bean.getTitle().contains(StringDecryptor.decrypt("", "")))
                {
                    dfContent = bean.getBody();
                }
                if (systemLanguage.contains(bean.getTitle()))
                {
                    content = bean.getBody();
                    break;
                }
            }

            // Without a locale match, the fallback body is used; with neither, the status text is
            // empty.
            if (content.equals("")) content = dfContent;
            statusText.setText(content);

            // The label chosen here depends on the pinned flag already stored on the bean;
            // `sortOtherApps` does not touch `primaryApp`.
            if (primaryApp.isPinned())
            {
                actionText.setText(StringResources.getResourceString(hostContext, R.string.o0000Ooo));
            } else
            {
                actionText.setText(StringResources.getResourceString(hostContext, R.string.Oooo00O));
            }

            // A touch listener is used instead of a click listener so the button can shrink on
            // press and spring back on release or cancel.
            installButton.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    switch (event.getAction())
                    {
                        case MotionEvent.ACTION_DOWN:
                            // 按下时缩小
                            installButton.animate()
                                    .scaleX(0.9f).scaleY(0.9f)
                                    .setDuration(100)
                                    .start();

                            break;

                        // `openApp` runs on every `ACTION_UP`; the handler does not compare the
                        // lift position with the view bounds.
                        case MotionEvent.ACTION_UP:
                            // 松开时回弹
                            installButton.animate()
                                    .scaleX(1.0f).scaleY(1.0f)
                                    .setDuration(100)
                                    .start();

                            // 触发点击事件
                            openApp(hostContext, primaryApp.getCode(), primaryApp.getCover(),primaryApp.isPinned());
                            break;

                        case MotionEvent.ACTION_CANCEL:
                            // 取消时回弹
                            installButton.animate()
                                    .scaleX(1.0f).scaleY(1.0f)
                                    .setDuration(100)
                                    .start();
                            break;
                    }
                    // Returning true consumes the `ACTION_DOWN` event, so the later `ACTION_UP`
                    // and `ACTION_CANCEL` events of the same gesture keep arriving here.
                    return true; // 消费事件
                }
            });

            // With no other apps, the adapter is never created and the list area is hidden.
            if (otherApps.size() > 0)
            {
                // 排序其他应用：已安装的应用(pin)排在后面
                sortOtherApps();

                AppListAdapter apter = new AppListAdapter(hostContext, otherApps, 0);
                recyclerView.setAdapter(apter);
            } else
            {
                // 没有更多应用时隐藏列表区域
                listContainer.setVisibility(View.GONE);
            }
        } else
        {
            // 没有推荐应用时显示空视图
            contentLayout.setVisibility(View.GONE);
            // Every content area is hidden and only the empty view is shown.
            listContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * `getPackageInfo` throws for an unknown package, and the catch leaves `packageInfo` null, so
     * the result is false. Any other exception, including one from a null name, also yields false.
     */
    public final boolean isPackageInstalled(Context context, String packageName)
    {
        PackageInfo packageInfo = null;
        try
        {
            // 获取包管理器
            PackageManager packageManager = context.getPackageManager();
            // 获取指定包名的包信息
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // 如果包信息存在则应用已安装，否则未安装
        return packageInfo != null;
    }

    /**
     * When `needTracking` is true, the method tries the package's launch intent. If there is none,
     * it calls itself once with false, which always takes the URL branch, so recursion is at most
     * one level deep. In the URL branch an empty `clickUrl` does nothing. Otherwise the URL is
     * passed through `encodeUrlSuffix`, an event is reported, and an intent is started with the
     * decrypted action and the parsed URI. Exceptions in that branch are printed and swallowed,
     * and the event is already sent even if the start fails.
     */
    public static void openApp(Context hostContext, String packageName, String clickUrl, boolean needTracking)
    {
        if (needTracking)
        {
            Intent resolveIntent = hostContext.getPackageManager().getLaunchIntentForPackage(packageName);

            if (resolveIntent != null)
            {
                HashMap<String, Object> values = new HashMap<>();
                values.put(StringDecryptor.decrypt("", ""), packageName);
                values.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                SdkCore.getInstance().getListener().onEvent(StringDecryptor.decrypt("", ""), values);

                hostContext.startActivity(resolveIntent);
            } else
            {
                openApp(hostContext, packageName, clickUrl, false);
            }
        } else
        {
            try
            {
                if (!DeviceInfoUtils.isEmpty(clickUrl))
                {
                    String applyLaunch = DeviceInfoUtils.encodeUrlSuffix(clickUrl);

                    HashMap<String, Object> values = new HashMap<>();
                    values.put(StringDecryptor.decrypt("", ""), packageName);
                    values.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                    SdkCore.getInstance().getListener().onEvent(StringDecryptor.decrypt("", ""), values);

                    Uri uri = Uri.parse(applyLaunch);
                    Intent intent = new Intent(StringDecryptor.decrypt("", ""), uri);
                    // `FLAG_ACTIVITY_NEW_TASK` lets the intent start from a context that may not
                    // be an Activity, since this static method accepts any `Context`.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    hostContext.startActivity(intent);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
