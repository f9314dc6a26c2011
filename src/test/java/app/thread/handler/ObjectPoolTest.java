package app.thread.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pooled objects are reset on release, reused, and refused past the pool's size. */
@RunWith(RobolectricTestRunner.class)
public class ObjectPoolTest {

    static class Entry implements Recyclable {
        int releases;

        @Override
        public void release() {
            releases++;
        }
    }

    @Test
    public void releasedObjectsAreResetReusedAndCapped() {
        ObjectPool<Entry> pool = new ObjectPool<>(1);
        assertNull(pool.acquire());
        assertFalse(pool.release(null));

        Entry first = new Entry();
        Entry second = new Entry();
        assertTrue(pool.release(first));
        assertFalse(pool.release(second));
        assertEquals(1, second.releases);

        assertSame(first, pool.acquire());
        assertEquals(1, first.releases);
        assertNull(pool.acquire());
    }
}
