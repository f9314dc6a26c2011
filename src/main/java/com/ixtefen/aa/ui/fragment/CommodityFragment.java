/*
 * Hosts a CommodityView that lists StatusMessage items and reports the picked one to a
 * SelectionCallback, tagged with the string given to newInstance. Items, height and mask config
 * can be set before the view exists. They are kept in fields and pushed to the view by applyConfig
 * during onCreateView, or pushed at once by setItems if the view already exists. The picked item
 * is stored in selectedItem so getSelectedItem can answer without the view. When the keyboard
 * hides, the view's checked items are refreshed.
 */
package com.ixtefen.aa.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixtefen.aa.R;
import com.ixtefen.app.bean.other.StatusMessage;
import com.ixtefen.aa.ui.view.CommodityView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.elrovik.animalcrushmatch.StringDecryptor;
import melvovel.KeyboardHeightWatcher;

public class CommodityFragment extends Fragment {

    public CommodityView commodityView;
    public List<StatusMessage> items = new ArrayList<>();
    public StatusMessage selectedItem;
    public int heightNum = 0;
    public WithdrawFragment.MaskConfig maskConfig;
    public SelectionCallback callback;
    public String selectionTag = "";

    public interface SelectionCallback {
        void onSelected(String tag, StatusMessage item);
    }

    /**
     * The tag goes into the arguments bundle so onCreate can restore it into selectionTag,
     * including after the fragment is recreated.
     */
    public static CommodityFragment newInstance(String tag) {
        CommodityFragment fragment = new CommodityFragment();
        Bundle args = new Bundle();
        args.putString(StringDecryptor.decrypt("", ""), tag);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(SelectionCallback callback) {
        this.callback = callback;
    }

    public void setMaskConfig(WithdrawFragment.MaskConfig config) {
        this.maskConfig = config;
    }

    /**
     * Sorts the caller's own list in place by status.sort ascending, so the caller sees the new
     * order too; for example, sort values 3, 1, 2 become 1, 2, 3. A null list or an item with null
     * status throws.
     */
    public void setItems(List<StatusMessage> items, int heightNum) {
        Collections.sort(items, new Comparator<StatusMessage>() {
            @Override
            public int compare(StatusMessage o1, StatusMessage o2) {
                return Integer.compare(o1.status.sort, o2.status.sort);
            }
        });

        this.items = items;
        this.heightNum = heightNum;
        // Before onCreateView the view is null, so the values wait in the fields for applyConfig.
        if (commodityView != null) {
            commodityView.setItems(items);
            commodityView.setHeightNum(heightNum);
        }
    }

    /**
     * Prefers the item recorded by the block callback, falls back to the view's own selection, and
     * returns null when neither is available.
     */
    public StatusMessage getSelectedItem() {
        if (selectedItem != null) {
            return selectedItem;
        }
        if (commodityView != null) {
            return commodityView.getSelectBean();
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the default empty tag when there are no arguments or the key is absent.
        if (getArguments() != null && getArguments().getString(StringDecryptor.decrypt("", "")) != null) {
            selectionTag = getArguments().getString(StringDecryptor.decrypt("", ""));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_commodity, container, false);
        bindView(root);
        applyConfig();
        // A watcher is attached with the hosting activity on every view creation; only the hidden
        // event does any work.
        KeyboardHeightWatcher.attach(getActivity(), new KeyboardHeightWatcher.HeightListener() {
            @Override
            public void onKeyboardShown(int height) {
            }

            @Override
            public void onKeyboardHidden(int height) {
                refreshFragment(CommodityFragment.this);
            }
        });
        return root;
    }

    public static void refreshFragment(CommodityFragment fragment) {
        fragment.refreshItems();
    }

    public final void bindView(View root) {
        commodityView = root.findViewById(R.id.o000OOO);
        // The selection is recorded only when a callback is set, so without one getSelectedItem
        // falls back to the view's selection. The lambda returns null to satisfy the view's
        // callback type.
        commodityView.setBlockCallback(tile -> {
            if (callback != null) {
                callback.onSelected(selectionTag, tile);
                selectedItem = tile;
            }
            return null;
        });
    }

    /**
     * A missing mask config is replaced by a default before it is applied, and the cached items
     * and height are sent again because the view was just inflated.
     */
    public final void applyConfig() {
        if (maskConfig == null) {
            maskConfig = new WithdrawFragment.MaskConfig();
        }
        commodityView.applyBuilder(maskConfig);
        commodityView.setItems(items);
        commodityView.setHeightNum(heightNum);
    }

    public final void refreshItems() {
        if (commodityView != null) {
            commodityView.refreshCheckedItems();
        }
    }
}
