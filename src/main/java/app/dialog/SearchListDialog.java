/*
 * Shows a searchable list of options in a dialog fragment and hands the tapped option to a
 * listener. newInstance stores the hint, the source list and the listener directly in fields.
 * onCreateView copies the source list into filteredItems, which the adapter holds by reference,
 * and a text watcher rebuilds that same list on every edit before refreshing the adapter. A tapped
 * row passes from the adapter's listener to onItemClick, which dismisses the dialog and then
 * forwards the option. onStart sizes and styles the dialog window once it exists.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.ixtefen.aa.R;
import com.ixtefen.data.bean.net.AccountBean;

import java.util.ArrayList;
import java.util.List;

import com.elrovik.animalcrushmatch.StringDecryptor;
import decoration.DividerDecoration;
import tordatec.DeviceInfoUtils;

public class SearchListDialog extends DialogFragment {
    /**
     * Source list set by newInstance; it is stored rather than copied, and this class only reads
     * it.
     */
    public List<AccountBean.Option> items = new ArrayList<>();
    public String hint = "";
    public ItemSelectListener listener;
    public EditText searchEdit;
    public InputMethodManager inputMethodManager;

    /**
     * Shared with the adapter through setItems, so clearing and refilling it here changes what the
     * list shows after notifyDataSetChanged.
     */
    public ArrayList<AccountBean.Option> filteredItems = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        // Rebuilt by the system (rotation, process restart), it has lost its items and listener: close it.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // A window feature must be requested before content is added to the window, so it is
            // done here rather than in onStart.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_search_list, container, false);

        searchEdit = view.findViewById(R.id.et_search);
        // An empty or null hint keeps the hint from the layout.
        if(!StringUtils.isEmpty(hint))
        {
            searchEdit.setHint(hint);
        }

        view.findViewById(R.id.iv_search_close).setOnClickListener(v -> onCloseClick(v));

        RecyclerView rvItems = view.findViewById(R.id.rv_items);

        // Kept in a field so the scroll listener below can reuse it.
        inputMethodManager = (InputMethodManager) getContext().getSystemService(StringDecryptor.decrypt("", ""));
        rvItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When a drag starts, the soft keyboard attached to the search field's window is
                // hidden.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                }
            }
        });

        // Resets the visible list to the full source each time the view is created, so a recreated
        // view starts unfiltered.
        filteredItems.clear();
        filteredItems.addAll(items);

        ItemAdapter adapter = new ItemAdapter(getContext());
        // Routes row taps to the fragment's onItemClick, which closes the dialog before notifying
        // the caller.
        adapter.setListener(item -> onItemClick(item));
        rvItems.addItemDecoration(
                new DividerDecoration.Builder(getContext())
                        .setColor(Color.parseColor(StringDecryptor.decrypt("", "")))
                        .setHeight(DeviceInfoUtils.dpToPx(0.5f))
                        .build()
        );
        adapter.setItems(filteredItems);
        rvItems.setAdapter(adapter);
        rvItems.setLayoutManager(new LinearLayoutManager(getContext()));

        // 输入框文本监听
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching is a case-insensitive substring test on both value and key, so typing
                // "AB" keeps an option whose value is "Cab". An empty query keeps every option,
                // because every string contains "". Values and keys must be non-null.
                String key = s.toString().toLowerCase();
                filteredItems.clear();
                for (AccountBean.Option item : items) {
                    String item1 = item.getValue().toLowerCase();
                    String item2 = item.getKey().toLowerCase();
                    if (item1.contains(key) || item2.contains(key)) {
                        filteredItems.add(item);
                    }
                }
                // A full refresh, because the list is rebuilt in place with no per-item change
                // tracking.
                adapter.notifyDataSetChanged();
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can return null, in which case no window styling is applied.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            applyWindowStyle(window);
        }
    }

    /**
     * 静态方法用于创建Dialog实例
     * @param hint 搜索框提示文本
     * @param items 要显示的项目列表
     * @param listener 项目选择监听器
     * @return SearchListDialog实例
     */
    public static SearchListDialog newInstance(String hint, List<AccountBean.Option> items, ItemSelectListener listener) {
        // The fields are set directly rather than through fragment arguments, which is why
        // onCreate dismisses a fragment restored from saved state.
        SearchListDialog dialog = new SearchListDialog();
        dialog.hint = hint;
        dialog.items = items;
        dialog.listener = listener;
        return dialog;
    }

    /**
     * 关闭按钮点击处理
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * 项目点击处理
     */
    private void onItemClick(AccountBean.Option item) {
        // Dismisses before calling the listener; with a null listener, a tap only closes the
        // dialog.
        dismiss();
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }

    /**
     * 为Dialog的Window设置样式
     */
    public void applyWindowStyle(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        if (params != null) {
            // 设置宽度为屏幕宽度减去两侧各16dp
            params.width = DeviceInfoUtils.getScreenWidth() - DeviceInfoUtils.dpToPx(32);
            // 设置高度为屏幕宽度的1.4倍
            params.height = (int) (DeviceInfoUtils.getScreenWidth() * 1.4);
            // 应用参数到窗口
            window.setAttributes(params);
            // 设置导航栏颜色
            window.setNavigationBarColor(getResources().getColor(R.color.navigation_bar));
        }
        // 由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 允许内容绘制到状态栏下方
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 设置状态栏颜色透明
        window.setStatusBarColor(Color.TRANSPARENT);
        // 设置窗口背景
        window.setBackgroundDrawableResource(R.color.dialog_background);
    }

    /**
     * 列表项选择监听接口
     */
    public interface ItemSelectListener {
        void onItemSelected(AccountBean.Option item);
    }

    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
        public final LayoutInflater inflater;
        public final Context context;

        public ArrayList<AccountBean.Option> items = new ArrayList<>();
        public ItemSelectListener listener = null;
        public int selectedPosition = -1;

        public ItemAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * 设置列表项数据
         */
        public void setItems(ArrayList<AccountBean.Option> items) {
            // Keeps the caller's list by reference, so later changes to that list appear after a
            // notify call.
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * 设置项目选择监听器
         */
        public void setListener(ItemSelectListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(inflater.inflate(R.layout.item_search_list, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            AccountBean.Option item = items.get(position);
            // Only the value is displayed; the key takes part in filtering but is never shown.
            holder.titleText.setText(item.getValue());

            // The click listener is set again on each bind because recycled holders are reused for
            // different options.
            holder.itemView.setOnClickListener(v -> onItemClick(item, v));
        }

        private void onItemClick(AccountBean.Option item, View v) {
            // With no listener set, a row tap does nothing.
            if (listener != null) {
                listener.onItemSelected(item);
            }
        }

        // 自定义ViewHolder类
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public TextView subtitleText;

            public ItemViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.tv_title);
                // Both text views are looked up, but binding fills only the title.
                subtitleText = itemView.findViewById(R.id.tv_subtitle);
            }
        }
    }
}
