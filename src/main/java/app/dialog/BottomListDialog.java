/*
 * Presents a full-width list pinned to the bottom of the screen, filled with the current user's
 * group items, and lets the user pick one. The pick starts as the server address (title) and the
 * config version (value). Item taps only overwrite selectedValue and selectedTitle. Confirm
 * reports the pick to the SelectionListener only when it differs from the repository's current
 * config version. Enter and exit animations both target rootLayout, and dismiss waits so the exit
 * animation can play before the window closes.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtefen.aa.R;
import com.ixtefen.data.bean.net.OrderGroup;
import com.ixtefen.app.model.ContentRepository;
import com.ixtefen.app.outside.AppEnvironment;
import com.ixtefen.app.outside.SdkCore;
import com.ixtefen.app.utils.UiThreadUtils;

import caldaro.GroupItemAdapter;

import talrinex.UserManager;

import com.elrovik.animalcrushmatch.StringDecryptor;

import melvovel.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomListDialog extends Dialog {

    public Context context;
    public RecyclerView recyclerView;
    public GroupItemAdapter adapter;
    public String selectedValue = "";
    public String selectedTitle = "";
    public LinearLayout rootLayout;
    public List<OrderGroup.GroupItem> items = new ArrayList<>();

    public interface SelectionListener {
        void onSelected(String value, String title);
    }

    public BottomListDialog(@NonNull Context context, SelectionListener listener) {
        super(context);
        setContentView(R.layout.dialog_bottom_list);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setCanceledOnTouchOutside(true);
        this.context = context;
        rootLayout = findViewById(R.id.layout_list_content);

        // The enter animation starts here in the constructor, before show is called, and animates
        // the content layout rather than the window.
        Animator anim = AnimatorInflater.loadAnimator(context, R.animator.dialog_enter);
        anim.setTarget(rootLayout);
        anim.start();

        SdkCore.getInstance().getListener().onEvent(StringDecryptor.decrypt("", ""), null);
        // If the user confirms without tapping an item, selectedValue still equals the
        // repository's config version, so confirm reports nothing.
        selectedTitle = AppEnvironment.INSTANCE.getServerAddress();
        selectedValue = ContentRepository.INSTANCE.getConfigVersion();

        findViewById(R.id.btn_list_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.btn_list_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison ignores case. For example, a tapped value "ABC" against a current
                // version "abc" counts as unchanged, so the listener is skipped, but dismiss still
                // runs.
                if(!ContentRepository.INSTANCE.getConfigVersion().equalsIgnoreCase(selectedValue)){
                    listener.onSelected(selectedValue, selectedTitle);
                }
                dismiss();
            }
        });

        recyclerView = findViewById(R.id.rv_list);
        // The adapter gets the initial selectedValue along with the user's list. Later taps change
        // only this dialog's fields, through the click listener below.
        items = UserManager.getUser().getItems();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GroupItemAdapter(context, selectedValue, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GroupItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String value, String title) {
                selectedValue = value;
                selectedTitle = title;
            }
        });
    }

    @Override
    public void dismiss() {
        // Overriding dismiss routes the close button, confirm, and Dialog's cancel path (which
        // calls dismiss) through the exit animation.
        Animator anim = AnimatorInflater.loadAnimator(context, R.animator.dialog_exit);
        anim.setTarget(rootLayout);
        anim.start();
        // Close only after the exit animation has run
        UiThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                BottomListDialog.super.dismiss();
            }
        }, 300);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // BOTTOM gravity together with MATCH_PARENT width and zero padding pins the list across
        // the bottom edge of the screen.
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void show() {
        // Zero or less means no navigation bar, so the dialog is shown directly. Otherwise the
        // flag is cleared after show so the list and buttons can take focus.
        int i = DisplayUtils.getNavigationBarHeight(getContext());
        if (i <= 0) {
            super.show();
        } else {
            // Window is not focusable (flag 8) while it is being shown
            getWindow().setFlags(8,8);
            super.show();
            getWindow().clearFlags(8);
        }
    }
}
