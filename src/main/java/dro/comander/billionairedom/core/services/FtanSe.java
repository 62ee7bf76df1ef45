package dro.comander.billionairedom.core.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.strings.StringDecoder;

import game.sprite.attribution.view.Presenter;

public final class FtanSe extends AppCompatActivity {
  public static final int INITIAL_VALUE;
  public Presenter presenter;

  // Gapp's init broadcast: attribution has ended, so the server can be asked.
  public final BroadcastReceiver initReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      LocalBroadcastManager.getInstance(FtanSe.this).unregisterReceiver(this);
      presenter.requestDecision();
    }
  };

  static {
    INITIAL_VALUE = 0;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = new Presenter(this);
    if (!presenter.openStoredScreen()) {
      LocalBroadcastManager.getInstance(this).registerReceiver(initReceiver,
          new IntentFilter(StringDecoder.decodeString(-8252489764166L)));
    }
  }
}
