package app.anr;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class UiHangMonitor {

    /**
     * فاصلة استطلاع الخيط الرئيسي
     */
    public static final long INTERVAL = TimeUnit.SECONDS.toMillis(1);

    /**
     * يُستدعى عندما يتوقف خيط الواجهة عن تنفيذ الرسائل المرسلة إليه
     */
    public interface HangListener {
        void onHang();
    }

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final HangListener listener;
    public final Thread watchThread = new WatchThread();

    /**
     * Set on the main thread and read on the watch thread, hence atomic.
     */
    public final AtomicBoolean tickReceived = new AtomicBoolean();

    /**
     * ينفذ هذا الاختبار بشكل دوري في خيط واجهة المستخدم
     */
    public final Runnable tickRunnable = new Runnable() {
        @Override public void run() {
            // عند تفسير هذا المنشور يعني الأمر أن المؤشر الرئيسي ليس معطلاً
            tickReceived.set(true);
        }
    };

    public UiHangMonitor(HangListener listener) {
        this.listener = listener;
    }

    public class WatchThread extends Thread {
        @Override public void run() {

            int intervals = 0;
            // صحيح طالما لم يُنفَّذ آخر اختبار مُرسل بعد
            boolean waiting = false;

            while (true) {
                if (isInterrupted()) {break;}

                // While a tick is still queued no new one is posted, so a stalled main thread
                // never piles up ticks. intervals restarts only with a fresh post.
                if (!waiting) {
                    tickReceived.set(false);
                    mainHandler.post(tickRunnable);
                    intervals = 0;
                }

                try {
                    Thread.sleep(INTERVAL);
                } catch (InterruptedException e) {
                    break;
                }

                if (!tickReceived.get()) {
                    // أبلغ مرة واحدة بعد أربع فترات دون استجابة
                    if (++ intervals == 4 && !Debug.isDebuggerConnected()) {
                        listener.onHang();
                    }
                    waiting = true;
                    continue;
                }
                waiting = false;
            }
        }
    }


}
