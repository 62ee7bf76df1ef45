package game.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;

import dro.comander.billionairedom.R;

public final class PlayerShip {

  public final int screenX;

  public final float speed;

  public final RectF bounds;

  public final float width;

  public final float shipHeight;

  public volatile int movement;

  public Bitmap bitmap;

  public PlayerShip(Context context, int xPos, int yPos) {
    this.screenX = xPos;
    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.playership);
    this.bitmap = bitmap;
    this.width = xPos / 20.0f;
    this.shipHeight = yPos / 20.0f;
    this.bounds = new RectF(xPos / 2.0f, yPos - shipHeight, (screenX / 2 + width), yPos);
    this.speed = 450.0F;
    this.bitmap = Bitmap.createScaledBitmap(bitmap, (int) width, (int) shipHeight, false);
  }
}
