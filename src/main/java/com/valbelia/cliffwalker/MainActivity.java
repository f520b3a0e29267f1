/*
 * Connects the game to Android. MyGdxGame is built with this activity as its IAdControl. Each
 * IAdControl call arrives on libgdx's GL thread and is posted with runOnUiThread, because the ad,
 * dialogs and intents below must start on Android's UI thread. Sharing and score submission read
 * the static Infos fields that the game fills in at game over.
 */
package com.valbelia.cliffwalker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.valbelia.cliffwalker.based.Infos;
import com.valbelia.cliffwalker.other.IAdControl;
import com.valbelia.cliffwalker.stub.Services;

import java.io.File;

/**
 * The launcher: runs MyGdxGame and serves its IAdControl calls, which come from the GL thread.
 */
public class MainActivity extends AndroidApplication implements IAdControl {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// false keeps libgdx on OpenGL ES 1.x, the GL10 interface that the screens clear with.
		cfg.useGL20 = false;
		initialize(new MyGdxGame(this), cfg);
	}
	/** Shows the full-screen ad, then 1 closes the app and 4 shares the screenshot and score. */
	@Override
	public void showFullAd(final int eventId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Services.showFullScreenAd(MainActivity.this);
				// Other ids, such as 0, show the ad and do nothing more.
				if (eventId == 1) {
					finish();
				} else if (eventId == 4) {
					share();
				}
			}
		});
	}
	private void share() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		// The PNG must already exist under getFilesDir(): with savePngUrl "save.png" the stream is
		// a file URI for filesDir/save.png.
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(getFilesDir(), Infos.savePngUrl)));
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, Infos.score));
		startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
	}
	@Override
	public void showRank() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Services.showLeaderboard(MainActivity.this);
			}
		});
	}
	/** Signs in and submits the best score kept for the last game over's difficulty. */
	@Override
	public void loginSubScore() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// signIn must come first, because Services.submitScore throws when nobody is
				// signed in.
				Services.signIn();
				// This sends the stored best, not the last score: with bests saved as 9 then 4 for
				// diff 0, the board gets 9.
				Services.submitScore(Infos.diff, Save.getBestScore(Infos.diff));
			}
		});
	}
}
