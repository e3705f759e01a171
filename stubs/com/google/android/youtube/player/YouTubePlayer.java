package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's player, which no registry here serves: only the
 * members that DetailsActivity calls. YouTubePlayerSupportFragment hands out the player.
 */
public interface YouTubePlayer {

    void cueVideo(String videoId);

    /**
     * Empty here; the real Provider declares initialize.
     */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }
}
