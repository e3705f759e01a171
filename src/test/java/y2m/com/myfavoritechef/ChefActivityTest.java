/*
 * Walks the app through its screens the way a user would: the main list, then a chef's list, then
 * the video screen, with a favourite added between. The rows are clicked through their adapters,
 * and each started intent is caught and used to build the next activity, so the extras are checked
 * exactly as passed.
 */
package y2m.com.myfavoritechef;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static y2m.com.myfavoritechef.Support.waitFor;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A row of the main screen opens the chef screen, whose rows open the video screen. */
@RunWith(RobolectricTestRunner.class)
public class ChefActivityTest {

    private MainActivity main;

    /**
     * Builds the row's view through the adapter and clicks it, expecting that click to start
     * ChefActivity; the caught intent then builds that activity.
     */
    private ChefActivity openRow(int position) {
        ListView list = main.findViewById(R.id.list);
        list.getAdapter().getView(position, null, list).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChefActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChefActivity.class, intent).setup().get();
    }

    @Test
    public void chefRowListsThatChefsVideosAndOpensOne() throws Exception {
        Support.serve();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final FavChefDBHandler db = new FavChefDBHandler(main);
        // Three chefs with three videos each give 9 seen videos once the first sync is done.
        waitFor(() -> db.getSeenVideoCount() == 9);

        // With 30 or fewer seen videos, "new" lists them all.
        assertEquals(9, ((ListView) openRow(0).findViewById(R.id.list)).getAdapter().getCount());

        // Position 3 is chef "2", after "new", "fav" and chef "1".
        ChefActivity chef = openRow(3);
        assertEquals("الشيف خالد", chef.getTitle().toString());
        ListView videos = chef.findViewById(R.id.list);
        ListAdapter adapter = videos.getAdapter();
        assertEquals(3, adapter.getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(2, ((Item) adapter.getItem(i)).getChef_id());
        }

        Item first = (Item) adapter.getItem(0);
        shadowOf(videos).performItemClick(0);
        Intent details = shadowOf(chef).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("مندي لحم", details.getStringExtra("title"));
        assertEquals(first.getVideo_link(), details.getStringExtra("video"));
        assertEquals(first.getId(), details.getIntExtra("id", 0));
        assertEquals("2", details.getStringExtra("chefid"));

        // Only the stored flag makes the video a favourite, and the "fav" row reads it from the
        // store.
        first.setIsFav(1);
        db.updateSeenVideo(first);
        ListAdapter favourites = ((ListView) openRow(1).findViewById(R.id.list)).getAdapter();
        assertEquals(1, favourites.getCount());
        assertEquals(first.getId(), ((Item) favourites.getItem(0)).getId());
    }
}
