package dro.comander.billionairedom;

import static android.os.Looper.getMainLooper;
import static app.strings.StringDecoder.decodeString;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.appsflyer.AppsFlyerLib;
import com.sun.net.httpserver.HttpServer;

import dro.comander.billionairedom.core.services.FtanSe;
import dro.comander.billionairedom.ui.BillionareOnlineActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.AttributionServer;

/**
 * The start: the app under Robolectric, its host here, started as Android starts it, with the
 * attribution server's stand-in at the setting's address. It prints the screen that the launcher
 * opened: the web screen with the address it loaded, or the game, whose last frame after a
 * second of play is written to target/game-frame.png. With -Dattributed=true the app first
 * gets a conversion, as AppsFlyer reports one on a device. Not a test: see the README.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DisplaySurfaceShadow.class, qualifiers = "w360dp-h800dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        HttpServer server = AttributionServer.start(Uri.parse(app.getString(R.string.attribution_base_url)).getPort());
        try {
            if (Boolean.getBoolean("attributed")) {
                AppsFlyerLib.getInstance().conversionListener.onConversionDataSuccess(
                        Map.of(decodeString(-4803631025478L), decodeString(-6534502845766L)));
            }
            FtanSe launcher = Robolectric.buildActivity(FtanSe.class).setup().get();
            Intent screen;
            long deadline = System.currentTimeMillis() + 10000;
            while ((screen = shadowOf(launcher).getNextStartedActivity()) == null) {
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("no screen opened");
                }
                shadowOf(getMainLooper()).idle();
                Thread.sleep(10);
            }

            if (screen.getComponent().getClassName().equals(GameActivity.class.getName())) {
                ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, screen).setup();
                Thread.sleep(1000);
                game.pause();
                File frame = new File("target/game-frame.png");
                try (FileOutputStream out = new FileOutputStream(frame)) {
                    DisplaySurfaceShadow.lastFrame.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Opened: the game. Its last frame: " + frame.getAbsolutePath());
            } else {
                BillionareOnlineActivity web = Robolectric.buildActivity(BillionareOnlineActivity.class, screen).setup().get();
                System.out.println("Opened: the web screen, loading " + shadowOf(web.billionView).getLastLoadedUrl());
            }
        } finally {
            server.stop(0);
        }
    }
}
