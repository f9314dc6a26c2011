/*
 * Adapts a single test-mode row: a switch shows the boolean of testModeValue and a text view shows
 * its string. When enabled, each toggle of the switch runs the given Runnable. When not enabled,
 * there is no listener and the switch is shown disabled.
 */
package com.fyber.offerwall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fyber.fairbid.sdk.R;

import kotlin.Pair;

public final class TestModeRowAdapter extends ItemViewAdapter {
    public final CompoundButton.OnCheckedChangeListener checkedListener;
    public final boolean                                switchEnabled;
    public Pair<String, Boolean>            testModeValue;

    public TestModeRowAdapter(@NonNull LayoutInflater layoutInflater, Runnable runnable, boolean enabled) {
        super(layoutInflater);
        switchEnabled = enabled;
        checkedListener = enabled ? (compoundButton, isChecked) -> runnable.run() : null;
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, int position, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fb_row_test_mode, viewGroup, false);
    }

    @Override
    public final int getCount() {
        // Exactly one row; getItemAt returns testModeValue whatever the position.
        return 1;
    }

    @Override
    public final Object getItemAt(int position) {
        return testModeValue;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final void bindView(View view, Object obj) {
        TextView textView = (TextView) view.findViewById(R.id.text_further_info);
        Switch optionSwitch = (Switch) view.findViewById(R.id.option_switch);
        Pair entry = (Pair) obj;
        // The listener is removed before setChecked so that binding a value does not run the
        // Runnable as if the user had toggled; it is set again at the end.
        optionSwitch.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
        if (entry != null) {
            optionSwitch.setChecked(((Boolean) entry.getSecond()).booleanValue());
            optionSwitch.setEnabled(switchEnabled);
            textView.setText((CharSequence) entry.getFirst());
        } else {
            optionSwitch.setChecked(false);
            optionSwitch.setEnabled(false);
            textView.setText("");
        }
        optionSwitch.setOnCheckedChangeListener(checkedListener);
    }
}
