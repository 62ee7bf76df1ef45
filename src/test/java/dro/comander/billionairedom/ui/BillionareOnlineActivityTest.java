/*
 * Robolectric tests that build the activity through its full lifecycle and check what its web view
 * does. Before each test, a stored address goes into the shared preferences and the recorded
 * OneSignal tags are cleared. Each test then opens a fresh activity with open() and checks one of
 * these: loading, closing on an empty address, back navigation, the view state carried to a second
 * activity, or file chooser results reaching the page callback. The showFileChooser helper drives
 * the view's chrome client and returns the chooser intent the activity started.
 */
package dro.comander.billionairedom.ui;

import static app.strings.StringDecoder.decodeString;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;

import app.attribution.Preferences;

import com.onesignal.OneSignal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BillionareOnlineActivityTest {
    private static final String ADDRESS = "http://localhost/offer";

    @Before
    public void storeAddress() {
        // The activity built by open() is expected to load this address, as the first test checks.
        Preferences.prefs.edit().putString(Preferences.organicKey.getFirst(), ADDRESS).commit();
        // The tag list is static and outlives each test, so clearing it keeps the first test's
        // count of one from including tags sent in earlier tests.
        OneSignal.sentTags.clear();
    }

    @Test
    public void loadsTheStoredAddressAndTagsItsHostOnce() throws Exception {
        BillionareOnlineActivity activity = open().get();
        assertEquals(ADDRESS, shadowOf(activity.billionView).getLastLoadedUrl());
        // A second activity opens with the same stored address; the count below shows the host tag
        // is sent once across both opens.
        open();
        assertEquals(1, OneSignal.sentTags.size());
        // The tag's key comes from decodeString. The value is the host part of ADDRESS.
        assertEquals("localhost", OneSignal.sentTags.get(0).getString(decodeString(-1393426992454L)));
    }

    @Test
    public void anEmptyAddressCloses() {
        Preferences.prefs.edit().putString(Preferences.organicKey.getFirst(), "").commit();
        // With an empty stored address, setup ends in finishing rather than loading.
        assertTrue(open().get().isFinishing());
    }

    @Test
    public void anAddressWithNoSlashAfterItsHostOpens() {
        Preferences.prefs.edit().putString(Preferences.organicKey.getFirst(), "localhost").commit();
        // An address with no path is loaded exactly as stored.
        assertEquals("localhost", shadowOf(open().get().billionView).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInTheViewHistoryAndWithTheViewHiddenCloses() {
        BillionareOnlineActivity activity = open().get();
        // With history reported, back should step the view back once instead of finishing.
        shadowOf(activity.billionView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.billionView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // The view still reports history, yet once hidden, back finishes the activity.
        activity.billionView.setVisibility(View.GONE);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withTheEnabledFlagTheViewStateIsSavedAndRestoredInsteadOfLoading() {
        Preferences.prefs.edit().putBoolean(Preferences.enabledFlag.getFirst(), true).commit();
        ActivityController<BillionareOnlineActivity> first = open();
        ShadowWebView view = shadowOf(first.get().billionView);
        // This entry, not ADDRESS, is what the second activity must show, so it can only come from
        // the carried state.
        view.pushEntryToHistory("http://localhost/next");
        // The state is saved after pause and before stop, the order the platform uses.
        first.pause().saveInstanceState(new Bundle());
        first.stop().destroy();
        assertTrue(view.wasDestroyCalled());
        // Destroying the activity destroys the view and detaches it from its parent.
        assertNull(first.get().billionView.getParent());

        assertEquals("http://localhost/next", shadowOf(open().get().billionView).getLastLoadedUrl());
    }

    @Test
    public void aPickedFileReachesThePageCallback() {
        BillionareOnlineActivity activity = open().get();
        // A one-slot array lets the lambda store the value it receives.
        Uri[][] received = new Uri[1][];
        Uri first = Uri.parse("content://files/1");
        Uri second = Uri.parse("content://files/2");

        Intent chooser = showFileChooser(activity, value -> received[0] = value);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A single result URI in the data field reaches the callback as a one-element array.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(first));
        assertArrayEquals(new Uri[] {first}, received[0]);

        chooser = showFileChooser(activity, value -> received[0] = value);
        // Clip data with two items reaches the callback as both URIs, in order.
        ClipData clip = ClipData.newRawUri("files", first);
        clip.addItem(new ClipData.Item(second));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, picked);
        assertArrayEquals(new Uri[] {first, second}, received[0]);

        boolean[] answered = new boolean[1];
        chooser = showFileChooser(activity, value -> answered[0] = value == null);
        // A cancelled pick still answers the callback, with null.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertTrue(answered[0]);
        // Reset so the next case proves itself.
        answered[0] = false;
        chooser = showFileChooser(activity, value -> answered[0] = value == null);
        // An OK result with no data also answers with null.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        assertTrue(answered[0]);
    }

    private static Intent showFileChooser(BillionareOnlineActivity activity, android.webkit.ValueCallback<Uri[]> callback) {
        WebChromeClient client = shadowOf(activity.billionView).getWebChromeClient();
        client.onShowFileChooser(activity.billionView, callback, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[0]; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        // The chooser must be started with the view's request code, or its result would not be
        // routed back to the callback.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(activity.billionView.getRequestCode(), started.requestCode);
        return started.intent;
    }

    private static ActivityController<BillionareOnlineActivity> open() {
        // setup() runs create, start, resume and makes the activity visible.
        return Robolectric.buildActivity(BillionareOnlineActivity.class).setup();
    }
}
