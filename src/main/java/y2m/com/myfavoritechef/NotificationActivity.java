/*
 * Rebuilds the list of stored "product" messages each time the screen opens. It reads the message
 * count, then each message by its numbered key in order, and shows them in a plain text list.
 */
package y2m.com.myfavoritechef;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the "product" messages that FirebaseMessagingService stored as "content1" up to
 * "content" + "last".
 */
public class NotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The main layout is reused only for its list view.
        setContentView(R.layout.activity_main);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        ArrayList<String> messages = new ArrayList<>();
        // Keys are 1-based; with no "last" stored the count is 0 and the list is empty, and a
        // missing key shows as an empty row.
        for (int i = 1; i <= prefs.getInt("last", 0); i++) {
            messages.add(prefs.getString("content" + i, ""));
        }
        ((ListView) findViewById(R.id.list)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages));
    }
}
