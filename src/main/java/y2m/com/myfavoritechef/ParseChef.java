/*
 * Turns a JSON text with a top-level "Chef" array into one Item_Chef per entry. It reads id, name
 * and image from each entry and appends the image name to a fixed image-folder URL.
 */
package y2m.com.myfavoritechef;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseChef {

    String json_string;

    public ParseChef(String json_string) {
        this.json_string = json_string;

    }


    public ArrayList<Item_Chef> GetChefArray() {
        ArrayList<Item_Chef> all_chefs = new ArrayList<>();
        try {
            JSONObject Jobject = new JSONObject(json_string);
            JSONArray Chefs = Jobject.getJSONArray("Chef");

            for (int i = 0; i < Chefs.length(); i++) {
                JSONObject json_chef = Chefs.getJSONObject(i);
                Item_Chef one_chef = new Item_Chef(json_chef.getString("id"), json_chef.getString("name"), "http://media-host.example/recipes/images/" + json_chef.getString("image"));
                // These setters store the same values that the constructor already received.
                one_chef.setImage("http://media-host.example/recipes/images/" + json_chef.getString("image"));

                one_chef.setName(json_chef.getString("name"));
                one_chef.setChefID(json_chef.getString("id"));
                Log.d("FTAG", one_chef.getName());

                all_chefs.add(one_chef);
            }

        } catch (JSONException e) {
            // Any JSONException, including a missing key in a single entry, discards the whole
            // list and returns null, so callers must check for null.
            e.printStackTrace();
            all_chefs = null;
        }
        return all_chefs;
    }

}
