package game.sprite.attribution.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import app.attribution.AttributionApi;
import app.attribution.HeaderInterceptor;
import app.attribution.Preferences;

import dro.comander.billionairedom.GameActivity;
import dro.comander.billionairedom.R;
import dro.comander.billionairedom.core.AccessState;
import dro.comander.billionairedom.ui.BillionareOnlineActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import okhttp3.OkHttpClient;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The launcher's decision: the stored access state, or else the attribution server's answer.
 */
public final class Presenter {
    public final Activity screen;

    public Presenter(Activity screen) {
        this.screen = screen;
    }

    /**
     * Opens the screen that the stored access state names; false while it is undefined.
     */
    public boolean openStoredScreen() {
        int state = Preferences.getAccessStateValue();
        if (state == AccessState.ALLOW.getValue()) {
            open(BillionareOnlineActivity.class);
        } else if (state == AccessState.BLOCK.getValue()) {
            open(GameActivity.class);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Sends the stored attribution fields to the server. An address in the answer opens the web
     * screen, an empty answer the game; with no answer the game opens and the state stays
     * undefined, so that the next start asks again.
     */
    public void requestDecision() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor(screen.getPackageName()))
                .build();
        AttributionApi api = new Retrofit.Builder()
                .baseUrl(screen.getString(R.string.attribution_base_url))
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(AttributionApi.class);
        api.fetchData(storedFields(), new Continuation<Response<String>>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            // Runs on OkHttp's thread: the screens open on the main thread.
            @Override
            public void resumeWith(Object result) {
                if (result instanceof Result.Failure) {
                    screen.runOnUiThread(() -> open(GameActivity.class));
                    return;
                }
                Response<?> response = (Response<?>) result;
                String address = (String) response.body();
                if (response.isSuccessful() && address != null && !address.isEmpty()) {
                    SharedPreferences.Editor editor = Preferences.prefs.edit();
                    editor.putString(Preferences.organicKey.getFirst(), address);
                    editor.putBoolean(Preferences.enabledFlag.getFirst(), true);
                    editor.apply();
                    Preferences.saveAccessState(AccessState.ALLOW.getValue());
                } else {
                    Preferences.saveAccessState(AccessState.BLOCK.getValue());
                }
                screen.runOnUiThread(() -> openStoredScreen());
            }
        });
    }

    // The attribution fields that ConversionListener stored, each under its preference key.
    private static Map<String, String> storedFields() {
        Map<String, String> fields = new HashMap<>();
        for (Pair<String, String> field : Arrays.asList(Preferences.afStatus, Preferences.afSubStatus,
                Preferences.adKey, Preferences.adsetKey, Preferences.channelKey, Preferences.siteKey,
                Preferences.mediaKey, Preferences.deepLinkKey, Preferences.deepLinkPathKey,
                Preferences.savedValueKey, Preferences.targetKey)) {
            if (Preferences.prefs.contains(field.getFirst())) {
                fields.put(field.getFirst(), Preferences.prefs.getString(field.getFirst(), field.getSecond()));
            }
        }
        return fields;
    }

    private void open(Class<? extends Activity> target) {
        screen.startActivity(new Intent(screen, target));
        screen.finish();
    }
}
