package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.fyber.fairbid.internal.Constants;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Typing in the placements screen's search box filters the placements after a pause, every word matching. */
@RunWith(RobolectricTestRunner.class)
public class PlacementSearcherTest {

    private static TestSuitePlacement placement(String name, int id, Constants.AdType type, String adUnit) {
        TestSuiteAdUnit unit = new TestSuiteAdUnit(id * 10, adUnit,
                Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
        return new TestSuitePlacement(name, id, type, Collections.singletonList(unit), false);
    }

    @Test
    public void searchDeliversOnlyPlacementsMatchingEveryWordAfterTheDelay() {
        TestSuitePlacement levelEnd = placement("LevelEnd", 1, Constants.AdType.INTERSTITIAL, "Main");
        TestSuitePlacement bonus = placement("Bonus", 2, Constants.AdType.REWARDED, "Main");
        TestSuitePlacement footer = placement("Footer", 3, Constants.AdType.BANNER, "Small");
        Handler handler = new Handler(Looper.getMainLooper());
        PlacementSearcher searcher = new PlacementSearcher(handler, handler, Arrays.asList(levelEnd, bonus, footer));
        AtomicReference<List<TestSuitePlacement>> shown = new AtomicReference<>();
        EditText search = new EditText(RuntimeEnvironment.getApplication());
        search.addTextChangedListener(new SearchTextWatcher(search, searcher, shown::set));

        search.setText("main");
        search.setText("main rewarded");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shown.get());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Collections.singletonList(bonus), shown.get());

        search.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Arrays.asList(levelEnd, bonus, footer), shown.get());
    }

    @Test
    public void aTrailingSpaceInTheQueryKeepsTheMatches() {
        TestSuitePlacement bonus = placement("Bonus", 2, Constants.AdType.REWARDED, "Main");
        Handler handler = new Handler(Looper.getMainLooper());
        AtomicReference<List<TestSuitePlacement>> shown = new AtomicReference<>();

        new PlacementSearcher.SearchTask(Collections.singletonList(bonus), "bonus ", shown::set, handler).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(bonus), shown.get());
    }
}
