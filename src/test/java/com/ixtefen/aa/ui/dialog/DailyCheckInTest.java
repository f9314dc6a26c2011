package com.ixtefen.aa.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The check-in item dialog offers the double reward, then shows the doubled count and closes. */
@RunWith(RobolectricTestRunner.class)
public class DailyCheckInTest {

    @Test
    public void itemDialogDoublesTheCountAndReportsEachChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CheckInDaojuDialog dialog = new CheckInDaojuDialog(activity, "hammer", true, 3);
        List<String> calls = new ArrayList<>();
        dialog.checkInDialogCallback = (isDouble, type, count) -> {
            calls.add(isDouble + ":" + type + ":" + count);
            return kotlin.Unit.INSTANCE;
        };
        dialog.show();

        assertEquals("3", dialog.binding.countText.getText().toString());
        assertEquals(View.VISIBLE, dialog.binding.doubleHint.getVisibility());
        dialog.binding.confirmButton.performClick();
        assertEquals("true:hammer:3", calls.get(0));

        dialog.setDouble();
        assertEquals("6", dialog.binding.countText.getText().toString());
        assertEquals(View.GONE, dialog.binding.doubleHint.getVisibility());
        assertEquals(View.GONE, dialog.binding.cancelButton.getVisibility());
        assertTrue(dialog.isShowing());
        dialog.binding.confirmButton.performClick();
        assertEquals("false:hammer:3", calls.get(1));
        assertFalse(dialog.isShowing());
    }
}
