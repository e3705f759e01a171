/*
 * Abstract here, where the real API makes this an enum.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

/**
 * Stand-in for the YouTube Android Player API's failure reason: the stand-in player never fails,
 * so nothing creates one; only the members that DetailsActivity calls.
 */
public abstract class YouTubeInitializationResult {

    public abstract boolean isUserRecoverableError();

    public abstract Dialog getErrorDialog(Activity activity, int requestCode);
}
