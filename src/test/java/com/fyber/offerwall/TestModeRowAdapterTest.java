package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.fyber.fairbid.sdk.R;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The network screen's test-mode row shows the state without firing, and a user toggle fires once. */
@RunWith(RobolectricTestRunner.class)
public class TestModeRowAdapterTest {

    @Test
    public void bindingShowsStateAndOnlyAUserToggleRunsTheAction() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        AtomicInteger toggles = new AtomicInteger();
        TestModeRowAdapter adapter = new TestModeRowAdapter(inflater, toggles::incrementAndGet, true);
        adapter.testModeValue = new Pair<>("Test mode is on", true);

        View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        Switch optionSwitch = row.findViewById(R.id.option_switch);
        assertTrue(optionSwitch.isChecked());
        assertTrue(optionSwitch.isEnabled());
        assertEquals("Test mode is on", ((TextView) row.findViewById(R.id.text_further_info)).getText().toString());
        assertEquals(0, toggles.get());

        optionSwitch.performClick();
        assertEquals(1, toggles.get());

        TestModeRowAdapter locked = new TestModeRowAdapter(inflater, toggles::incrementAndGet, false);
        View lockedRow = locked.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertFalse(((Switch) lockedRow.findViewById(R.id.option_switch)).isEnabled());
    }
}
