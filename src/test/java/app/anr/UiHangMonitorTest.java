package app.anr;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The main looper runs only when the test idles it, so a test that does not idle it is a hung UI.
@RunWith(RobolectricTestRunner.class)
public class UiHangMonitorTest {
    private final AtomicInteger hangs = new AtomicInteger();
    private final UiHangMonitor monitor = new UiHangMonitor(hangs::incrementAndGet);

    @Test
    public void aStalledMainThreadIsReportedOnceAfterFourIntervals() throws Exception {
        monitor.watchThread.start();
        Thread.sleep(UiHangMonitor.INTERVAL * 3 + UiHangMonitor.INTERVAL / 2);
        assertEquals(0, hangs.get());
        Thread.sleep(UiHangMonitor.INTERVAL * 3);
        monitor.watchThread.interrupt();
        assertEquals(1, hangs.get());
    }

    @Test
    public void aRunningMainThreadIsNotReported() throws Exception {
        monitor.watchThread.start();
        long end = System.currentTimeMillis() + UiHangMonitor.INTERVAL * 6;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        monitor.watchThread.interrupt();
        assertEquals(0, hangs.get());
    }
}
