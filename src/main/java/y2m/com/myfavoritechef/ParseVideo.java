/*
 * Converts a JSON text with a top-level "Videos" array into Item objects, taking title, link and
 * chef_id from each entry. It builds a YouTube thumbnail URL from the id cut out of the link.
 * GetALLVideo calls GetRecipeArray() once per response and stores the result.
 */
package y2m.com.myfavoritechef;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseVideo {

    String json_string;
    private Context context;

    public ParseVideo(String json_string, Context context) {
        this.json_string = json_string;
        this.context = context;

    }


    /**
     * Takes the link from two characters past its first 'v' to the end. A link ending in
     * watch?v=abc gives abc, no 'v' returns the whole link, and a start at or past the end returns
     * an empty string.
     */
    private String get_youtube_id(String link) {
        char[] c = link.toCharArray();
        String result = "";
        int start = 0;
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 'v') {
                start = i + 2;
                break;
            }
        }
        for (int i = start; i < c.length; i++) {
            result = link.substring(start, c.length);
        }
        Log.d("jh", result);
        return result;
    }

    public ArrayList<Item> GetRecipeArray() {
        ArrayList<Item> all_Video = new ArrayList<>();
        try {
            JSONObject Jobject = new JSONObject(json_string);
            JSONArray Videos = Jobject.getJSONArray("Videos");


            for (int i = 0; i < Videos.length(); i++) {
                JSONObject json_video = Videos.getJSONObject(i);
                String Video_id =  get_youtube_id(json_video.getString("link"));
                String imageLink = "https://i.ytimg.com/vi/" + Video_id + "/hqdefault.jpg";
                Item one_Video = new Item(json_video.getString("title"),imageLink,json_video.getString("link"),json_video.getInt("chef_id"),0);

                all_Video.add(one_Video);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed entry or a missing key anywhere makes the whole result null rather than
            // a partial list.
            all_Video = null;
        }
        return all_Video;
    }

}
