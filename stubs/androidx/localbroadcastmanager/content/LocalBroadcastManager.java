/*
 * Stand-in for AndroidX's LocalBroadcastManager, which is not served here: a small working
 * replacement that delivers each broadcast, on the main thread, to the receivers registered in
 * this process whose filter holds its action.
 */
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;

    private final Context appContext;
    private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();

    private LocalBroadcastManager(Context appContext) {
        this.appContext = appContext;
    }

    /** One manager for the application. */
    public static synchronized LocalBroadcastManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new LocalBroadcastManager(appContext);
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.put(receiver, filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    /** Posts the broadcast to each receiver whose filter holds its action; false when none does. */
    public boolean sendBroadcast(Intent intent) {
        List<BroadcastReceiver> matching = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet()) {
                if (entry.getValue().hasAction(intent.getAction())) {
                    matching.add(entry.getKey());
                }
            }
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        for (BroadcastReceiver receiver : matching) {
            mainHandler.post(() -> receiver.onReceive(appContext, intent));
        }
        return !matching.isEmpty();
    }
}
