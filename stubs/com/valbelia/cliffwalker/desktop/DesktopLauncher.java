package com.valbelia.cliffwalker.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.valbelia.cliffwalker.MyGdxGame;
import com.valbelia.cliffwalker.other.IAdControl;

/**
 * Stand-in for the phone: opens MyGdxGame in an LWJGL window, with an IAdControl that only logs each
 * call in place of the ads, the share and the leaderboard.
 */
public class DesktopLauncher {
    public static void main(final String[] args) {
        final LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
        cfg.title = "Cliff walker";
        cfg.width = 320;
        cfg.height = 480;
        new LwjglApplication(new MyGdxGame(new IAdControl() {
            @Override
            public void showFullAd(final int eventId) {
                Gdx.app.log("IAdControl", "showFullAd " + eventId);
            }

            @Override
            public void showRank() {
                Gdx.app.log("IAdControl", "showRank");
            }

            @Override
            public void loginSubScore() {
                Gdx.app.log("IAdControl", "loginSubScore");
            }
        }), cfg);
    }
}
