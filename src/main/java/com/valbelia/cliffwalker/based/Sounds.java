/*
 * Loads a fixed set of sound effects into shared static fields and plays them through one global
 * on/off switch. iniSound must run before any playSound call on these fields.
 */
package com.valbelia.cliffwalker.based;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class Sounds {
    private static final String ogg_start = "Sound/start.ogg";
    private static final String ogg_down = "Sound/down.ogg";
    private static final String ogg_fall = "Sound/fall.ogg";
    private static final String ogg_kick = "Sound/kick.ogg";
    private static final String ogg_next = "Sound/next.ogg";
    private static final String ogg_walk = "Sound/walk.ogg";
    private static final String ogg_click = "Sound/click.ogg";

    public static Sound sound_start;
    public static Sound sound_down;
    public static Sound sound_fall;
    public static Sound sound_kick;
    public static Sound sound_next;
    public static Sound sound_walk;
    public static Sound sound_click;

    /**
     * Global sound flag. It starts as true, so sound is on until setSound(false) is called.
     */
    private static boolean isSound = true;

    /**
     * Each field stays null until this runs. It needs libGDX's audio module, so call it after the
     * application has started.
     */
    public static void iniSound() {
        sound_start = Gdx.audio.newSound(Gdx.files.internal(ogg_start));
        sound_down = Gdx.audio.newSound(Gdx.files.internal(ogg_down));
        sound_fall = Gdx.audio.newSound(Gdx.files.internal(ogg_fall));
        sound_kick = Gdx.audio.newSound(Gdx.files.internal(ogg_kick));
        sound_next = Gdx.audio.newSound(Gdx.files.internal(ogg_next));
        sound_walk = Gdx.audio.newSound(Gdx.files.internal(ogg_walk));
        sound_click = Gdx.audio.newSound(Gdx.files.internal(ogg_click));
    }

    /**
     * Silently skips playback while sound is off. Passing a null Sound while sound is on throws a
     * NullPointerException.
     */
    public static void playSound(Sound s) {
        if (isSound)
            s.play();
    }

    public static void setSound(boolean state) {
        isSound = state;
    }

    public static boolean getSound() {
        return isSound;
    }
}
