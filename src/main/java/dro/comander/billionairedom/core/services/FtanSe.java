package dro.comander.billionairedom.core.services;

import androidx.appcompat.app.AppCompatActivity;

import game.sprite.attribution.view.Presenter;

public final class FtanSe extends AppCompatActivity {
  public static final int INITIAL_VALUE;
  public Presenter presenter;

  static {
    INITIAL_VALUE = 0;
  }
}
