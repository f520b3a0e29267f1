/*
 * Exercises MainActivity's IAdControl side without create(), so no GL or natives are needed. Each
 * call runs on the test thread, which is Robolectric's main thread, so every runOnUiThread body
 * has already run when the call returns. Results are read from the Services dialogs and from the
 * shadow activity's record of started intents.
 */
package com.valbelia.cliffwalker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.valbelia.cliffwalker.based.Infos;
import com.valbelia.cliffwalker.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Only the Driver constructor runs, so the game's create() never does.
     */
    final MainActivity activity = new Driver().activity;

    @Test
    public void shareSendsScreenshotAndScore() {
        Infos.savePngUrl = "save.png";
        Infos.score = 17;
        activity.showFullAd(4);
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps share()'s ACTION_SEND intent as its EXTRA_INTENT.
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(activity.getFilesDir(), "save.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("17"));
    }

    @Test
    public void eventOneCloses() {
        activity.showFullAd(1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eventZeroOnlyShowsAd() {
        activity.showFullAd(0);
        // "Ad" is the title of the dialog that Services.showFullScreenAd opens.
        assertEquals("Ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void submittedBestShowsInRank() {
        Save.saveScore(9, 0);
        // The lower 4 is not kept, so the board receives 9 and shows it as "0=9".
        Save.saveScore(4, 0);
        Infos.diff = 0;
        activity.loginSubScore();
        activity.showRank();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("0=9"));
    }

    @Test
    public void weChatCallbackFinishes() throws Exception {
        assertTrue(Robolectric.setupActivity(WXEntryActivity.class).isFinishing());
        // The activity must be exported so that apps other than this one can start it.
        assertTrue(activity.getPackageManager().getActivityInfo(new ComponentName(activity, WXEntryActivity.class), 0).exported);
    }
}
