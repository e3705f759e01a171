/*
 * Shows one recipe video passed in through the launching intent's extras and lets the user share
 * it or mark it as a favorite. If the YouTube app is installed and a link exists, an embedded
 * player fragment is initialized with this activity as its listener, and it cues the video ID cut
 * from the link. Otherwise a button opens the link in any app that can view it. The options menu
 * loads the favorite state from the local database. Toggling it rewrites that record and swaps the
 * menu icon.
 */
package y2m.com.myfavoritechef;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.android.youtube.player.YouTubePlayerView;

public class DetailsActivity extends AppCompatActivity implements
        YouTubePlayer.OnInitializedListener {

    /**
     * Request code passed to the YouTube error dialog when initialization fails with a recoverable
     * error.
     */
    private static final int RECOVERY_REQUEST = 1;
    private YouTubePlayerView youTubeView;
    String VideoName,VideoSeen,VideoLink,VideoID,ChefID;

    Context context;
    private FavChefDBHandler db;
    private Menu menu;

    /**
     * Mirrors the stored favorite flag for this video so that each toggle knows which way to flip.
     */
    private boolean isFavorite = false;

    /**
     * Assigned only on the embedded-player path, so it stays null when the button is shown
     * instead.
     */
    public FragmentManager mfragmentManager;

    String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        // Requires extras: a missing bundle or a missing "video" string fails at the equals calls
        // below. A missing "id" becomes 0 through getInt's default.
        Bundle extras = getIntent().getExtras();
        ChefID = extras.getString("chefid");
        VideoName = extras.getString("title");
        VideoLink = extras.getString("video");
        VideoID = String.valueOf(extras.getInt("id"));
        setTitle(VideoName);
        context = this;



        final View video_view = findViewById(R.id.video_view);
        final TextView title = findViewById(R.id.titel);
        final Button youtube = findViewById(R.id.button_yoyube);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


        String Font = "ae_Granada.ttf";
        Typeface tf=Typeface.createFromAsset(context.getAssets(), Font);
        title.setTypeface(tf);
        title.setText(VideoName);
        String packageName = "com.google.android.youtube";
        // Treats the app as installed only if it has a launch intent.
        boolean isYoutubeInstalled = isAppInstalled(packageName);

        if(isYoutubeInstalled && !VideoLink.equals("")){

                // YouTube app is installed: play the video in the embedded player
                video_view.setVisibility(View.VISIBLE);
                mfragmentManager = getSupportFragmentManager();
                // The layout must hold a YouTubePlayerSupportFragment with this ID, or the cast or
                // the initialize call fails.
                YouTubePlayerSupportFragment youTubePlayerFragment = (YouTubePlayerSupportFragment) mfragmentManager.findFragmentById(R.id.view_player);
                youTubePlayerFragment.initialize(YOUTUBE_API_KEY, this);


        }else if(!VideoLink.equals("")){

            // otherwise offer a button that opens the link externally
            youtube.setVisibility(View.VISIBLE);


        }


        // The listener is attached on every path, but the button is only made visible when the
        // link is non-empty and the YouTube app is absent.
        youtube.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {



                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(VideoLink));

                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Reached when no installed activity can handle the parsed link.
                    Toast.makeText(getApplicationContext(), "Unfounded URL", Toast.LENGTH_LONG).show();
                }

            }
        });



    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
                                        boolean wasRestored) {
        // A restored player already holds its video, so it is cued only on a fresh start. Cueing
        // loads it without starting playback.
        if (!wasRestored) {
            player.cueVideo(get_youtube_id(VideoLink));
        }
    }

    @Override
    public void onBackPressed() {



        super.onBackPressed();
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            // Unrecoverable errors only get a toast with the result's name.
            String errorMessage = String.format("error: %s", errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A non-null launch intent means the package is installed and launchable, so true is returned.
     */
    protected boolean isAppInstalled(String packageName) {
        Intent mIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (mIntent != null) {
            return true;
        } else {
            return false;
        }
    }

    // Returns everything after the first 'v' plus one more character (e.g. "v=")
    private String get_youtube_id(String link) {

        String YouTube_id = "";
        char[] c = link.toCharArray();
        int id_location = 0;
        for (int i = 0; i < c.length; i++) {

            if (c[i] == 'v') {
                id_location = i + 2;
                break;
            }
        }

        // Each pass assigns the same substring. When id_location is at or past the end, the loop
        // never runs and "" is returned.
        for (int i = id_location; i < c.length; i++) {


            YouTube_id = link.substring(id_location, c.length);
        }



        return YouTube_id;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_details, menu);
        this.menu = menu;

        // db and menu are set here, and toggleFavorite uses both. They are ready before any item
        // can be selected because the menu exists first.
        db = new FavChefDBHandler(this);


        // The stored ID string is turned back into the int key the database uses.
        if(db.CheckIsFavOrNot(Integer.valueOf(VideoID))){
            // Index 2 must be the favorite item in menu_details. toggleFavorite swaps the icon at
            // the same index, so reordering the menu breaks both places.
            menu.getItem(2).setIcon(getResources().getDrawable(R.drawable.fav));
            isFavorite = true;
        }

        return true;
    }

    private Intent createShareIntent() {
        // Plain-text send intent. The flag clears the target activity from this task when the task
        // is reset.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        shareIntent.setType("text/plain");
        // The body is a header line, the video title, then the store link, separated by CRLF.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "شيفك المفضل"+"\r\n"+VideoName+"\r\n\r\n"+"https://play.google.com/store/apps/details?id=y2m.com.myfavoritechef");

        return shareIntent;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();
        Log.d("TAG","share1");

        if (id == R.id.menu_item_share_fb) {



            ShareDialog shareDialog = new ShareDialog((Activity)context);



            // When the Facebook dialog cannot show link content, nothing is displayed, but the
            // item still counts as handled.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentTitle("شيفك المفضل")
                        .setContentUrl(Uri.parse(""))
                        .setContentDescription(
                                VideoName+"\r\n"+
                                        "https://play.google.com/store/apps/details?id=y2m.com.myfavoritechef")
                        .setImageUrl(Uri.parse("https://i.ytimg.com/vi/"+get_youtube_id(VideoLink)+"/hqdefault.jpg"))

                        .build();
                shareDialog.show(linkContent);
            }


            return true;
        }else if (id == R.id.menu_item_share) {
            startActivity(createShareIntent());
            return true;
        }else if (id == R.id.menu_item_fav) {
            Log.d("TAG","favorite");
            // Toggling relies on db and menu, which onCreateOptionsMenu sets.
            toggleFavorite();
            return true;
        }

        // Other items, such as the home button, fall through to default handling.
        return super.onOptionsItemSelected(item);
    }

    private void toggleFavorite() {

        // Both branches read the record, change only its favorite flag, write it back and log the
        // row count returned by updateSeenVideo. Only then does the in-memory flag flip to match.
        if (!isFavorite) {
            menu.getItem(2).setIcon(getResources().getDrawable(R.drawable.fav));
            Item favItem = db.getSeenVideo(Integer.valueOf(VideoID));
            favItem.setIsFav(1);
            int result = db.updateSeenVideo(favItem);
            Log.d("add fav", result + "");
            Log.d("lopaa",result+"");
            Toast.makeText(this, "تم الإضافه إلى مفضلتي", Toast.LENGTH_LONG).show();
            isFavorite = true;
        } else {
            // Restores the non-favorite icon at the same menu index the add branch uses.
            menu.getItem(2).setIcon(getResources().getDrawable(R.drawable.nonfav));
            Item favItem = db.getSeenVideo(Integer.valueOf(VideoID));
            favItem.setIsFav(0);
            int result = db.updateSeenVideo(favItem);
            Log.d("add fav", result + "");
            Log.d("lopaa",result+"");
            Toast.makeText(this, "تم الإزاله من مفضلتي", Toast.LENGTH_LONG).show();
            Log.d("delete fav", result + " ");
            isFavorite = false;
        }

    }
}
