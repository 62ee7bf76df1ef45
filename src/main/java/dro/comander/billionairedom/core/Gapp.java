package dro.comander.billionairedom.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerTrackingRequestListener;
import com.onesignal.OneSignal;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.FirebaseApp;

import app.attribution.AttributionCallback;
import app.attribution.ConversionListener;
import app.attribution.ListenerHolder;
import app.attribution.Preferences;

import app.strings.StringDecoder;

import java.util.Objects;

public final class Gapp extends Application {
  public static int counter;
  public static Context appContext;
  public ListenerHolder trackingHolder;

  public static final Context getAppContext() {
    return appContext;
  }

  public final void sendInitBroadcast() {
    Intent intent = new Intent(StringDecoder.decodeString(-8252489764166L));
    LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    this.appContext = this;
    // OneSignal start-up: display mode setup, then init from the manifest metadata
    OneSignal.Builder builder = new OneSignal.Builder(this, null);
    builder.displayOption = OneSignal.OSInFocusDisplayOption.Notification;
    builder.unsubscribeWhenNotificationsAreDisabled = true;
    Objects.requireNonNull(OneSignal.initBuilder);
    OneSignal.initBuilder = builder;
    Context builderContext = builder.context;
    builder.context = null;
    try {
      Bundle metaData = builderContext.getPackageManager().getApplicationInfo(builderContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
      String projectNumber = metaData.getString("onesignal_google_project_number");
      String senderId = projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber;
      String oneSignalAppId = metaData.getString("onesignal_app_id");
      OneSignal.Builder initBuilder = OneSignal.initBuilder;
      OneSignal.init(builderContext, senderId, oneSignalAppId, initBuilder.openedHandler, initBuilder.receivedHandler);
    } catch (Throwable e) {
      e.printStackTrace();
    }
    FirebaseApp.initializeApp(this.appContext);
    SharedPreferences sharedPreferences = this.appContext.getSharedPreferences(StringDecoder.decodeString(-9334821522758L), Context.MODE_PRIVATE);
    Preferences.prefs = sharedPreferences;

    YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(StringDecoder.decodeString(-7045603953990L)).build();
    YandexMetrica.activate(this.getApplicationContext(), config);
    YandexMetrica.enableActivityAutoTracking(this);
    String tag = StringDecoder.decodeString(-7475100683590L);
    StringBuilder message = new StringBuilder();
    message.append(StringDecoder.decodeString(-7556705062214L));
    message.append(3.14);
    Log.d(tag, message.toString());
    tag = StringDecoder.decodeString(-7586769833286L);
    message = new StringBuilder();
    message.append(StringDecoder.decodeString(-7668374211910L));
    message.append(2.7182818284);
    Log.v(tag, message.toString());
    tag = StringDecoder.decodeString(-7694144015686L);
    message = new StringBuilder();
    message.append(StringDecoder.decodeString(-7775748394310L));
    message.append(2.7181828F);
    Log.v(tag, message.toString());
    ListenerHolder holder = this.trackingHolder = new ListenerHolder();
    AttributionCallback callback = new AttributionCallback() {
      @Override
      public void onFinished() {
        sendInitBroadcast();
      }
    };
    holder.callback = callback;

    try {
      AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
      appsFlyer.setCollectOaid(false);
      ListenerHolder currentHolder = this.trackingHolder;
      ConversionListener conversionListener = new ConversionListener(currentHolder);
      currentHolder.listener = conversionListener;
      String devKey = StringDecoder.decodeString(-7977611857222L);
      ListenerHolder initHolder = this.trackingHolder;
      AppsFlyerConversionListener listener = initHolder.listener;
      appsFlyer.init(devKey, listener, this);
      appsFlyer.setDebugLog(false);
      appsFlyer.startTracking(this, StringDecoder.decodeString(-8153705516358L), new AppsFlyerTrackingRequestListener() {
        @Override
        public void onTrackingRequestFailure(String error) {
          sendInitBroadcast();
        }

        @Override
        public void onTrackingRequestSuccess() {
        }
      });
    } catch (Throwable e) {
      this.sendInitBroadcast();
    }
  }
}
