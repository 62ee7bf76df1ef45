package dro.comander.billionairedom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;

import game.sprite.Bullet;
import game.sprite.FormationLayout;
import game.sprite.Invader;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DisplaySurfaceShadow.class, qualifiers = "w360dp-h800dp-xxhdpi")
public class GameActivityTest {
    private ActivityController<GameActivity> controller;
    private SpaceView view;

    @Before
    public void openGame() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        view = controller.get().spaceView;
    }

    @After
    public void closeGame() {
        controller.pause();
    }

    @Test
    public void touchesSteerTheShipAndAPressFiresAShotThatKillsAnInvader() throws Exception {
        float start = view.player.bounds.left;
        touch(MotionEvent.ACTION_DOWN, view.screenSize.x * 0.75f, view.screenSize.y - 1);
        waitFor(() -> view.player.bounds.left > start + 10);
        // the shot leaves from the middle of the ship
        assertTrue(view.cannon.active);
        touch(MotionEvent.ACTION_UP, view.screenSize.x * 0.75f, view.screenSize.y - 1);
        float right = view.player.bounds.left;
        touch(MotionEvent.ACTION_DOWN, view.screenSize.x * 0.25f, view.screenSize.y - 1);
        waitFor(() -> view.player.bounds.left < right - 10);
        touch(MotionEvent.ACTION_UP, view.screenSize.x * 0.25f, view.screenSize.y - 1);

        // the steering presses fired too: the next shot waits for theirs to end
        waitFor(() -> !view.cannon.active);
        int score = view.score;
        int count = Invader.count;
        stillBoardWithShipUnder(view.invaders.get(20));
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        assertEquals(view.player.bounds.left + view.player.width / 2, view.cannon.bounds.left, 0.01f);
        waitFor(() -> view.score == score + 10);
        assertEquals(count - 1, Invader.count);
        assertEquals(view.score, view.highScore);
    }

    @Test
    public void pauseKeepsTheHighScoreAndResumeGoesOnWithTheGame() throws Exception {
        view.score = 120;
        view.highScore = 120;
        Invader first = view.invaders.get(0);
        controller.pause();
        Context context = controller.get();
        assertEquals(120, context.getSharedPreferences("Kotlin Invaders", Context.MODE_PRIVATE).getInt("highScore", 0));
        assertEquals(120, new SpaceView(context, new Point(view.screenSize)).highScore);

        controller.resume();
        assertEquals(66, view.invaders.size());
        assertEquals(first, view.invaders.get(0));
        float start = view.player.bounds.left;
        touch(MotionEvent.ACTION_DOWN, view.screenSize.x * 0.75f, view.screenSize.y - 1);
        waitFor(() -> view.player.bounds.left > start + 10);
        assertEquals(120, view.score);
    }

    @Test
    public void anEnemyShotCostsALifeAndTheLastLifeResetsTheBoard() throws Exception {
        view.invaders.forEach(invader -> invader.speed = 0);
        hitShip();
        waitFor(() -> view.lives == 2);

        pauseLoop();
        view.lives = 1;
        view.score = 50;
        view.highScore = 70;
        view.wave = 3;
        view.invaders.get(0).alive = false;
        hitShip();
        waitFor(() -> view.paused);
        waitFrames(2);
        assertEquals(3, view.lives);
        assertEquals(0, view.score);
        assertEquals(1, view.wave);
        assertEquals(70, view.highScore);
        assertEquals(66, view.invaders.stream().filter(invader -> invader.alive).count());
    }

    @Test
    public void theLastInvaderDownStartsTheNextWaveWithOneMoreLife() throws Exception {
        Invader target = stillBoardWithShipUnder(view.invaders.get(30));
        view.invaders.forEach(invader -> invader.alive = invader == target);
        Invader.count = 1;
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        waitFor(() -> view.wave == 2);
        assertEquals(4, view.lives);
        assertEquals(10, view.score);
        assertEquals(66, Invader.count);
        assertEquals(66, view.invaders.stream().filter(invader -> invader.alive).count());
    }

    @Test
    public void aShotThatMeetsABarrierRemovesTheBlock() throws Exception {
        FormationLayout block = view.barriers.get(4);
        view.invaders.forEach(invader -> invader.speed = 0);
        view.player.bounds.left = block.area.centerX() - view.player.width / 2;
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        Bullet shot = view.cannon;
        float x = shot.bounds.left;
        waitFor(() -> !shot.active);
        assertTrue(view.barriers.stream().anyMatch(
                b -> !b.standing && b.area.left <= x + shot.width && b.area.right >= x));
        assertEquals(0, view.score);
        assertFalse(view.paused);
    }

    // Stops the invaders, clears the barriers and moves the ship under the target, while paused.
    private Invader stillBoardWithShipUnder(Invader target) {
        view.invaders.forEach(invader -> invader.speed = 0);
        view.barriers.forEach(block -> block.standing = false);
        view.player.bounds.left = target.bounds.centerX() - view.player.width / 2;
        return target;
    }

    // An enemy shot on the ship, then the loop goes on.
    private void hitShip() {
        Bullet shot = view.enemyShots.get(view.maxEnemyShots - 1);
        shot.spawn(view.player.bounds.left, view.player.bounds.top, view.cannon.width);
        view.paused = false;
    }

    private void pauseLoop() throws InterruptedException {
        view.paused = true;
        Thread.sleep(DisplaySurfaceShadow.FRAME_MILLIS * 4);
    }

    private static void waitFrames(int count) throws InterruptedException {
        int target = DisplaySurfaceShadow.frames.get() + count;
        waitFor(() -> DisplaySurfaceShadow.frames.get() >= target);
    }

    private void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }
}
