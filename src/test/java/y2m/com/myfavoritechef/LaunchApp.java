/*
 * Drives one launch of MainActivity and prints what it produced instead of asserting. It waits in
 * two stages, first for the list and then for the video sync's answer, before it reads the rows
 * and the store counts.
 */
package y2m.com.myfavoritechef;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (see README), not a test: launches MainActivity under Robolectric against the
 * server stand-in, waits until the list shows and the video sync has answered, then prints the
 * rows that the screen lists and how many videos are stored as seen and as pending.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Support.serve();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.list);
        // showChefs sets the adapter on both outcomes of the chef download, so this wait always
        // ends.
        Support.waitFor(() -> list.getAdapter() != null);
        // A failed chef download is logged as an error before the list shows.
        final int errors = ShadowLog.getLogsForTag("error").size();
        // Either a response log or a new error shows the sync has answered.
        Support.waitFor(() -> !ShadowLog.getLogsForTag("response video").isEmpty()
                || ShadowLog.getLogsForTag("error").size() > errors);

        ListAdapter adapter = list.getAdapter();
        System.out.println("Main screen rows:");
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built through the adapter to read the name that the screen shows.
            TextView name = adapter.getView(i, null, list).findViewById(R.id.chef_name);
            System.out.println("  " + name.getText());
        }
        FavChefDBHandler db = new FavChefDBHandler(activity);
        // Pending counts videos still waiting to be served; seen counts those already stored as
        // served.
        System.out.println("Videos stored as seen: " + db.getSeenVideoCount() + ", pending: " + db.getVideoCount());
    }
}
