/*
 * Checks the main screen's list and the first video sync, then the retry dialog's rule. launch
 * builds MainActivity and waits until showChefs has set the adapter; a second launch checks that
 * the chef marker stops repeat downloads.
 */
package y2m.com.myfavoritechef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static y2m.com.myfavoritechef.Support.waitFor;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The main screen and the video sync it starts, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private FavChefDBHandler db;

    @Before
    public void setUp() throws Exception {
        Support.serve();
    }

    private MainActivity launch() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        db = new FavChefDBHandler(activity);
        final ListView list = activity.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        return activity;
    }

    @Test
    public void launchListsChefsAndTheFirstSyncMarksTheirVideosSeen() throws Exception {
        MainActivity activity = launch();
        // Since 2016 the first sync's day count exceeds the three videos a chef is served.
        waitFor(() -> db.getSeenVideoCount() == 9);

        ListAdapter adapter = ((ListView) activity.findViewById(R.id.list)).getAdapter();
        // Order matters: the two reserved rows first, then the chefs as stored.
        String[] ids = {"new", "fav", "1", "2", "3"};
        String[] names = {"أحدث الفيديوهات", "مفضلتي", "الشيف منى", "الشيف خالد", "الشيف سارة"};
        assertEquals(ids.length, adapter.getCount());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], ((Item_Chef) adapter.getItem(i)).getChefID());
            assertEquals(names[i], ((Item_Chef) adapter.getItem(i)).getName());
        }
        // Each chef is served three videos, and all of them are stored as seen.
        for (int chef = 1; chef <= 3; chef++) {
            assertEquals(3, db.getChefVideos(String.valueOf(chef)).size());
        }
        // Nothing is left pending once every served video is stored as seen.
        assertEquals(0, db.getVideoCount());

        // The second launch asks only for chefs after the stored marker, so the count staying 3
        // shows no chef was stored twice.
        MainActivity second = launch();
        assertEquals(3, db.getChefCount());
        assertEquals(5, ((ListView) second.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void failedVideoDownloadShowsTheRetryDialogOnlyBeforeTheFirstLoad() throws Exception {
        MainActivity activity = launch();
        waitFor(() -> db.getSeenVideoCount() == 9);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The first successful load sets this flag.
        assertTrue(prefs.getBoolean("firstTimedata", false));
        String badUrl = "http://favchef-host.example/FavChef/GetAllVideo.php?id=x";

        // id=x yields a failed download, which is logged as an error.
        new GetALLVideo(activity, badUrl).execute();
        waitFor(() -> ShadowLog.getLogsForTag("error").size() == 1);
        // After the first load, a failure only logs and shows no dialog.
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // Clearing the flag makes a failure count as happening before the first load, which shows
        // the retry dialog.
        prefs.edit().putBoolean("firstTimedata", false).commit();
        new GetALLVideo(activity, badUrl).execute();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }
}
