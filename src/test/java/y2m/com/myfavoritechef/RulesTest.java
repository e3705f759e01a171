/*
 * Checks, one at a time, the pure rules the app depends on. These are parsing the server's chef
 * and video JSON, the day count that the first sync uses, the store's ordering and limits, and the
 * favourite flag and chef marker. Each test builds its own data directly, with no network.
 */
package y2m.com.myfavoritechef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The rules that the app rests on: parsing, the first sync's day count and the store's queries. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void parseChefReadsEntriesAndDropsTheListOnABadOne() {
        ArrayList<Item_Chef> chefs = new ParseChef("{\"Chef\":[{\"id\":\"4\",\"name\":\"A\",\"image\":\"a.jpg\"}]}").GetChefArray();
        assertEquals("4", chefs.get(0).getChefID());
        assertEquals("A", chefs.get(0).getName());
        // The image name is appended to a fixed base address.
        assertEquals("http://media-host.example/recipes/images/a.jpg", chefs.get(0).getImage());

        // One entry without name and image makes the whole list null, not just that entry.
        assertNull(new ParseChef("{\"Chef\":[{\"id\":\"4\",\"name\":\"A\",\"image\":\"a.jpg\"},{\"id\":\"5\"}]}").GetChefArray());
        assertNull(new ParseChef("\"Not found !\"").GetChefArray());
    }

    @Test
    public void parseVideoTakesTheThumbnailFromTheLinkAndDropsTheListOnABadOne() {
        ArrayList<Item> videos = new ParseVideo("{\"Videos\":[{\"id\":\"7\",\"title\":\"T\","
                + "\"link\":\"https://www.youtube.com/watch?v=Ab1\",\"chef_id\":\"2\"}]}", null).GetRecipeArray();
        assertEquals("T", videos.get(0).getTitle());
        // The thumbnail is built from the text after "v=": "Ab1" here.
        assertEquals("https://i.ytimg.com/vi/Ab1/hqdefault.jpg", videos.get(0).getImage_link());
        assertEquals("https://www.youtube.com/watch?v=Ab1", videos.get(0).getVideo_link());
        assertEquals(2, videos.get(0).getChef_id());
        assertEquals(0, videos.get(0).getIsFav());

        // A missing id or a chef_id that is not a number makes the whole list null.
        assertNull(new ParseVideo("{\"Videos\":[{\"title\":\"T\",\"link\":\"v=1\",\"chef_id\":\"x\"}]}", null).GetRecipeArray());
    }

    @Test
    public void durationBreakdownCountsWholeDaysPlusOne() {
        // 36 hours is 1.5 days and gives 2; 0 gives 1; a negative time gives 0.
        assertEquals(2, GetALLVideo.getDurationBreakdown(36 * 3600 * 1000.0));
        assertEquals(1, GetALLVideo.getDurationBreakdown(0));
        assertEquals(0, GetALLVideo.getDurationBreakdown(-1));
    }

    @Test
    public void chefVideosComeLowestIdFirstUpToTheLimitAndNewVideosAreTheLastThirty() {
        FavChefDBHandler db = new FavChefDBHandler(RuntimeEnvironment.getApplication());
        // Stored ids 1 to 4 go to chefs 1, 2, 1 and 1.
        db.add_AllVideos(Arrays.asList(video(1), video(2), video(1), video(1)));
        ArrayList<Item> limited = db.getChefVideosLimit("1", 2);
        assertEquals(2, limited.size());
        // Chef 1's lowest two ids, 1 and 3, come back in ascending order.
        assertEquals(1, limited.get(0).getId());
        assertEquals(3, limited.get(1).getId());

        ArrayList<Item> seen = new ArrayList<>();
        for (int i = 0; i < 35; i++) {
            seen.add(video(1));
        }
        // Seen ids 1 to 35; the newest 30 are 6 to 35.
        db.add_AllSeenVideos(seen);
        ArrayList<Item> newest = db.getNewVideos();
        assertEquals(30, newest.size());
        // The list starts at id 6, so the newest 30 are returned in ascending order.
        assertEquals(6, newest.get(0).getId());
    }

    @Test
    public void favouriteCheckAndChefMarker() {
        FavChefDBHandler db = new FavChefDBHandler(RuntimeEnvironment.getApplication());
        int id = (int) db.addSeenVideo(video(1));
        assertFalse(db.CheckIsFavOrNot(id));
        Item item = db.getSeenVideo(id);
        item.setIsFav(1);
        db.updateSeenVideo(item);
        assertTrue(db.CheckIsFavOrNot(id));

        db.add_AllChef(Arrays.asList(new Item_Chef("1", "A", "a"), new Item_Chef("2", "B", "b")));
        // An empty list leaves the marker at the last stored id, "2".
        db.add_AllChef(Collections.<Item_Chef>emptyList());
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("last_id_Chef", null));
    }

    private static Item video(int chef) {
        return new Item("T", "i", "https://www.youtube.com/watch?v=x", chef, 0);
    }
}
