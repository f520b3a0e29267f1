/*
 * Host-side hooks for full-screen ads, ranking display and score submission.
 */
package com.valbelia.cliffwalker.other;

public interface IAdControl {
    int defId = -1;

    void showFullAd(int eventId);

    void showRank();

    void loginSubScore();
}
