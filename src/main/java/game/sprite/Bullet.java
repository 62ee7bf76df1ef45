package game.sprite;

import android.graphics.RectF;

public final class Bullet {

  public final RectF bounds = new RectF();

  public float height;

  public int direction = -1;

  public final int width;

  public final int downDirection;

  public final float speed;

  public volatile boolean active;

  public Bullet(int screenY, float speed, float heightDivisor) {
    this.height = screenY / heightDivisor;
    this.speed = speed;
    this.downDirection = 1;
    this.width = 2;
  }

  public final boolean spawn(float startX, float startY, int direction) {
    if (!this.active) {
      this.bounds.left = startX;
      this.bounds.top = startY;
      this.bounds.right = startX + this.width;
      this.bounds.bottom = startY + this.height;
      this.direction = direction;
      this.active = true;
      return true;
    }
    return false;
  }

  // direction 0 moves the bullet up, any other value moves it down
  public final void advance(long fps) {
    if (this.direction == 0) {
      float top = this.bounds.top;
      this.bounds.top = top - this.speed / fps;
    } else {
      float top = this.bounds.top;
      this.bounds.top = top + this.speed / fps;
    }
    this.bounds.bottom = this.bounds.top + this.height;
  }
}
