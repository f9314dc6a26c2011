package app.threadpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pooled tasks run, and the priority pool hands out waiting tasks highest priority first. */
@RunWith(RobolectricTestRunner.class)
public class ThreadPoolsTest {

    private static PriorityRunnable task(String name, int priority, Runnable body) {
        return new PriorityRunnable(name, priority) {
            @Override
            public void run() {
                body.run();
            }
        };
    }

    @Test
    public void waitingTasksRunByPriority() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        CountDownLatch busy = new CountDownLatch(2);
        Runnable block = () -> {
            busy.countDown();
            try {
                gate.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        };
        ThreadPools.executeAidl(task("block1", 5, block));
        ThreadPools.executeAidl(task("block2", 5, block));
        assertTrue(busy.await(10, TimeUnit.SECONDS));

        List<String> order = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(4);
        // Each pair of tasks that the two workers take together meets here, so the first two
        // entries are the first two tasks taken, whatever the scheduling.
        CyclicBarrier pair = new CyclicBarrier(2);
        for (String name : new String[]{"low:1", "high:9", "mid:5", "mid2:5"}) {
            String[] parts = name.split(":");
            ThreadPools.executeAidl(task(parts[0], Integer.parseInt(parts[1]), () -> {
                order.add(parts[0]);
                try {
                    pair.await(10, TimeUnit.SECONDS);
                } catch (Exception ignored) {
                }
                done.countDown();
            }));
        }
        gate.countDown();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(order.indexOf("high") < 2);
        assertTrue(order.indexOf("low") >= 2);

        CountDownLatch io = new CountDownLatch(1);
        ThreadPools.executeIo(task("io", 5, io::countDown));
        assertTrue(io.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void equalPrioritiesCompareEqual() {
        PriorityRunnable a = task("a", 5, () -> { });
        PriorityRunnable b = task("b", 5, () -> { });
        assertEquals(0, a.compareTo(b));
        assertTrue(task("c", 9, () -> { }).compareTo(a) < 0);
    }
}
