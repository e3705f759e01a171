/*
 * Sends single-entry messages straight to the service's onMessageReceived and checks what they
 * leave behind: notifications, stored videos, stored messages and markers. The notifications are
 * read from the shadowed NotificationManager, and their content intents are opened to see where
 * each one leads.
 */
package y2m.com.myfavoritechef;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static y2m.com.myfavoritechef.Support.waitFor;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

/** Push messages "id", "product" and "update", given to the service as Firebase would. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private FirebaseMessagingService service;
    private FavChefDBHandler db;

    @Before
    public void setUp() {
        service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        db = new FavChefDBHandler(service);
    }

    private void receive(String key, String value) {
        // Each message carries one key and value, as a push message would.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap(key, value)));
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void idMessageStoresTheServedVideoAsSeenAndNotifiesIt() throws Exception {
        Support.serve();
        // "id" makes the service fetch and store that video, then notify it.
        receive("id", "2");
        waitFor(() -> notifications().size() == 1);
        Notification sent = notifications().get(0);
        assertEquals("مندي لحم", sent.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The third of the saved intents opens DetailsActivity with the stored row's id.
        Intent details = shadowOf(sent.contentIntent).getSavedIntents()[2];
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("مندي لحم", db.getSeenVideo(details.getIntExtra("id", 0)).getTitle());
        assertEquals("2", details.getStringExtra("chefid"));

        // For id 99 the answer stores nothing, so once its response is logged, both counts stay at
        // 1.
        receive("id", "99");
        waitFor(() -> ShadowLog.getLogsForTag("response video").size() == 2);
        assertEquals(1, db.getSeenVideoCount());
        assertEquals(1, notifications().size());
    }

    @Test
    public void productMessagesAreStoredAndListed() {
        // Each "product" message is stored under the next numbered key.
        receive("product", "عرض اليوم");
        receive("product", "وصفة جديدة");
        // The first notification's third saved intent opens the message list.
        Intent opened = shadowOf(notifications().get(0).contentIntent).getSavedIntents()[2];
        assertEquals(NotificationActivity.class.getName(), opened.getComponent().getClassName());

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, opened).setup().get();
        ListAdapter list = ((ListView) activity.findViewById(R.id.list)).getAdapter();
        assertEquals(2, list.getCount());
        assertEquals("عرض اليوم", list.getItem(0));
        assertEquals("وصفة جديدة", list.getItem(1));
    }

    @Test
    public void updateMessageEmptiesTheTablesAndResetsTheMarkers() {
        // One row in each table, so the reset below has something to clear.
        db.add_AllChef(Collections.singletonList(new Item_Chef("1", "A", "a")));
        db.add_AllVideos(Collections.singletonList(new Item("T", "i", "v=1", 1, 0)));
        db.addSeenVideo(new Item("T", "i", "v=1", 1, 0));
        // "update" empties all three tables and sets both markers back to "0".
        receive("update", "1");
        assertEquals(0, db.getChefCount());
        assertEquals(0, db.getVideoCount());
        assertEquals(0, db.getSeenVideoCount());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service);
        assertEquals("0", prefs.getString("last_id_Chef", null));
        assertEquals("0", prefs.getString("last_id_Video", null));
    }
}
