package game.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;

import dro.comander.billionairedom.R;

public final class Invader {
  public static int count;

  public final int frame;

  public int frameIndex;

  public final int frameCount;

  public boolean alive;

  public float speed;

  public RectF bounds;

  public float width;

  public float height;

  public final int spacing;

  public Invader(Context context, int row, int column, int screenX, int screenY) {
    this.width = screenX / 35.0f;
    this.height = screenY / 35.0f;
    this.spacing = screenX / 45;
    float left = (this.spacing + this.width) * column;
    float top = (this.spacing / 4 + this.width) * row + 100;

    this.bounds = new RectF(left, top, this.width + left, this.height + top);

    this.speed = 40.0F;
    this.frame =  1;
    this.frameCount = 2;
    this.frameIndex = 2;
    this.alive = true;
    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.invader1);
    bitmap1 = bitmap;
    Bitmap anotherBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.invader2);
    bitmap2 = anotherBitmap;

    bitmap1 = Bitmap.createScaledBitmap(bitmap1, (int) this.width, (int) this.height, false);
    bitmap2 = Bitmap.createScaledBitmap(bitmap2, (int) this.width, (int) this.height, false);
    count++;
  }
  public static Bitmap bitmap1 = null;
  public static Bitmap bitmap2 = null;
}
