/*
 * Checks the menu: the game starts on MainScreen with the activity as its IAdControl, the sound
 * button at y 370 flips sound on each tap, and y 610 and y 490 start normal and hard rounds.
 */
package com.valbelia.cliffwalker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valbelia.cliffwalker.based.Sounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void menuStartsRoundsAndTurnsSound() throws Exception {
        final Driver driver = new Driver().create();
        final MyGdxGame game = driver.game();
        assertTrue(game.getScreen() instanceof MainScreen);
        assertEquals(driver.activity, game.iAdControl);

        driver.tap(320, 370);
        assertFalse(Sounds.getSound());
        driver.tap(320, 370);
        assertTrue(Sounds.getSound());

        driver.tap(320, 610);
        assertEquals(0, ((GameScreen) game.getScreen()).difficulty);
        // Setting a new MainScreen returns to the menu without playing the normal round.
        game.setScreen(new MainScreen(game));
        driver.frame();
        driver.tap(320, 490);
        assertEquals(1, ((GameScreen) game.getScreen()).difficulty);
    }
}
