/*
 * Adapter base for list views that reuses views: subclasses create a view per view type, supply
 * items by position and bind each item to its view.
 */
package com.fyber.offerwall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

public abstract class ItemViewAdapter<T> extends BaseAdapter {

    @NonNull
    public final LayoutInflater inflater;

    public abstract void bindView(View view, T item);

    public abstract View createView(LayoutInflater layoutInflater, int viewType, ViewGroup parent);

    public abstract T getItemAt(int position);

    public ItemViewAdapter(@NonNull LayoutInflater layoutInflater) {
        this.inflater = layoutInflater;
    }

    @Override
    public final T getItem(int position) {
        return getItemAt(position);
    }

    @Override
    @NonNull
    public final View getView(int position, View view, ViewGroup parent) {
        // A recycled view is reused and only rebound; createView runs only when no view is passed
        // in.
        if (view == null) {
            view = createView(this.inflater, getItemViewType(position), parent);
        }
        T item = getItemAt(position);
        bindView(view, item);
        // The bound item is stored as the view's tag, so handlers can read it back from the view.
        view.setTag(item);
        return view;
    }
}
