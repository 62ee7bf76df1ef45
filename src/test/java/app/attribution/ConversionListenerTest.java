package app.attribution;

import static app.strings.StringDecoder.decodeString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dro.comander.billionairedom.core.Gapp;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Keys and compared values are the code's own hidden strings.
@RunWith(RobolectricTestRunner.class)
public class ConversionListenerTest {
    private static final String SEPARATOR = decodeString(-6517322976582L);
    private static final String NETWORK = decodeString(-6452898467142L) + SEPARATOR + "deep" + SEPARATOR + "p1"
            + SEPARATOR + "p2";

    private int finished;
    private ConversionListener listener;

    @Before
    public void createListener() {
        Gapp.counter = 0;
        ListenerHolder holder = new ListenerHolder();
        holder.callback = () -> finished++;
        listener = new ConversionListener(holder);
    }

    @Test
    public void theFirstSuccessStoresTheFirstStatusBranchAndALaterOneStoresNothing() {
        Map<String, Object> data = new HashMap<>();
        data.put(decodeString(-4803631025478L), decodeString(-6534502845766L));
        data.put(decodeString(-5014084422982L), NETWORK);
        data.put(decodeString(-6573157551430L), "saved");
        data.put(decodeString(-6598927355206L), "target");
        data.put(decodeString(-6637582060870L), "ad");
        data.put(decodeString(-6671941799238L), "adset");
        listener.onConversionDataSuccess(data);

        assertEquals(decodeString(-6534502845766L), stored(Preferences.afStatus));
        assertEquals(NETWORK, stored(Preferences.afSubStatus));
        assertEquals("deep", stored(Preferences.deepLinkKey));
        assertEquals("p1" + decodeString(-6525912911174L) + "p2", stored(Preferences.deepLinkPathKey));
        assertEquals("saved", stored(Preferences.savedValueKey));
        assertEquals("target", stored(Preferences.targetKey));
        assertEquals("ad", stored(Preferences.adKey));
        assertEquals("adset", stored(Preferences.adsetKey));
        assertFalse(Preferences.prefs.contains(Preferences.channelKey.getFirst()));
        assertTrue(Preferences.prefs.getBoolean(Preferences.conversionDone.getFirst(), false));
        assertEquals(1, finished);

        data.put(decodeString(-6637582060870L), "another ad");
        listener.onConversionDataSuccess(data);
        assertEquals("ad", stored(Preferences.adKey));
        assertEquals(1, finished);
    }

    @Test
    public void theSecondStatusBranchStoresChannelSiteSavedValueAndMedia() {
        Map<String, Object> data = new HashMap<>();
        data.put(decodeString(-4803631025478L), decodeString(-6719186439494L));
        data.put(decodeString(-5014084422982L), NETWORK);
        data.put(decodeString(-6779315981638L), "channel");
        data.put(decodeString(-6813675720006L), "site");
        data.put(decodeString(-6860920360262L), "saved");
        listener.onConversionDataSuccess(data);

        assertEquals("channel", stored(Preferences.channelKey));
        assertEquals("site", stored(Preferences.siteKey));
        assertEquals("saved", stored(Preferences.savedValueKey));
        assertEquals("null", stored(Preferences.mediaKey));
        assertEquals(NETWORK, stored(Preferences.afSubStatus));
        assertFalse(Preferences.prefs.contains(Preferences.adKey.getFirst()));
    }

    @Test
    public void failuresEndTheWait() {
        listener.onAttributionFailure("failed");
        listener.onConversionDataFail("failed");
        assertEquals(2, finished);
    }

    private static String stored(Pair<String, String> key) {
        return Preferences.prefs.getString(key.getFirst(), null);
    }
}
