/*
 * Fills a RecyclerView with Article rows: each row shows an icon loaded from the article's name, a
 * heading from its url and a subtitle chosen from its parts by the device locale. An optional
 * footerView, set through setFooterView, takes adapter position 0 and moves every article down by
 * one, so item count, view type, holder creation and binding all branch on whether footerView is
 * null. Pressing a row's button shrinks it, and on release the static openApp runs. openApp either
 * launches the installed package or opens the article's cover as a link, first reporting an event
 * to the SdkCore listener according to the static launchMode.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.ixtefen.aa.R;
import com.ixtefen.app.bean.other.Article;
import com.ixtefen.app.outside.SdkCore;
import com.squareup.picasso.Picasso;

import tordatec.DeviceInfoUtils;
import com.elrovik.animalcrushmatch.StringDecryptor;
import melvovel.StringResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * The constructor replaces this with the caller's list by reference, so later changes to that
     * list show up here once the adapter is notified.
     */
    public ArrayList<Article> items = new ArrayList<>();
    /**
     * Only a placeholder: the constructor always overwrites it with the lowercased device locale.
     */
    public String locale = StringDecryptor.decrypt("", "");
    /**
     * Static, so every adapter shares it and each constructor overwrites it; openApp sends an
     * event only when it is 0 or 1.
     */
    public static int launchMode;


    public AppListAdapter(Context c, final ArrayList<Article> detail, int launchMode) {
        this.context = c;
        inflater = LayoutInflater.from(c);
        this.items = detail;
        AppListAdapter.launchMode = launchMode;
        // Locale.toString gives forms like "en_US", which become "en_us"; later checks use
        // contains against this string, so a part title "en" matches.
        locale = c.getResources().getConfiguration().locale.toString().toLowerCase();
    }

    /**
     * Despite the name, this view is shown first, at position 0, not at the end.
     */
    public View footerView;

    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_NORMAL = 1;

    @Override
    public int getItemViewType(int position) {
        // With no footer, every position is an article row.
        if (footerView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Footer
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // The footer adds one slot: 5 articles plus a footer give a count of 6.
        return footerView == null ? items.size() : items.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        Article item;
        final AppViewHolder holder = (AppViewHolder) holder1;
        if (footerView != null) {
            // Positions are shifted by the footer: position 3 binds items.get(2).
            int pos = position - 1;
            // Guards against a position past the end of the list if the list shrank without a
            // matching notify.
            if (pos >= items.size()) {
                return;
            }
            item = items.get(pos);
        } else {
            item = items.get(position);
        }

        // A null entry leaves the recycled holder showing whatever it was last bound to.
        if (item == null) return;

        String title;
        // Right-aligns the heading for locales containing the decrypted marker; gravity is never
        // set back, so the value stays on the holder.
        if (locale.contains(StringDecryptor.decrypt("", ""))) {
            holder.title.setGravity(Gravity.RIGHT);
        }

        // The article's name field carries the icon URL; Picasso shows the placeholder while
        // loading and if loading fails.
        String logoUrl = item.getName();
        if (!StringUtils.isEmpty(logoUrl)) {
            Picasso.get().load(logoUrl).placeholder(R.mipmap.ic_app_placeholder).error(R.mipmap.ic_app_placeholder).into(holder.icon);
        }

        holder.title.setText(item.getUrl());

        title = "";
        String chineseTitle = "";
        // Takes the body of the first part whose title is contained in the locale and stops there.
        // Along the way it also remembers, as a fallback, the body of the last part before that
        // point whose title contains the decrypted marker.
        for (Article.Part part : item.getParts()) {
            if (part.getTitle().contains(StringDecryptor.decrypt("", ""))) {
                chineseTitle = part.getBody();
            }
            if (locale.contains(part.getTitle())) {
                title = part.getBody();
                break;
            }
        }

        // With no locale match the fallback body is used; if neither matched, the subtitle is
        // empty.
        if (title.equals("")) {
            title = chineseTitle;
        }

        holder.subtitle.setText(title);

        // The pinned flag picks the label, colour, icon and background, and is also passed to
        // openApp as "installed".
        if (item.isPinned()) {
            holder.actionText.setText(StringResources.getResourceString(context, R.string.o0000Ooo));
            holder.actionText.setTextColor(context.getResources().getColor(R.color.OooOOO0));
            holder.actionText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_app_pinned), null, null, null);
            holder.button.setBackground(context.getResources().getDrawable(R.drawable.bg_app_pinned));
        } else {
            holder.actionText.setText(StringResources.getResourceString(context, R.string.Oooo00O));
            holder.actionText.setTextColor(context.getResources().getColor(R.color.OooOOoo));
            holder.actionText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_app_open), null, null, null);
            holder.button.setBackground(context.getResources().getDrawable(R.drawable.bg_app_open));
        }

        // 添加触摸事件优化
        final Article clickedItem = item; // 保存当前 item 的引用
        // A touch listener replaces a click listener so the press can animate. Returning true
        // consumes every event, so no click listener on the button would fire. Any ACTION_UP that
        // was not cancelled opens the item captured at bind time. Each bind installs a fresh
        // listener, so a recycled holder never opens its previous article.
        holder.button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 按下时轻微缩小
                        holder.button.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 松开时恢复并触发点击
                        holder.button.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
                        openApp(context, clickedItem.getCode(), clickedItem.getCover(), clickedItem.isPinned());
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // 取消时恢复
                        holder.button.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
                        break;
                }
                return true; // 消费事件
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The footer view gets a holder of its own; every other view type inflates a fresh row
        // layout.
        if (footerView != null && i == TYPE_FOOTER) {
            return new AppViewHolder(footerView);
        }
        View view = inflater.inflate(R.layout.item_app_list, viewGroup, false);
        return new AppViewHolder(view);
    }

    /**
     * Reports an insertion at 0 so RecyclerView shifts the existing rows down by one to make room
     * for the footer.
     */
    public void setFooterView(View view) {
        this.footerView = view;
        notifyItemInserted(0);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView subtitle;
        public LinearLayout button;
        public TextView actionText;

        public AppViewHolder(@NonNull View v) {
            super(v);
            // A footer holder leaves its view fields null; binding returns early for the footer,
            // so they are never read.
            if (v == footerView) return;
            icon = v.findViewById(R.id.oOO00O);
            title = v.findViewById(R.id.o00O00OO);
            subtitle = v.findViewById(R.id.o00O00O);
            button = v.findViewById(R.id.o00O00);
            actionText = v.findViewById(R.id.o00O000o);
        }
    }

    /**
     * When installed is true it starts the package's launch intent. If no launch intent exists, it
     * calls itself with installed false and falls back to the link. Otherwise, a non-empty product
     * is encoded, an event is reported, and a view intent is started. An empty product does
     * nothing, and any exception on this path, such as no activity able to handle the link, is
     * printed and swallowed.
     */
    public static void openApp(final Context context, final String packageName, final String product, boolean installed) {
        if (installed) {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            // getLaunchIntentForPackage returns null when the package is missing or has no
            // launcher activity.
            if (intent != null) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put(StringDecryptor.decrypt("", ""), packageName);
                map.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                // Values of launchMode other than 0 or 1 launch without reporting any event.
                if (launchMode == 0) {
                    SdkCore.getInstance().getListener().onEvent(StringDecryptor.decrypt("", ""), map);
                } else if (launchMode == 1) {
                    SdkCore.getInstance().getListener().onEvent(StringDecryptor.decrypt("", ""), map);
                }

                context.startActivity(intent);
            } else {
                // Not launchable: open the product link instead
                openApp(context, packageName, product, false);
            }
        } else {
            try {
                if (!DeviceInfoUtils.isEmpty(product)) {
                    String productUrl = DeviceInfoUtils.encodeUrlSuffix(product);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put(StringDecryptor.decrypt("", ""), packageName);
                    map.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));

                    if (launchMode == 0) {
                        SdkCore.getInstance().getListener().onEvent(StringDecryptor.decrypt("", ""), map);
                    } else if (launchMode == 1) {
                        SdkCore.getInstance().getListener().onEvent(StringDecryptor.decrypt("", ""), map);
                    }

                    Uri uri = Uri.parse(productUrl);
                    Intent intent = new Intent(StringDecryptor.decrypt("", ""), uri);
                    // NEW_TASK is required when starting an activity from a Context that is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
