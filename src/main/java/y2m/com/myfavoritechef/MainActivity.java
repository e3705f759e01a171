/*
 * On start, sets the daily alarm and clears the badge. It then asks the server for chefs newer
 * than the stored marker and stores any it gets. Either way, when the request ends it shows the
 * list and only then starts the video sync, so the sync always sees the updated chef marker. Both
 * requests run asynchronously on Volley queues.
 */
package y2m.com.myfavoritechef;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import me.leolin.shortcutbadger.ShortcutBadger;
import y2m.com.myfavoritechef.Adapter.ChefAdapter;

/**
 * The launcher: downloads the chefs added since the "last_id_Chef" marker, lists the stored chefs
 * behind the "new" and "fav" entries, then starts the video sync and the daily alarm.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Base address shared by the chef and video requests below.
     */
    private static final String URL = "http://favchef-host.example/FavChef/";

    private FavChefDBHandler db;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        db = new FavChefDBHandler(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Safe to call on every launch: setAlarm returns at once when an alarm already exists.
        new SampleAlarmReceiver().setAlarm(this);

        // The notifications raise the badge; opening the app clears it.
        ShortcutBadger.removeCount(this);
        // The stored count is reset with the badge itself, so the next notification counts from
        // zero.
        prefs.edit().putInt("badgeCount", 0).apply();

        final RequestQueue queue = Volley.newRequestQueue(this);
        // With no stored marker, "0" is sent, which asks for every chef.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL + "GetAllChef.php?id=" + prefs.getString("last_id_Chef", "0"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        queue.stop();
                        // "Not found !" and bad JSON parse to null: nothing new to store.
                        ArrayList<Item_Chef> chefs = new ParseChef(response).GetChefArray();
                        if (chefs != null) {
                            db.add_AllChef(chefs);
                        }
                        // Runs on both success and error, so the stored chefs still show when the
                        // download fails.
                        showChefs();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                Log.d("error", "/////////////" + error.toString());
                showChefs();
            }
        });
        queue.add(stringRequest);
    }

    /**
     * Lists the stored chefs, then syncs the videos: GetALLVideo reads "last_id_Chef", so it runs
     * only once the chefs are stored.
     */
    private void showChefs() {
        // The reserved rows always take positions 0 and 1, ahead of the stored chefs; their image
        // address is empty.
        ArrayList<Item_Chef> chefs = new ArrayList<>();
        chefs.add(new Item_Chef("new", getString(R.string.new_videos), ""));
        chefs.add(new Item_Chef("fav", getString(R.string.fav_videos), ""));
        chefs.addAll(db.getAllchefs());
        ((ListView) findViewById(R.id.list)).setAdapter(new ChefAdapter(this, chefs));

        // The video marker defaults to "0" in the same way as the chef marker, asking for every
        // video on the first sync.
        new GetALLVideo(this, URL + "GetAllVideo.php?id=" + prefs.getString("last_id_Video", "0")).execute();
    }
}
