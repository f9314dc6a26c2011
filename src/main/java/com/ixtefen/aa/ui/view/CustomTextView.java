/*
 * A TextView whose setText passes every incoming text through StringResources.decrypt before
 * display, while setTextStr shows text unchanged.
 */
package com.ixtefen.aa.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import melvovel.StringResources;

public class CustomTextView extends TextView {


    public CustomTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void setText(CharSequence text, BufferType type) {
        // A null text throws here, and any styling spans are lost because only the String result
        // is displayed.
        String txt=StringResources.decrypt(text.toString());
        super.setText(txt, type);
    }
    public void setTextStr(CharSequence text){
        super.setText(text, TextView.BufferType.NORMAL);

    }

}
