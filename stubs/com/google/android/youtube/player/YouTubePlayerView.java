package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's player view: DetailsActivity only names it as the
 * type of a field, and plays through YouTubePlayerSupportFragment.
 */
public class YouTubePlayerView {
}
