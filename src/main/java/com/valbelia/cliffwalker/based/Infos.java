/*
 * Static values shared by screens and the launcher: the stage size for layout, the result of the
 * last game over, the ad counter and the screenshot path.
 */
package com.valbelia.cliffwalker.based;

public class Infos {
    /** The stages' size; all layout numbers are in it. */
    public static final int WIDTH = 640;
    public static final int HEIGHT = 960;

    /** Difficulty and score of the last game over. */
    public static int diff;
    public static int score;

    /** Game overs so far; every third one shows the full-screen ad. */
    public static int showAd;

    /** Path of the shared screenshot, relative to the app's local storage. */
    public static String savePngUrl;
}
