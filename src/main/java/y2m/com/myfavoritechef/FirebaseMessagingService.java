/*
 * Handles incoming push data by checking three keys in order and acting on the first one present.
 * An id starts a GetVideoData download of that one video. A product text is saved in the default
 * preferences and shown as a notification. An update key resets the saved ids and rebuilds the
 * local tables through FavChefDBHandler.dropTable.
 */
package y2m.com.myfavoritechef;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

import me.leolin.shortcutbadger.ShortcutBadger;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    SharedPreferences sharedPreferences;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

            Log.d("Message is ","Message ID :" + remoteMessage.getData().get("id"));
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The if/else chain means a message carrying both id and product only fetches the video;
        // the product text is ignored.
        if (remoteMessage.getData().get("id") != null){
            GetVideoData get_video = new GetVideoData(this, "http://favchef-host.example/FavChef/GetOneVideo.php?id=" + remoteMessage.getData().get("id"));
                Log.e("response", "response = ***********" + remoteMessage.getData().get("id"));
                get_video.execute();

        } else  if (remoteMessage.getData().get("product") != null){
            String message = remoteMessage.getData().get("product") ;

            // The key "last" counts the saved product messages: with last at 4, this message is
            // stored as content5 and last becomes 5.
            int i = sharedPreferences.getInt("last", 0);
            Log.d("notiii",""+i);
            i++;
            sharedPreferences.edit().putString("content"+(i),message).apply();
            sharedPreferences.edit().putInt("last",i).apply();
            createNotification("شيفك المفضل" , message);
        }else  if (remoteMessage.getData().get("update") != null){
            Log.d("notiii",""+remoteMessage.getData().get("update"));

            // dropTable writes these same two resets again, so the tables and the saved ids end up
            // cleared together.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("last_id_Video", "0");
            editor.putString("last_id_Chef", "0");
            editor.commit();
            FavChefDBHandler db = new FavChefDBHandler(this);
            db.dropTable();
        }
    }


    /**
     * Posts a notification whose tap opens an activity stack of MainActivity, MainActivity and
     * NotificationActivity, with the last intent on top. It then raises the launcher badge count
     * saved in preferences.
     */
    private void createNotification(String messageTitle,String message) {
        Log.d("not",message);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Intent i = new Intent(this, NotificationActivity.class);
        Intent i1 = new Intent(this, MainActivity.class);

        Intent main = new Intent(this, MainActivity.class);

        Log.d("not", "" + sharedPreferences.getInt("last", 0));
        Log.d("not", "" + i.getIntExtra("num", 0));
        // The request code 1 and FLAG_UPDATE_CURRENT make every notification share one
        // PendingIntent, whose extras are replaced each time.
        PendingIntent mainPendingIntent1 = PendingIntent.getActivities(getApplication(), 1,

                new Intent[]{main,i1,i},

                PendingIntent.FLAG_UPDATE_CURRENT);

        // messageId is a unique int for each notification that you must define

        Context mContext = getBaseContext();
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(mContext).setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(messageTitle)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(mainPendingIntent1);


        // The id falls between 1000 and 9998, so new notifications are usually added rather than
        // replacing old ones, though two can share an id.
        int messageId = new Random().nextInt(8999) + 1000;
        NotificationManager mNotificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(messageId, mBuilder.build());

        // icon badge ++
            int badgeCount = sharedPreferences.getInt("badgeCount",0);
        // The count is raised once per notification, written to the launcher icon, and saved back
        // so the next message continues from it.
        badgeCount++;
        ShortcutBadger.removeCount(this);
        ShortcutBadger.applyCount(this, badgeCount);
        sharedPreferences.edit().putInt("badgeCount",badgeCount).apply();

    }
}
