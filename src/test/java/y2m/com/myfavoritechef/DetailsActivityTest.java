/*
 * Opens the video screen on a stored seen video and checks its player choice, both share items and
 * the favourite toggle. setUp stores two seen videos and builds the intent that the video screen
 * reads; each test reopens the screen through open, so every reopen reads the stored state afresh.
 */
package y2m.com.myfavoritechef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The video screen, its share items and its favourite item, on a stored seen video. */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    /**
     * The id after "v=" is what the player cues and what the thumbnail address is built from.
     */
    private static final String LINK = "https://www.youtube.com/watch?v=Kb5aXq1Lm0A";

    private FavChefDBHandler db;
    private Intent intent;
    private int seenId;

    @Before
    public void setUp() {
        db = new FavChefDBHandler(RuntimeEnvironment.getApplication());
        // An extra row first, so seenId - 1 is another stored video that the favourite toggle must
        // leave unchanged.
        db.addSeenVideo(new Item("أخرى", "i", LINK, 1, 0));
        seenId = (int) db.addSeenVideo(new Item("كبسة دجاج", "i", LINK, 1, 0));
        intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("title", "كبسة دجاج").putExtra("video", LINK).putExtra("id", seenId).putExtra("chefid", "1");
    }

    private DetailsActivity open() {
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        // Runs the tasks posted to the main looper, so the screen's posted setup is complete
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void playerWhenTheYouTubeAppIsInstalledElseALinkButton() {
        DetailsActivity activity = open();
        // With no YouTube app installed, the player is hidden and a button opens the link instead.
        assertEquals(View.GONE, activity.findViewById(R.id.video_view).getVisibility());
        View button = activity.findViewById(R.id.button_yoyube);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(LINK, view.getDataString());
        // One AdView log entry shows the ad was requested once.
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());

        // A launcher entry for the YouTube package makes the app appear installed, so the reopened
        // screen uses the player.
        ResolveInfo youtube = new ResolveInfo();
        youtube.activityInfo = new ActivityInfo();
        youtube.activityInfo.packageName = "com.google.android.youtube";
        youtube.activityInfo.name = "com.google.android.youtube.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.google.android.youtube"), youtube);
        activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.button_yoyube).getVisibility());
        // The player cues the id taken from after "v=" in LINK.
        assertEquals("cueVideo Kb5aXq1Lm0A", ShadowLog.getLogsForTag("YouTubePlayer").get(0).msg);
    }

    @Test
    public void shareItemsSendTheTitleAndStoreLink() {
        DetailsActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.menu_item_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text is the app's name, CRLF, the title, a blank line and the store address.
        assertEquals("شيفك المفضل\r\nكبسة دجاج\r\n\r\nhttps://play.google.com/store/apps/details?id=y2m.com.myfavoritechef",
                share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity).clickMenuItem(R.id.menu_item_share_fb);
        // The Facebook dialog's content is read from its log line: the app's name as title, the
        // video title as description and the thumbnail built from LINK.
        String shown = ShadowLog.getLogsForTag("ShareDialog").get(0).msg;
        assertTrue(shown, shown.contains("title=شيفك المفضل") && shown.contains("description=كبسة دجاج")
                && shown.contains("image=https://i.ytimg.com/vi/Kb5aXq1Lm0A/hqdefault.jpg"));
    }

    /**
     * The favourite item is the third item of the action bar's menu; the check compares the
     * resource its icon was made from.
     */
    private static int favouriteIcon(DetailsActivity activity) {
        Toolbar actionBar = activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        return shadowOf(actionBar.getMenu().getItem(2).getIcon()).getCreatedFromResId();
    }

    @Test
    public void favouriteItemTogglesTheStoredFlagAndIcon() {
        DetailsActivity activity = open();
        // The first click sets the flag for seenId only, which the next two checks confirm.
        shadowOf(activity).clickMenuItem(R.id.menu_item_fav);
        assertTrue(db.CheckIsFavOrNot(seenId));
        assertFalse(db.CheckIsFavOrNot(seenId - 1));
        assertEquals("تم الإضافه إلى مفضلتي", ShadowToast.getTextOfLatestToast());

        // Reopening shows the icon chosen from the stored flag, not from the click just made.
        activity = open();
        assertEquals(R.drawable.fav, favouriteIcon(activity));
        // The second click clears the flag and swaps the icon in the open screen.
        shadowOf(activity).clickMenuItem(R.id.menu_item_fav);
        assertFalse(db.CheckIsFavOrNot(seenId));
        assertEquals(R.drawable.nonfav, favouriteIcon(activity));
    }
}
