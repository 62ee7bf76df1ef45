package dro.comander.billionairedom;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.SurfaceView;

import game.sprite.Bullet;
import game.sprite.FormationLayout;
import game.sprite.Invader;
import game.sprite.PlayerShip;

import java.util.ArrayList;
import java.util.Random;

public final class SpaceView extends SurfaceView implements Runnable {

  /*
   SpaceView also extends SurfaceView
   and implements the Runnable interface.

   SurfaceView allows us to create a canvas
   and Runnable allows us to create a thread and use its run method.
    */
  public boolean running;
  final public Point screenSize;
  public Thread gameThread;
  public volatile boolean paused;
  public Canvas canvas;
  final public Paint paint;
  public PlayerShip player;
  public final ArrayList<Invader> invaders;
  public final ArrayList<FormationLayout> barriers;
  public Bullet cannon;
  public final ArrayList<Bullet> enemyShots;
  public final int maxEnemyShots;
  public int invaderCount;
  public int barrierCount;
  public int bulletIndex;
  public int wave;
  public int lives;
  public int score;
  public int highScore;
  public final SharedPreferences prefs;


  public SpaceView(Context context, Point size) {
    /*
     When we instantiate an object of SpaceView,
     we will need a Context and a Point object.
     We will pass the Context to the constructor
     of the parent class SurfaceView.
      */

    // Special syntax to call super class constructor.
    super(context);

    // Initialize screenSize with size
    screenSize = size;

    // Initialize gameThread and call it passing this to it.
    gameThread = new Thread(this);

    // Initialize paused to true.
    paused = true;

    canvas = new Canvas();

    // Initialize paint.
    paint = new Paint();

    player = new PlayerShip( context, screenSize.x, screenSize.y);

    invaders = new ArrayList<>();
    barriers = new ArrayList<>();
    cannon = new Bullet(screenSize.y, 1200f, 40f);
    enemyShots = new ArrayList<>();
    maxEnemyShots = 10;
    wave = 1;
    lives = 3;

    prefs =  context.getSharedPreferences(
      "Kotlin Invaders",
      Context.MODE_PRIVATE);

    highScore = prefs.getInt("highScore",0);
  }

  // Build a new wave of invaders, barriers and enemy bullets.
  public final void spawnWave() {
    // Invader.count is the shared live total that hits decrement and the wave-end test reads. It
    // is zeroed before the new invaders are built.
    Invader.count = 0;
    invaderCount=0;
    // Both bounds are inclusive, so 11 columns by 6 rows gives 66 invaders per wave.
    for (int column=0;column<=10;column++) {
      for (int row=0;row<=5; row++) {

        invaders.add(new Invader(getContext(), row, column, screenSize.x, screenSize.y));
        invaderCount++;
      }
    }

    barrierCount=0;
    // Inclusive bounds again, so 5 by 19 by 9 gives 855 blocks. Entries are appended, so callers
    // clear the lists first.
    for (int shelter=0; shelter<=4; shelter++) {
      for (int column=0; column<=18;column++) {
        for (int row=0;row<=8;row++) {
          barriers.add(new FormationLayout(row, column, shelter, screenSize.x, screenSize.y));
          barrierCount++;
        }
      }
    }

    // Initialize enemy ships.
    for (int count = 0; count < maxEnemyShots; count++) {

      enemyShots.add(new Bullet(screenSize.y, 350f, 20f));
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent motionEvent) {
    /*
     Touches in the bottom eighth of the screen steer the ship;
     every press also tries to fire.
      */
    int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
    // The steering band is the bottom eighth. On a 1920-pixel-high screen, touches below y 1680
    // steer.
    int buttonBottomY = screenSize.y-(screenSize.y/8);

    switch (action) {

      /*
       A pressed gesture has started, the
       motion contains the initial starting location.

       Not an else so this code will run on ACTION_DOWN
       AND ACTION_POINTER_DOWN.
        */
      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_POINTER_DOWN:
      case MotionEvent.ACTION_DOWN:
        paused = false;

        if(motionEvent.getY() > buttonBottomY ){
          if (motionEvent.getX() > screenSize.x/2){
            // player.movement holds the steering state: run() moves the ship left on 1, right on 2,
            // and not at all on 0.
            player.movement = 2;
          }else{
            player.movement = 1;
          }
        }

        cannon.spawn(player.bounds.left+player.width / 2, player.bounds.top,0 );

        break;

      case MotionEvent.ACTION_OUTSIDE:

        break;

      // There is no break, so lifting the last finger is handled the same as lifting any other
      // one.
      case MotionEvent.ACTION_UP:
        // a finger was lifted: stop the ship

      case MotionEvent.ACTION_POINTER_UP:
        if(motionEvent.getY() > buttonBottomY ){
          player.movement = 0;
        }
        break;

      default:
        break;
    }

    // Returning true for ACTION_DOWN is what keeps the rest of the gesture coming to this view.
    return true;

  }

  @Override
  public void run() {
    // This holds the frames per second measured on the previous frame. Speeds are per second, so
    // dividing by it gives one frame's step. It stays 0 until a frame of at least 1 ms is timed.
    long fps =0;

    while (running) {

      long tick = System.currentTimeMillis();

      if(!paused){

        // Move the player's ship.
        switch (player.movement) {
          case 1:
            if(player.bounds.left > 0) {
              player.bounds.left -= player.speed/fps;
            }
            break;

          case 2:
            if(player.bounds.left < player.screenX - player.width) {
              player.bounds.left += player.speed/fps;
            }
            break;
        }
        player.bounds.right = player.bounds.left + player.width;

        boolean bump = false;
        // Set when an invader lands or the last life is lost.
        boolean gameOver = false;

        // Move the invaders.
        for (Invader invader1 : invaders) {

          if (invader1.alive) {
            // A frameIndex equal to frame means moving left, and one equal to frameCount means
            // moving right. A bump swaps between the two.
            if (invader1.frameIndex == invader1.frame ) {
              invader1.bounds.left -= invader1.speed / fps;
            }

            if (invader1.frameIndex == invader1.frameCount) {
              invader1.bounds.left += invader1.speed / fps;
            }

            invader1.bounds.right = invader1.bounds.left + invader1.width;

            // Fire at the player now and then, more often when right above them.
            float playerLeft = player.bounds.left;
            float playerRight = player.bounds.left + player.width;

            int aimedShotOdds = 100;
            Random random = new Random();

            boolean shouldDroneShootAtVictim =
            (( playerRight > invader1.bounds.left && playerRight < invader1.bounds.left + invader1.width ) ||
            ( playerLeft > invader1.bounds.left && playerLeft < invader1.bounds.left + invader1.width ))
            && random.nextInt(Invader.count * aimedShotOdds / wave) == 0
            || random.nextInt(Invader.count * 150) == 0;

            if (shouldDroneShootAtVictim) {
              // The slot index moves on only when spawn reports success, and it wraps from 10 back
              // to 0.
              if (enemyShots.get(bulletIndex).spawn(invader1.bounds.left + invader1.width / 2, invader1.bounds.top, cannon.width)) {
                bulletIndex++;

                if (bulletIndex == maxEnemyShots) {
                  bulletIndex = 0;
                }
              }
            }

            // Did an invader bump into the sides?
            if (invader1.bounds.left > screenSize.x - invader1.width  || invader1.bounds.left < 0) {
              bump = true;
            }
          }
        }
        // Should the step change direction and down?
        if (bump) {
          for (Invader invader : invaders) {
            // wave is an int divided by a float, so the speed factor is 1.15 on wave 1 and 1.2 on
            // wave 2, applied at every bump.
            final float waveSpeedDivisor = 20f;
            // Move all the invaders down and change direction.
            invader.frameIndex = invader.frameIndex == invader.frame ? invader.frameCount : invader.frame;

            invader.bounds.top += invader.height;
            invader.bounds.bottom += invader.height;

            // Increase the invader speed.
            invader.speed = invader.speed*(1.1f + wave/waveSpeedDivisor);

            // Has the invader landed?
            if (invader.bounds.bottom >= screenSize.y) {
              // Dead invaders keep stepping down too, but only a live one reaching the bottom ends
              // the game.
              if (invader.alive) {
                // Game over.
                gameOver = true;
              }
            }
          }
        }

        // Update the player's bullet.
        if (cannon.active) {
          cannon.advance(fps);
        }

        if (cannon.bounds.bottom < 0) {
          cannon.active = false;
        }

        // Update the invaders' bullets.
        for (Bullet bullet : enemyShots) {
          if (bullet.active) {
            bullet.advance(fps);
          }

          if (bullet.bounds.top > screenSize.y) {
            bullet.active = false;
          }
        }

        // Has the player's bullet hit an invader?
        if (cannon.active) {
          for(Invader invader : invaders) {
            if (invader.alive &&
                RectF.intersects(cannon.bounds, invader.bounds)
              ) {
              // A hit invader is marked for cleanup later.
              invader.alive = false;
              // Mark the cannon shot ready for cleanup.
              cannon.active = false;
              Invader.count--;
              score = score + 10;

              if (score > highScore) {
                highScore = score;
              }

              if (Invader.count == 0) {
                // Start the next wave.
                paused = true;
                lives++;
                // spawnWave appends, so the old lists are emptied first. lives gains one per
                // cleared wave.
                invaders.clear();
                barriers.clear();
                enemyShots.clear();
                spawnWave();
                wave++;
                // The list being iterated was just cleared and refilled, so leaving here keeps its
                // iterator from throwing ConcurrentModificationException.
                break;
              }
              break;
            }
          }

        }

        for (Bullet bullet : enemyShots) {
          if (bullet.active) {
            for (FormationLayout block : barriers){
              // standing marks a block not yet shot away, since only such blocks are drawn or
              // collide. The loop does not stop at a hit, so one bullet can clear several
              // overlapping blocks.
              if (block.standing) {
                if(RectF.intersects(bullet.bounds, block.area)) {
                  bullet.active = false;
                  block.standing = false;
                }
              }
            }
          }
        }

        if (cannon.active) {
          for (FormationLayout block : barriers){
            if (block.standing) {
              if( RectF.intersects(cannon.bounds, block.area)) {
                cannon.active = false;
                block.standing = false;
              }
            }
          }
        }

        // Has an invader bullet hit the player ship?
        for (Bullet bullet : enemyShots) {
          if (bullet.active) {
            if (RectF.intersects(player.bounds, bullet.bounds)) {
              bullet.active = false;
              lives --;
              /*
              Lose a life
               Has everybody died?
              If so start over
               */
              if (lives == 0){
                gameOver = true;
                break;
              }

            }
          }
        }

        if (gameOver) {
          // The board is rebuilt and stays paused until the next touch. highScore is kept.
          paused = true;

          lives = 3;
          score = 0;
          wave = 1;
          invaders.clear();
          barriers.clear();
          enemyShots.clear();
          spawnWave();
        }

      }

      //     Drawing all the frames...

      //Check if the surface is ready to be used.
      if (getHolder().getSurface().isValid()) {

        paint.setTypeface(getResources().getFont(R.font.pixelart));
        paint.setTextAlign(Paint.Align.CENTER);

        // Lock the canvas (graphics memory) ready for some drawing.
        canvas = getHolder().lockCanvas();

        //     Clear the contents of the previous frame.
        // Draw the background from the bitmap resource drawable/space.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.space);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        // Choose the brush color for drawing.
        final int nesGreen = Color.argb(255, 107, 214, 75);
        paint.setColor(nesGreen);

        // Draw the player spaceship.
        canvas.drawBitmap(player.bitmap, player.bounds.left, player.bounds.top, paint);

        // Draw the invaders.
        for (Invader invader : invaders) {
          if (invader.alive) {
            canvas.drawBitmap(Invader.bitmap2, invader.bounds.left, invader.bounds.top, paint);
          }
        }

        // Draw the barriers.
        for (FormationLayout block : barriers) {
          if (block.standing) {
            canvas.drawRect(block.area, paint);
          }
        }

        // Draw the player's bullet.
        if (cannon.active) {
          canvas.drawRect(cannon.bounds, paint);
        }

        // Draw the invaders' bullets.
        for(Bullet bullet : enemyShots){
          if(bullet.active){
            canvas.drawRect(bullet.bounds, paint);
          }
        }

        // Draw the HUD.
        // Choose the brush color for drawing.
        final int whiteColour = Color.argb(255, 255, 255, 255);
        paint.setColor(whiteColour);
        paint.setTextSize(70);
        float centerX = canvas.getWidth()/2;

        canvas.drawText(
          "Score: " + score + " | Lives: " + lives + " | Wave: " + wave + " | HighScore: " + highScore,
          centerX,
          100,
          paint);

        // Draw everything to the screen.
        getHolder().unlockCanvasAndPost(canvas);
      }

      // Measure how long this frame took.
      long timeThisFrame = System.currentTimeMillis() - tick;

      // frames per second for things like movement and animation logic.
      if (timeThisFrame >= 1) {
        // This is integer division, so a 16 ms frame gives 62. Frames under 1 ms keep the previous
        // value.
        fps = 1000 / timeThisFrame;
      }
    }
  }
}
