package dro.comander.billionairedom.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillionViewTest {
    private Activity activity;
    private BillionView view;
    private WebViewClient client;

    @Before
    public void createView() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new BillionView(activity);
        client = shadowOf(view).getWebViewClient();
    }

    @Test
    public void linksOpenTheirAppsAndWebLinksStayInTheView() {
        assertOpens("tel:123", Intent.ACTION_DIAL, null);
        assertOpens("sms:123", Intent.ACTION_SENDTO, null);
        assertOpens("mailto:a@b.c", Intent.ACTION_SENDTO, null);
        assertOpens("whatsapp://send?text=a", Intent.ACTION_VIEW, "com.whatsapp");
        assertOpens("viber://chat?number=1", Intent.ACTION_VIEW, "com.viber.voip");
        assertOpens("tg://resolve?domain=a", Intent.ACTION_VIEW, "org.telegram.messenger");
        assertOpens("skype:name?call", Intent.ACTION_VIEW, "com.skype.raider");

        assertFalse(client.shouldOverrideUrlLoading(view, "https://localhost/page"));
        assertFalse(client.shouldOverrideUrlLoading(view, "page.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aNewWindowGetsAChildViewAndAGivenClientGetsThePageEvents() {
        WebView.WebViewTransport transport = view.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        assertTrue(shadowOf(view).getWebChromeClient().onCreateWindow(view, false, true, message));
        assertTrue(transport.getWebView() instanceof BillionView);

        List<String> finished = new ArrayList<>();
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                finished.add(url);
            }
        });
        client.onPageFinished(view, "https://localhost/page");
        assertEquals(List.of("https://localhost/page"), finished);
    }

    private void assertOpens(String url, String action, String app) {
        assertTrue(url, client.shouldOverrideUrlLoading(view, url));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(url, action, intent.getAction());
        assertEquals(url, intent.getData().toString());
        assertEquals(url, app, intent.getPackage());
    }
}
