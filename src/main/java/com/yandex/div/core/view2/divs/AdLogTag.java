/*
 * Binding callback that keeps a view together with its ViewGroup; of the five constructor
 * arguments, only those two are stored.
 */
package com.yandex.div.core.view2.divs;

import android.view.View;
import android.view.ViewGroup;

import com.yandex.div.core.BindingHelper;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div2.DivData;

public final class AdLogTag implements BindingHelper.Callback {
    public final View view;
    public final ViewGroup group;

    public AdLogTag(View view, DivViewBinder viewBinder, ViewGroup group, DivData divData, Div2View divView) {
        this.view = view;
        this.group = group;
    }
}
