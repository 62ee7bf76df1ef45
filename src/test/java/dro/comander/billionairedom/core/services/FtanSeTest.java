package dro.comander.billionairedom.core.services;

import static android.os.Looper.getMainLooper;
import static app.strings.StringDecoder.decodeString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.attribution.Preferences;

import dro.comander.billionairedom.GameActivity;
import dro.comander.billionairedom.core.AccessState;
import dro.comander.billionairedom.ui.BillionareOnlineActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FtanSeTest {
    // the port of the attribution_base_url setting
    private static final int PORT = 18080;

    private final MockWebServer server = new MockWebServer();

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void anAddressAnswerOpensTheWebScreenAndIsStored() throws Exception {
        Preferences.prefs.edit()
                .putString(Preferences.afStatus.getFirst(), "status")
                .putString(Preferences.mediaKey.getFirst(), "media")
                .apply();
        server.enqueue(new MockResponse().setBody("http://localhost/offer"));
        server.start(PORT);

        FtanSe launcher = Robolectric.buildActivity(FtanSe.class).setup().get();
        Intent opened = awaitScreen(launcher);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("dro.comander.billionairedom", request.getHeader(decodeString(-15815927172422L)));
        HttpUrl url = request.getRequestUrl();
        assertEquals(2, url.querySize());
        assertEquals("status", url.queryParameter(Preferences.afStatus.getFirst()));
        assertEquals("media", url.queryParameter(Preferences.mediaKey.getFirst()));
        assertEquals(BillionareOnlineActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://localhost/offer", Preferences.getOrganicValue());
        assertEquals(AccessState.ALLOW.getValue(), Preferences.getAccessStateValue());
        assertTrue(Preferences.isEnabled());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void anEmptyAnswerOpensTheGameAndBlocks() throws Exception {
        server.enqueue(new MockResponse().setBody(""));
        server.start(PORT);

        Intent opened = awaitScreen(Robolectric.buildActivity(FtanSe.class).setup().get());

        assertEquals(0, server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().querySize());
        assertEquals(GameActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(AccessState.BLOCK.getValue(), Preferences.getAccessStateValue());
    }

    @Test
    public void aStoredDecisionOpensItsScreenWithNoRequest() throws Exception {
        server.start(PORT);
        Preferences.saveAccessState(AccessState.ALLOW.getValue());
        FtanSe launcher = Robolectric.buildActivity(FtanSe.class).setup().get();
        assertEquals(BillionareOnlineActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        Preferences.saveAccessState(AccessState.BLOCK.getValue());
        launcher = Robolectric.buildActivity(FtanSe.class).setup().get();
        assertEquals(GameActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        shadowOf(getMainLooper()).idle();
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void withNoServerTheGameOpensAndTheDecisionWaits() throws Exception {
        Intent opened = awaitScreen(Robolectric.buildActivity(FtanSe.class).setup().get());

        assertEquals(GameActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(AccessState.UNDEFINED.getValue(), Preferences.getAccessStateValue());
    }

    // Runs the main looper until the launcher has opened a screen.
    private static Intent awaitScreen(FtanSe launcher) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        Intent opened;
        while ((opened = shadowOf(launcher).getNextStartedActivity()) == null
                && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no screen opened", opened);
        return opened;
    }
}
