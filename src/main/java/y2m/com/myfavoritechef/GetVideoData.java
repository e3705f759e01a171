/*
 * Fetches the video a push message names and, for each video parsed from the answer, stores it as
 * seen and posts a notification for it. The constructor only keeps the context and address;
 * nothing is sent until execute, which queues one GET on a fresh Volley queue and returns at once.
 * The answer arrives later on a Volley callback, where the parse, the store and the notification
 * run in that order.
 */
package y2m.com.myfavoritechef;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

/**
 * Downloads the one video that a push message names, stores it as seen and posts its
 * notification. The context is a service, so errors are only logged.
 */
public class GetVideoData {

    /**
     * Full request address, query string included.
     */
    private String url;
    private Context context;
    private FavChefDBHandler db;

    public GetVideoData(Context context, String url) {
        this.context = context;
        this.url = url;
        // Opened here so both callbacks can store without needing another context.
        db = new FavChefDBHandler(context);
    }

    public void execute() {
        // A new queue per call; it is stopped in both callbacks, so it serves this single request
        // only.
        final RequestQueue queue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        queue.stop();
                        Log.d("response video", "/////////////response video" + response);

                        // As in GetALLVideo: a null body or "Not found !" means nothing to store.
                        if (response != null && !response.equalsIgnoreCase("null") && !response.equalsIgnoreCase("\"Not found !\"")) {
                            // ParseVideo returns null when the JSON or any entry is bad, which
                            // skips the loop.
                            ArrayList<Item> videoItemArrayList = new ParseVideo(response, context).GetRecipeArray();
                            if (videoItemArrayList != null) {
                                for (Item video : videoItemArrayList) {
                                    // addSeenVideo returns the stored row's id; the notification
                                    // carries it so that opening it shows this stored row.
                                    long seenId = db.addSeenVideo(video);
                                    SampleSchedulingService.CreateNotification_NewVideo(context, video, seenId);
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                Log.d("error", "/////////////" + error.toString());
            }
        });
        queue.add(stringRequest);
    }
}
