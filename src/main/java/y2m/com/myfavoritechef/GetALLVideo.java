/*
 * Fetches a video list over HTTP with Volley, hands the body to ParseVideo, and saves the
 * resulting items through FavChefDBHandler. The constructor only stores the context and URL and
 * opens the database handler; execute() does the work and can be run again from the retry dialog.
 * The "firstTimedata" preference, written during the first seeding, decides whether a failed
 * request raises a dialog. The "last_id_Chef" preference sets how many chef ids get seeded. The
 * static helpers turn today's date and a fixed start date into the per-chef seed count.
 */
package y2m.com.myfavoritechef;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.format.DateFormat;
import android.util.Log;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Downloads the full video list, stores it, and on the first run marks part of each chef's videos
 * as already seen. Each execute() call builds and starts its own request queue, and stops it once
 * its one request is answered.
 */
public class GetALLVideo {

    private String url;
    private Context context;
    SharedPreferences prefs;
    private FavChefDBHandler db;

    ParseVideo parseVideo;
    int i;
    /**
     * Holds this instance so the dialog's click listener can call execute() again on the same
     * object.
     */
    GetALLVideo myobject;
    /**
     * Number of videos per chef to mark as seen on the first run; it stays at 10 if the date
     * parsing in execute() fails.
     */
    int dayNumber ;
    /**
     * Replaced by a new queue on each execute() call and stopped in whichever listener answers the
     * request.
     */
    private RequestQueue mRequestQueue;


    public GetALLVideo(Context context, String url) {
        this.context = context;
        this.url = url;
        myobject = this;
        dayNumber = 10;

        /**
         * Initialize Database
         */
        db = new FavChefDBHandler(context);
    }

    public void execute() {


        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Set up the cache
        Cache cache = new DiskBasedCache(context.getCacheDir(), 1);

        // Set up the network to use HttpURLConnection as the HTTP client.
        Network network = new BasicNetwork(new HurlStack());

        // Instantiate the RequestQueue with the cache and network.
        mRequestQueue = new RequestQueue(cache, network);

        // Start the queue
        mRequestQueue.start();


        // Request the list of all videos.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Stopping here ends this call's queue after its one request; a later
                        // execute() starts a fresh one.
                        mRequestQueue.stop();


                        Log.d("response video", "/////////////response video" + response);

                        // The server may answer with the text null or a quoted not-found message
                        // instead of JSON; both are skipped without touching the database.
                        if (response != null && !response.equalsIgnoreCase("null") && !response.equalsIgnoreCase("\"Not found !\"")) {
                            parseVideo = new ParseVideo(response, context);


                            final ArrayList<Item> videoItemArrayList = parseVideo.GetRecipeArray();

                            // GetRecipeArray() returns null when the JSON is malformed, so both a
                            // null list and an empty list leave the database unchanged.
                            if(videoItemArrayList != null && videoItemArrayList.size() > 0)
                            {
                                db.add_AllVideos(videoItemArrayList);


                                /**
                                 * first app run: no video has been seen yet
                                 */

                                if (db.getSeenVideoCount() < 1)
                                {

                                    if(videoItemArrayList.size() > 0) {
                                        String DateString = "1/12/2016";
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                                        try {
                                            Date date1 = dateFormat.parse(DateString);
                                            // getCurrentTimeStamp() returns an empty string if its
                                            // own parsing fails; parsing that here throws
                                            // ParseException, and dayNumber keeps its earlier
                                            // value.
                                            Date date2 = dateFormat.parse(getCurrentTimeStamp());

                                            long difference = date2.getTime() - date1.getTime();

                                            // Example: a difference of 259,200,000 ms is 3 whole
                                            // days, getDurationBreakdown gives 4, and integer
                                            // halving gives 2 videos per chef; a start date in the
                                            // future gives 0.
                                            dayNumber = getDurationBreakdown(difference);
                                            dayNumber = dayNumber / 2 ;

                                            Log.d("dayNumber", "/////////////dayNumber = " + dayNumber);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                        // Once set, this flag stops onErrorResponse from showing
                                        // the connection dialog. It is written before the seeding
                                        // loop, so it stays set even if that loop throws.
                                        SharedPreferences.Editor prefsEditor = prefs.edit();
                                        prefsEditor.putBoolean("firstTimedata", true);
                                        prefsEditor.commit();

                                        /**
                                         * Mark the first dayNumber videos of every chef as already seen
                                         */

                                        int chef_num = Integer.valueOf(prefs.getString("last_id_Chef", "10"));
                                        // last_id_Chef must hold a decimal number, or
                                        // Integer.valueOf above throws. Chef ids are taken to run
                                        // from 1 to chef_num, and each chef's first dayNumber
                                        // videos are added to the seen list and removed from the
                                        // pending list.
                                        for (int i = 1; i <= chef_num; i++) {
                                            ArrayList<Item> VideoList = db.getChefVideosLimit(String.valueOf(i), dayNumber);
                                            db.add_AllSeenVideos(VideoList);
                                            db.Delete_SetOFVideos(VideoList);
                                        }
                                    }

                                }
                            }


                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mRequestQueue.stop();
                Log.d("error", "/////////////" + error.toString());

                // Until the first successful seeding, a failure offers a retry; after that,
                // failures are only logged.
                if (!prefs.getBoolean("firstTimedata", false)) {
                   // context must be an Activity here or the cast throws; the dialog is skipped
                   // while that Activity is finishing.
                   if(!((Activity) context).isFinishing()) {
                        new AlertDialog.Builder(context)
                                .setTitle("مشكلة أتصال")
                                .setMessage("تأكد من الاتصال بالانترنت للحصول على الاكلات الخاصه بكل شيف")
                                .setPositiveButton("إعادة التحميل", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Retry runs the whole execute() again, building a new
                                        // queue and a new request.
                                        myobject.execute();
                                    }
                                })
                                .setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }
                }
            }
        });


        // A 4000 ms timeout with zero retries, so one slow or failed attempt goes straight to the
        // error listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(4000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Add the request to the RequestQueue.
        mRequestQueue.add(stringRequest);

    }

    public static String getCurrentTimeStamp(){
        // Formats today in the device's time zone, then parses and reformats that text with one
        // GMT formatter using the same pattern. The result therefore equals this first string, and
        // it is empty only if parsing fails.
        String date = DateFormat.format("dd/MM/yyyy", new java.util.Date()).toString();
        java.text.DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        df.setTimeZone(TimeZone.getTimeZone("GMT"));

        String newDateString = "";
        try
        {
            Date startDate = df.parse(date);
            newDateString = df.format(startDate);
            System.out.println(newDateString);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        return newDateString;

    }


    /**
     * Returns the whole days in diff milliseconds plus one, or 0 when diff is negative. The cast
     * drops partial days, so 1.5 days of milliseconds gives 1 + 1 = 2.
     */
    public static int getDurationBreakdown(double diff) {

        int dayNumber = 0;
        if (diff < 0) {
            dayNumber = 0;
        } else {
            int days = (int) (diff / (1000 * 60 * 60 * 24));
            dayNumber = days + 1;
        }
        return dayNumber;
    }


    /**
     * Returns the text starting two characters after the first 'v'. A link ending in watch?v=abc
     * gives abc, a link with no 'v' is returned whole, and a start at or past the end gives an
     * empty string.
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
        android.util.Log.d("jh", result);
        return result;
    }

}
