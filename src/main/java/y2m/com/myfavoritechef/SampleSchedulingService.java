package y2m.com.myfavoritechef;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * {@link IntentService} that picks the next unseen video of the next chef
 * in turn, marks it as seen and shows a notification for it.
 */
public class SampleSchedulingService extends IntentService {

    private FavChefDBHandler db;

    int dayNumber = 0 ;

    NotificationCompat.Builder builder;

    private NotificationManager mNotificationManager;


    public SampleSchedulingService() {
        super("SchedulingService");
    }



    /**
     * Sends one video per run, taking chefs in turn starting from the stored "nexttype" position.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        int nexttype =1;

        db = new FavChefDBHandler(this);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

       nexttype = prefs.getInt("nexttype", 1);
        Log.d("nexttype" , "nexttype "+ nexttype);

        // The limit of 1 fetches at most one pending video of the current chef.
        ArrayList<Item > DataList = db.getChefVideosLimit(String.valueOf(nexttype), 1);

        int chefsTried = 1;

        // Integer.valueOf throws if last_id_Chef is not numeric.
        int chef_num = Integer.valueOf(prefs.getString("last_id_Chef", "1"));


        // Skips chefs with no pending video; the size test reduces to "list is empty".
        // chefsTried counts the chefs tried, so the loop ends after one round of all chef_num chefs.
        while (DataList.size() >= 0 && DataList.size()< 1 && chefsTried < chef_num) {

            chefsTried = chefsTried + 1;

            nexttype = nexttype + 1;

            // Ids cycle over 1..chef_num; passing chef_num wraps back to 1.
            if (nexttype > chef_num) {
                nexttype = 1;
            }

            DataList = db.getChefVideosLimit(String.valueOf(nexttype), 1);

        }

        if (DataList.size() > 0) {

            Item newItem = DataList.get(0);

            /**
             * There is video to send
             */


            //add video to seen list; DetailsActivity finds it by its seen_video id
            long seenId = db.add_AllSeenVideos(DataList);

            // delete video from get list
            db.Delete_SetOFVideos(DataList);


            // send notification
            CreateNotification_NewVideo(this, newItem, seenId);


        }





        /**
         * increase next Type to be send
         * return to first index(1) if reachs the end
         */
        nexttype = nexttype + 1;

        if (nexttype > chef_num) {
            nexttype = 1;
        }

        // commit writes synchronously, so the position is saved before the intent is completed
        // below.
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt("nexttype", nexttype );
        prefsEditor.commit();


        // Kept last so all database and preference work finishes first.
        SampleAlarmReceiver.completeWakefulIntent(intent);

    }


    /**
     * Posts the notification of a video stored in seen_video under seenId; it opens
     * DetailsActivity on that video. GetVideoData posts its videos through here too.
     */
    static void CreateNotification_NewVideo(Context service, Item newVideoItem, long seenId) {
        Intent notificationIntent = new Intent(service, DetailsActivity.class);


        notificationIntent.putExtra("title", newVideoItem.getTitle());
        notificationIntent.putExtra("video", newVideoItem.getVideo_link());
        notificationIntent.putExtra("id", (int) seenId);
        notificationIntent.putExtra("chefid", String.valueOf(newVideoItem.getChef_id()));

        Intent upIntent = new Intent(service, MainActivity.class);
        Intent mainIntent = new Intent(service, MainActivity.class);


        // The stack puts MainActivity twice under DetailsActivity, so Back from the details screen
        // returns to the main screen. The seen id as request code gives each notification its own
        // PendingIntent, so an older notification keeps its extras.
        PendingIntent contentIntent = PendingIntent.getActivities(service.getApplicationContext(), (int) seenId,
                new Intent[]{mainIntent, upIntent, notificationIntent},
                PendingIntent.FLAG_UPDATE_CURRENT);


        Context context = service.getApplicationContext();
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("شيفي المفضل")
                .setContentText(newVideoItem.getTitle())
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(contentIntent);

        Random r = new Random();
        int Low = 1000;
        int High = 9999;
        // The id falls in 1000..9998. A random id keeps earlier notifications from being replaced,
        // though an id can repeat.
        int id = r.nextInt(High - Low) + Low;


        NotificationManager mNotificationManager;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(id, mBuilder.build());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service);

        // The badge count persists across runs and grows by one per notification.
        int badgeCount = prefs.getInt("badgeCount", 0);
        badgeCount++;

        // Clears the old badge before applying the new total.
        ShortcutBadger.removeCount(service.getApplicationContext());
        ShortcutBadger.applyCount(service, badgeCount);
        prefs.edit().putInt("badgeCount", badgeCount).apply();
    }
}
