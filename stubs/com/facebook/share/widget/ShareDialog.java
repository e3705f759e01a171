package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareLinkContent;

/**
 * Stand-in for Facebook share's dialog (Facebook's service is not rebuilt; the real one needs a
 * Facebook app id): show logs the content it was given and posts nothing.
 */
public class ShareDialog {

    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<?> contentType) {
        // Always true; the SDK checks whether its dialog can show.
        return true;
    }

    public void show(ShareLinkContent content) {
        Log.d("ShareDialog", "show " + content);
    }
}
