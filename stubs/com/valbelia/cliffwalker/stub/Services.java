package com.valbelia.cliffwalker.stub;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the ad network's full-screen ad and for the sign-in and leaderboard service, none of
 * which is served: the ad is a plain dialog, and each board keeps its best score in memory while the
 * process runs.
 */
public class Services {
    private static final Map<Integer, Integer> boards = new TreeMap<>();
    private static boolean signedIn;

    public static void showFullScreenAd(final Activity activity) {
        new AlertDialog.Builder(activity).setTitle("Ad").setPositiveButton(android.R.string.ok, null).show();
    }

    public static void signIn() {
        signedIn = true;
    }

    /** Keeps score on the board when it beats the one there; refused before signing in. */
    public static void submitScore(final int board, final int score) {
        if (!signedIn) {
            throw new IllegalStateException("not signed in");
        }
        boards.merge(board, score, Math::max);
    }

    /** Shows each board's best score, as board=score. */
    public static void showLeaderboard(final Activity activity) {
        new AlertDialog.Builder(activity).setTitle("Leaderboard").setMessage(boards.toString())
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
