package dro.comander.billionairedom;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;

public final class GameActivity extends Activity {

  /*
   we'll create an instance of a custom SpaceView,
   called (you guessed it) SpaceView, here
    */
  public SpaceView spaceView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Call to the default onCreate method.
    super.onCreate(savedInstanceState);

    /*
     We can now use the Display, Point, and the getSize method
     from the Android SDK, so we need the following imports:
     import android.view.Display
     import android.graphics.Point
      */

    // Initialize a Display object.
    // Initialize it with a reference to the WindowManager.
    Display display = getWindowManager().getDefaultDisplay();

    // Initialize a Point object.
    Point size = new Point();

    /*
     Populate the size Point object with the current
     screen dimensions.
      */
    display.getSize(size);

    /*
     Initialize spaceView by calling the constructor
     of SpaceView and passing it this (this instance of GameActivity)
     and the newly initialized size object.
      */
    spaceView = new SpaceView(this, size);

    // Set our currently active view to be spaceView.
    setContentView(spaceView);

  }

  // This method executes when the player starts the game.
  @Override
  public void onResume() {
    super.onResume();

    if (spaceView != null) {
      /*
       Let the game loop run, spawn a wave
       and start the game thread.
        */
      spaceView.running = true;
      // A resumed game keeps its wave.
      if (spaceView.invaders.isEmpty()) {
        spaceView.spawnWave();
      }
      // The thread runs spaceView's run(), which loops only while running is true, so that flag is
      // set before the start.
      spaceView.gameThread.start();
    }

  }

  // This method executes when the player quits the game.
  @Override
  public void onPause(){
    super.onPause();
    if (spaceView != null) {
    /*
     Stop the game loop.
     */
      spaceView.running = false;
      // join blocks the UI thread until run() leaves its loop after finishing the current frame.
      try {
      /*
       Wait for the game thread to finish.
        */

        spaceView.gameThread.join();
        // A thread runs once, so the next resume starts a new one. Its first frame is not timed
        // yet, so the game waits for a touch, as at the start.
        spaceView.gameThread = new Thread(spaceView);
        spaceView.paused = true;
      } catch (InterruptedException e) {
        Log.e("Error:", "joining thread");
      }

      // This is the same file name and key that SpaceView reads its starting high score from, so
      // they must match.
      SharedPreferences prefs = spaceView.getContext().getSharedPreferences(
        "Kotlin Invaders",
        Context.MODE_PRIVATE);

      int highScore = prefs.getInt("highScore",0);

      // Save high score.
      if (spaceView.highScore > highScore) {
        // Written only when beaten, so the stored value never goes down. apply() saves in the
        // background.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("highScore",spaceView.highScore);
        editor.apply();
      }
    }
  }
}
