/*
 * Builds a video list from the ChefID extra and hands a tapped video to DetailsActivity. The one
 * `videos` list feeds both the inline ArrayAdapter that draws the rows and the click listener, so
 * a list position picks the same Item in both. Nothing here writes to the store; the lists are
 * read once in onCreate and are not refreshed while the screen stays open.
 */
package y2m.com.myfavoritechef;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists the videos of one chef, or the newest videos for "new", or the favourites for "fav". The
 * extras ChefID, ChefName and ChefImage come from ChefAdapter.
 */
public class ChefActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chef);

        // getExtras is used without a null check, so this activity must be started with an intent
        // carrying the three extras.
        Bundle extras = getIntent().getExtras();
        final String ChefID = extras.getString("ChefID");
        setTitle(extras.getString("ChefName"));
        Picasso.with(this).load(Uri.parse(extras.getString("ChefImage"))).into((ImageView) findViewById(R.id.chef_image));

        FavChefDBHandler db = new FavChefDBHandler(this);
        // Final so that the anonymous adapter and click listener below can read it.
        final ArrayList<Item> videos;
        // The two reserved ids are checked first; any other text goes to getChefVideos as a chef
        // id, e.g. "2" from the chef row lists chef 2's seen videos.
        if (ChefID.equals("new")) {
            videos = db.getNewVideos();
        } else if (ChefID.equals("fav")) {
            videos = db.getFavVideos();
        } else {
            videos = db.getChefVideos(ChefID);
        }

        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<Item>(this, R.layout.chef_list_item, videos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Only a missing row view is inflated; a recycled one is reused, and both title
                // and image are reset below so it never keeps the previous video's content.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.chef_list_item, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.chef_name)).setText(videos.get(position).getTitle());
                // Picasso loads the thumbnail asynchronously into this row's ImageView.
                Picasso.with(ChefActivity.this).load(Uri.parse(videos.get(position).getImage_link()))
                        .into((ImageView) convertView.findViewById(R.id.chef_image));
                return convertView;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // These extras are the ones DetailsActivity reads; "id" is the seen_video id.
                Item video = videos.get(position);
                Intent intent = new Intent(ChefActivity.this, DetailsActivity.class);
                intent.putExtra("title", video.getTitle());
                intent.putExtra("video", video.getVideo_link());
                intent.putExtra("id", video.getId());
                // Sent as text, since the chef id is read back as a String extra on the video
                // screen.
                intent.putExtra("chefid", String.valueOf(video.getChef_id()));
                startActivity(intent);
            }
        });
    }
}
