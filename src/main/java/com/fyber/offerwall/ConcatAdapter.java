/*
 * Shows several list adapters as one. Their rows are laid end to end, and each inner adapter's
 * view types are shifted past those of the adapters before it so the types never overlap.
 * setAdapters installs the list, registers an observer on each child and sums the view type
 * counts. findPosition maps a combined position to the inner adapter, the local position and the
 * type offset, and every per-item method goes through it. A change in any child is forwarded as a
 * change of this adapter.
 */
package com.fyber.offerwall;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConcatAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 until setAdapters runs; findPosition must not run before then
     * because it reads index 0 first.
     */
    public List<Adapter> adapters = Collections.emptyList();
    /**
     * Sum of the inner adapters' view type counts, computed in setAdapters and not updated when a
     * child changes.
     */
    public int viewTypeCount;

    /**
     * Forwards child notifications so that a list view bound to this adapter refreshes when any
     * inner adapter changes.
     */
    public final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            notifyDataSetInvalidated();
        }
    };

    @Override
    public final boolean isEnabled(int position) {
        // Every row reports disabled, whatever the inner adapters say.
        return false;
    }

    @Override
    public final int getCount() {
        int total = 0;
        for (Adapter adapter : adapters) {
            // Summed again on every call, so the total always reflects the children's current
            // counts.
            total += adapter.getCount();
        }
        return total;
    }

    @Override
    public final Object getItem(int position) {
        // The per-item methods use the result without a null check, so they require 0 <= position
        // < getCount().
        AdapterPosition result = findPosition(position);
        return adapters.get(result.adapterIndex).getItem(result.position);
    }

    @Override
    public final long getItemId(int position) {
        AdapterPosition result = findPosition(position);
        return adapters.get(result.adapterIndex).getItemId(result.position);
    }

    @Override
    public final int getItemViewType(int position) {
        AdapterPosition result = findPosition(position);
        int viewType = adapters.get(result.adapterIndex).getItemViewType(result.position);
        // Negative types, such as Adapter.IGNORE_ITEM_VIEW_TYPE, pass through unshifted so the
        // list still recognises them.
        return viewType < 0
                ? viewType
                : viewType + result.viewTypeBase;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AdapterPosition result = findPosition(position);
        return adapters.get(result.adapterIndex).getView(result.position, convertView, parent);
    }

    /**
     * Maps a position of the combined list to its inner adapter, the position inside it
     * and the view type offset of that adapter.
     *
     * @param i position in the combined list
     * @return the mapped position, or null if it is past the end
     */
    @Nullable
    public final AdapterPosition findPosition(int i) {
        int adapterIndex = 0;
        int viewTypeBase = 0;
        int position = 0;

        while (true) {
            Adapter adapter = this.adapters.get(adapterIndex);
            int upperBound = position + adapter.getCount();
            int nextViewTypeBase = viewTypeBase + adapter.getViewTypeCount();
            // Example: A has 3 rows and 2 types, and B has 4 rows and 1 type. For i = 5, A's bound
            // of 3 is not above 5, so position becomes 3 and the base becomes 2. B's bound of 7 is
            // above 5, giving adapter 1, local row 2 and base 2, so B's type 0 is reported as 2.
            if (upperBound > i) {
                return new AdapterPosition(adapterIndex, i - position, viewTypeBase);
            }
            viewTypeBase = nextViewTypeBase;
            position = upperBound;
            // Running past the last adapter means i is at or beyond the total count, and null is
            // returned.
            if ((adapterIndex = adapterIndex + 1) >= this.adapters.size()) {
                return null;
            }
        }
    }

    @Override
    public final int getViewTypeCount() {
        return viewTypeCount;
    }

    public final void setAdapters(@NonNull List<Adapter> adapters) {
        // Rejecting an empty list means findPosition never reads from an empty list once setup has
        // run.
        if (adapters.size() == 0) {
            throw new IllegalArgumentException("inner adapters cannot be empty list");
        }
        // Observers are removed from the old children first so those children stop refreshing this
        // adapter.
        for (Adapter adapter : this.adapters) {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
        // The incoming list is copied and then wrapped, so later changes to the caller's list do
        // not alter this adapter.
        this.adapters = Collections.unmodifiableList(new ArrayList<>(adapters));
        this.viewTypeCount = 0;
        for (Adapter adapter : this.adapters) {
            adapter.registerDataSetObserver(dataSetObserver);
            viewTypeCount += adapter.getViewTypeCount();
        }
        notifyDataSetChanged();
    }

    public static final class AdapterPosition {
        public final int adapterIndex;
        public final int position;
        public final int viewTypeBase;

        public AdapterPosition(int adapterIndex, int position, int viewTypeBase) {
            this.adapterIndex = adapterIndex;
            this.position = position;
            this.viewTypeBase = viewTypeBase;
        }

        @NonNull
        @Override
        public final String toString() {
            return "[adapter:" + adapterIndex + ", position: " + position + ", viewTypeBase: " + viewTypeBase + "]";
        }
    }
}
