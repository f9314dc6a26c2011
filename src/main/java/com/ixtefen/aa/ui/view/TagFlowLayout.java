/*
 * Builds the flow layout's children from a TagListAdapter, wrapping each item view in a
 * TagCustomView that takes over the item's layout params and margins. setAdapter registers this
 * view as the adapter's change listener and builds the tags, and every later change rebuilds all
 * of them. Before measuring, wrappers whose item view is GONE are hidden as well, so the row logic
 * skips them. Saved state nests the parent's state in a Bundle, which restore unwraps.
 */
package com.ixtefen.aa.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.elrovik.animalcrushmatch.StringDecryptor;
import caldaro.TagListAdapter;

public class TagFlowLayout extends FlowViewLayout implements TagListAdapter.OnChangeListener {
    public static final String dataKey = StringDecryptor.decrypt("","");
    public static final String stateKey = StringDecryptor.decrypt("","");
    public TagListAdapter adapter;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context,attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Rounds to the nearest pixel: 5dp at density 2.75 is 13.75 + 0.5 = 14.25, truncated to 14.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onChanged() {
        populateTags();
    }

    /**
     * Removes every child first, so each call fully rebuilds from the adapter; the adapter must
     * already be set.
     */
    public final void populateTags() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(this, i, adapter.getItem(i));
            TagCustomView tagCostumView = new TagCustomView(getContext());

            // Lets the wrapper's pressed and selected states show on the item view.
            v.setDuplicateParentStateEnabled(true);
            // The item's own layout params, if any, move to the wrapper, which is the direct child
            // of this layout. Otherwise the wrapper gets 5dp margins on every side.
            if (v.getLayoutParams() != null) {
                tagCostumView.setLayoutParams(v.getLayoutParams());
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                lp.setMargins(dpToPx(getContext(), 5),
                        dpToPx(getContext(), 5),
                        dpToPx(getContext(), 5),
                        dpToPx(getContext(), 5));
                tagCostumView.setLayoutParams(lp);
            }

            // The item then fills its wrapper.
            LayoutParams lp = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            v.setLayoutParams(lp);

            tagCostumView.addView(v);
            addView(tagCostumView);
            // With the item not clickable, touches are left for the wrapper to handle.
            v.setClickable(false);
        }
    }

    public TagListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            // The cast relies on every child having been added by populateTags.
            TagCustomView tagViewContainer = (TagCustomView) getChildAt(i);
            if (tagViewContainer.getVisibility() == GONE) continue;
            View tagView = tagViewContainer.getTagView();
            // Once set GONE, the wrapper stays GONE until populateTags rebuilds the children.
            if (tagView != null && tagView.getVisibility() == GONE) {
                tagViewContainer.setVisibility(GONE);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only Bundles are unwrapped; any other state goes to the parent unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            state = bundle.getParcelable(stateKey);
            super.onRestoreInstanceState(state);
        }
        else{
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(stateKey, super.onSaveInstanceState());
        bundle.putString(dataKey, "");
        return bundle;
    }

    public void setAdapter(TagListAdapter adapter) {
        this.adapter = adapter;
        this.adapter.setOnChangeListener(this);
        populateTags();
    }
}
