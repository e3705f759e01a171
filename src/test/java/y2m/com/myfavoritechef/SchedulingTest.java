/*
 * Drives the alarm path under Robolectric and checks what each run leaves: the notifications, the
 * pending and seen video tables, and the turn and badge preferences. alarm() is the only trigger.
 * It calls the receiver, runs the service that the receiver started, then waits for the wake
 * lock's release before reading the next turn. The first test runs three alarms in a row, so each
 * run sees the state the earlier runs left.
 */
package y2m.com.myfavoritechef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The alarm's receiver starts the service, which sends the next chef's pending video. */
@RunWith(RobolectricTestRunner.class)
public class SchedulingTest {

    private Application app;
    private SharedPreferences prefs;
    private FavChefDBHandler db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Chef 3 is the highest id seeded here, and the first test expects the turns to reach it
        // before wrapping back to 1.
        prefs.edit().putString("last_id_Chef", "3").commit();
        db = new FavChefDBHandler(app);
        // One video already seen, so seen_video ids differ from VideoTable ids.
        db.addSeenVideo(new Item("seen", "i", "v=0", 1, 0));
    }

    /** The alarm fires: the receiver starts the service, whose run ends by releasing the wake lock. */
    private void alarm(int nextTurn) throws Exception {
        new SampleAlarmReceiver().onReceive(app, new Intent());
        // Robolectric only records started services, so the recorded intent is used below to build
        // and run the service by hand.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(SampleSchedulingService.class, started).create().startCommand(0, 1);
        long deadline = System.currentTimeMillis() + 10000;
        // The run may finish on another thread, so the wake lock is polled, and its release marks
        // the end; the wait is capped at ten seconds.
        while (ShadowPowerManager.getLatestWakeLock().isHeld() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertFalse("the run did not end", ShadowPowerManager.getLatestWakeLock().isHeld());
        // An unset turn reads as 1, so alarm(1) also passes when a run writes no turn.
        assertEquals(nextTurn, prefs.getInt("nexttype", 1));
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void eachRunSendsTheNextChefsVideoInTurnTheLastChefIncluded() throws Exception {
        // A2 is chef 1's second video and should still be pending after three runs, so the pending
        // count falls 3, 2, 1.
        db.add_AllVideos(Arrays.asList(new Item("A1", "i", "v=1", 1, 0), new Item("B1", "i", "v=2", 2, 0),
                new Item("C1", "i", "v=3", 3, 0), new Item("A2", "i", "v=4", 1, 0)));
        String[] titles = {"A1", "B1", "C1"};
        for (int run = 1; run <= 3; run++) {
            // The turn after run 1 is 2, after run 2 is 3, and after run 3 it wraps to 1.
            alarm(run % 3 + 1);
            assertEquals(run, notifications().size());
            // Each notification, the older ones too, opens its own video.
            List<String> sent = new ArrayList<>();
            for (Notification n : notifications()) {
                String title = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
                // The PendingIntent holds an array of activity intents; the third one, at index 2,
                // must open DetailsActivity.
                Intent details = shadowOf(n.contentIntent).getSavedIntents()[2];
                assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
                // The id must name a seen video; a VideoTable id would find another row or none.
                Item seen = db.getSeenVideo(details.getIntExtra("id", 0));
                assertEquals(title, seen.getTitle());
                assertEquals(String.valueOf(seen.getChef_id()), details.getStringExtra("chefid"));
                sent.add(title);
            }
            assertTrue(sent.contains(titles[run - 1]));
            assertEquals(4 - run, db.getVideoCount());
            assertEquals(run, prefs.getInt("badgeCount", 0));
        }
    }

    @Test
    public void runWithNoPendingVideoEndsAndPostsNothing() throws Exception {
        alarm(1);
        assertEquals(0, notifications().size());
    }
}
