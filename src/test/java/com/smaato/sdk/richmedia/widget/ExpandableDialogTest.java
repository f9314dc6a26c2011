package com.smaato.sdk.richmedia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.lifecycle.ActivityProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ExpandableDialogTest {

    @Test
    public void expandsOverTheResumedActivityAndCloses() {
        ActivityProvider.get();
        List<String> events = new ArrayList<>();
        ExpandableDialog.ExpandListener listener = new ExpandableDialog.ExpandListener() {
            @Override
            public void onExpanded(@NonNull ImageButton closeButton) {
                events.add("expanded");
            }

            @Override
            public void onFailedToExpand() {
                events.add("failed");
            }

            @Override
            public void onCloseClicked(@NonNull ImageButton closeButton) {
                events.add("close");
            }
        };
        ExpandableDialog expandable = new ExpandableDialog();
        expandable.expand(new View(org.robolectric.RuntimeEnvironment.getApplication()), listener);
        assertEquals("failed", events.get(0));

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        View content = new View(controller.get());
        expandable.expand(content, listener);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = expandable.dialog;
        assertTrue(dialog.isShowing());
        assertEquals("expanded", events.get(1));

        ClosableView closable = (ClosableView) content.getParent();
        closable.getCloseButton().performClick();
        assertEquals("close", events.get(2));

        expandable.dismiss();
        assertNull(expandable.dialog);
        assertFalse(dialog.isShowing());
    }
}
