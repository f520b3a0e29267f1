/*
 * Plays whole rounds through Driver. Each test starts from the menu and waits for the start title
 * to end. It then holds and releases the stone button at (320, 100) to grow and drop the plank. It
 * checks the score, the next wood, the game-over values in Infos and Save, and the IAdControl
 * calls that reach MainActivity and the Services dialogs. Dialog buttons are tapped at their stage
 * positions.
 */
package com.valbelia.cliffwalker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.valbelia.cliffwalker.based.Infos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** Rounds played from the menu, with taps in stage coordinates. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    final Driver driver = new Driver();

    /** Waits for the start title of the round on screen, which hands it input. */
    GameScreen round() throws Exception {
        final GameScreen round = (GameScreen) driver.game().getScreen();
        // Until isStart turns false the screen takes no input, so a touch sent earlier would be
        // lost.
        driver.until(() -> !round.isStart);
        return round;
    }

    /** Holds the stone button until the plank is length long, then releases it. */
    void kick(final GameScreen round, final float length) throws Exception {
        driver.touch(MotionEvent.ACTION_DOWN, 320, 100);
        // Each held frame adds PlankActor.STEP, so the plank stops at the first multiple of 5 at
        // or past length; a length of 5 is one frame.
        driver.until(() -> round.actor_plank.getHeight() >= length);
        driver.touch(MotionEvent.ACTION_UP, 320, 100);
    }

    static void assertHardWood(final TextureRegion wood) {
        assertTrue(((AtlasRegion) wood).name.matches("wood([7-9]|1[0-2])"));
    }

    @Test
    public void landingScoresAndLoadsTheNextWood() throws Exception {
        // y 490 is the centre of the hard button.
        driver.create().tap(320, 490);
        final GameScreen round = round();
        final TextureRegion wood = round.actor_end.getTexture();
        final float width = round.actor_end.getWidth();
        assertHardWood(wood);
        // The length is the end wood's x plus half its width, less 29; the test expects this plank
        // to land and score 1.
        kick(round, round.actor_end.getX() + width / 2 - 29);
        driver.until(() -> round.score == 1);
        assertEquals("1", round.label_score.getText().toString());
        // After a landing the end wood becomes the start wood, keeping its texture and width.
        assertSame(wood, round.actor_start.getTexture());
        assertEquals(width, round.actor_start.getWidth(), 0);
        driver.until(() -> !round.anim_load);
        // When the load animation ends, the start wood's right edge sits at x 50: with a width of
        // 42, its x is 8.
        assertEquals(50, round.actor_start.getX() + width, 0.01);
        assertHardWood(round.actor_end.getTexture());
        // The new end wood lies between x 150 and the right edge of the 640 stage.
        assertTrue(round.actor_end.getX() >= 150 && round.actor_end.getX() <= Infos.WIDTH - round.actor_end.getWidth());

        // A plank 5 long falls short, so the round ends and the game-over dialog appears.
        kick(round, 5);
        driver.until(() -> round.stage_dialog != null);
        assertEquals(1, Infos.diff);
        assertEquals(1, Infos.score);
        assertEquals(1, Save.getBestScore(1));
        // This tap at y 150 must reach loginSubScore, because only then does the board show 1=1,
        // meaning difficulty 1 with best 1.
        driver.tap(320, 150);
        driver.activity.showRank();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("1=1"));
    }

    @Test
    public void fallingEndsTheGameAndEveryThirdShowsTheAd() throws Exception {
        driver.create();
        // Reset so that the third game over in this test is the one that shows the ad.
        Infos.showAd = 0;
        // A best of 5 for normal rounds must survive three scores of 0.
        Save.saveScore(5, 0);
        driver.tap(320, 610);
        for (int games = 1; games <= 3; games++) {
            final GameScreen round = round();
            // Setting -1 shows that the game over itself writes the score of 0.
            Infos.score = -1;
            kick(round, 5);
            driver.until(() -> round.stage_dialog != null);
            assertEquals("0", round.label_resultScore.getText().toString());
            assertEquals(0, Infos.score);
            // showFullAd opens the Ad dialog for every id, so a dialog present only on the third
            // game means only that game over called it.
            assertEquals(games == 3, ShadowAlertDialog.getLatestAlertDialog() != null);
            if (games < 3) {
                // y 510 restarts: the new screen is again a normal round, which the loop's next
                // round() call waits on.
                driver.tap(320, 510);
                assertEquals(0, ((GameScreen) driver.game().getScreen()).difficulty);
            }
        }
        assertEquals(5, Save.getBestScore(0));

        // y 390 must write save.png and reach showFullAd(4), which opens the share chooser.
        driver.tap(320, 390);
        assertTrue(new File(driver.activity.getFilesDir(), "save.png").isFile());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(driver.activity).getNextStartedActivity().getAction());
        driver.tap(320, 270);
        assertTrue(driver.game().getScreen() instanceof MainScreen);
    }

    @Test
    public void pauseHoldsTheRoundAndBackKeyClosesOutsideIt() throws Exception {
        driver.create().tap(320, 610);
        final GameScreen round = round();
        // (570, 770) pauses the round. While the dialog is up, holding the stone button grows
        // nothing and back does not finish the activity.
        driver.tap(570, 770);
        assertNotNull(round.stage_dialog);
        driver.touch(MotionEvent.ACTION_DOWN, 320, 100);
        driver.frame();
        assertEquals(0, round.actor_plank.getHeight(), 0);
        driver.touch(MotionEvent.ACTION_UP, 320, 100);
        driver.back();
        assertFalse(driver.activity.isFinishing());

        // y 430 closes the dialog and resumes the round; back then finishes the activity.
        driver.tap(320, 430);
        assertNull(round.stage_dialog);
        driver.back();
        assertTrue(driver.activity.isFinishing());
        // (100, 770) leads back to the menu.
        driver.tap(100, 770);
        assertTrue(driver.game().getScreen() instanceof MainScreen);
    }
}
