package dro.comander.billionairedom.core;

import static android.os.Looper.getMainLooper;
import static app.strings.StringDecoder.decodeString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.attribution.Preferences;

import com.appsflyer.AppsFlyerLib;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GappTest {

    @Test
    public void startRegistersTheListenerAndAttributionEndsInTheInitBroadcast() {
        Gapp app = (Gapp) RuntimeEnvironment.getApplication();
        List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(decodeString(-8252489764166L)));

        // the tracking request fails: no attribution server here
        shadowOf(getMainLooper()).idle();
        assertEquals(1, received.size());

        assertSame(app.getSharedPreferences(decodeString(-9334821522758L), 0), Preferences.prefs);
        assertEquals("000000000000", OneSignal.senderId);
        assertSame(app.trackingHolder.listener, AppsFlyerLib.getInstance().conversionListener);
        AppsFlyerLib.getInstance().conversionListener.onConversionDataFail("failed");
        shadowOf(getMainLooper()).idle();
        assertEquals(2, received.size());
    }
}
