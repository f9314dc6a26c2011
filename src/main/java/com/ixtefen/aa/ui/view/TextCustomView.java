/*
 * Text view that shrinks to 90% scale while pressed and returns to full size on release or cancel,
 * each over 100 ms. Every string given to setText is passed through StringResources.decrypt before
 * it is shown.
 */
package com.ixtefen.aa.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import melvovel.StringResources;

public class TextCustomView extends AppCompatTextView implements View.OnTouchListener{

    public TextCustomView(@NonNull Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public TextCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public TextCustomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                break;
            default:
                break;

        }
        // Returning false leaves the event to the view's own touch handling, so click listeners
        // still fire.
        return false;
    }
    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only the string form of the incoming text is passed on, so any spans it carried are
        // dropped.
        super.setText(StringResources.decrypt(text.toString()), type);
    }
}
