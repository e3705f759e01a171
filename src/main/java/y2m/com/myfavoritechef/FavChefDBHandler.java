/*
 * Stores chefs and two lists of videos in a local SQLite database, and records the last inserted
 * row ids in the default shared preferences under the keys last_id_Video, last_id_Chef and
 * last_seen_id. The framework builds the three tables in onCreate and rebuilds them empty in
 * onUpgrade, while dropTable rebuilds them on demand and resets two of those ids to "0". The bulk
 * adders insert inside one transaction and save the last row id. The single-row readers, updaters
 * and deleters each open a connection, run one statement and usually close it again. Every video
 * reader turns a row back into an Item by reading all six columns as strings and parsing the
 * numeric ones.
 */
package y2m.com.myfavoritechef;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FavChefDBHandler extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 3;

    // Database Name
    private static final String DATABASE_NAME = "FavChafDB";

    // Table names
    private static final String TABLE_CHEF = "Chef";
    private static final String TABLE_VIDEOS = "VideoTable";
    /**
     * Has exactly the same six columns as TABLE_VIDEOS, so one row-to-Item mapping serves both
     * tables.
     */
    private static final String TABLE_SEEN_VIDEOS = "seen_video";

    // The id column of all three tables
    private static final String KEY_ID = "id";

    // Chef table column names
    private static final String KEY_NAME_ChEF = "name";
    private static final String KEY_LINK_ChEF = "link";


    // Video tables column names
    private static final String KEY_TITLE = "title";
    private static final String KEY_IMAGE_LINK = "imagelink";
    private static final String KEY_VIDEO_LINK = "videlink";
    /**
     * The column is named "type" but holds the value of Item.getChef_id(); the readers parse it
     * back with Integer.valueOf, so it must stay numeric text.
     */
    private static final String KEY_Chef = "type";
    /**
     * CheckIsFavOrNot treats only the value 1 as favourite, while getFavVideos accepts any value
     * of 1 or more, so a stored 2 counts in one and not the other.
     */
    private static final String KEY_IS_FAV = "isfav";

    /**
     * Default shared preferences, where the add methods save the last inserted row id as a string.
     */
    SharedPreferences prefs;
    /**
     * Kept so that dropTable can reach the same default preferences.
     */
    private Context context;

    /**
     * SQLiteOpenHelper opens the file lazily, so onCreate or onUpgrade runs on the first
     * getReadableDatabase or getWritableDatabase call, not here.
     */
    public FavChefDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Declaring id as INTEGER PRIMARY KEY makes it the SQLite rowid, so an insert without an
        // id gets the next number, and insert returns that same number.
        String CREATE_DATA_TABLE = "CREATE TABLE " + TABLE_VIDEOS + "(" +
                KEY_ID + " INTEGER PRIMARY KEY," +
                KEY_TITLE + " TEXT," +
                KEY_IMAGE_LINK + " TEXT," +
                KEY_VIDEO_LINK + " TEXT," +
                KEY_Chef + " TEXT," +
                KEY_IS_FAV + " INTEGER)";

        String CREATE_SEEN_TABLE = "CREATE TABLE " + TABLE_SEEN_VIDEOS + "(" +
                KEY_ID + " INTEGER PRIMARY KEY," +
                KEY_TITLE + " TEXT," +
                KEY_IMAGE_LINK + " TEXT," +
                KEY_VIDEO_LINK + " TEXT," +
                KEY_Chef + " TEXT," +
                KEY_IS_FAV + " INTEGER)";

        String CREATE__ChEF_TABLE = "CREATE TABLE " + TABLE_CHEF + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME_ChEF + " TEXT,"
                + KEY_LINK_ChEF + " TEXT" + ")";

        // The tables have no foreign keys, so the order of these three statements does not matter.
        db.execSQL(CREATE__ChEF_TABLE);
        db.execSQL(CREATE_DATA_TABLE);
        db.execSQL(CREATE_SEEN_TABLE);

        Log.d("Data Base", "////////////// create");

    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_VIDEOS);
        // Every upgrade drops all three tables whatever oldVersion was, so no rows are carried
        // across a version change.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SEEN_VIDEOS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHEF);

        // Create tables again
        onCreate(db);
    }


    /**
     * Drops and recreates all three tables on the writable connection without changing the schema
     * version, then lets onCreate-style statements rebuild them empty. It resets last_id_Video and
     * last_id_Chef but leaves last_seen_id as it was.
     */
    public void dropTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_VIDEOS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SEEN_VIDEOS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHEF);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("last_id_Video", "0");
        editor.putString("last_id_Chef", "0");
        // commit writes the reset synchronously before the tables are rebuilt below.
        editor.commit();
        // These statements repeat those in onCreate; a column changed in only one place gives
        // tables whose layout depends on which path built them.
        String CREATE_DATA_TABLE = "CREATE TABLE " + TABLE_VIDEOS + "(" +
                KEY_ID + " INTEGER PRIMARY KEY," +
                KEY_TITLE + " TEXT," +
                KEY_IMAGE_LINK + " TEXT," +
                KEY_VIDEO_LINK + " TEXT," +
                KEY_Chef + " TEXT," +
                KEY_IS_FAV + " INTEGER)";

        String CREATE_SEEN_TABLE = "CREATE TABLE " + TABLE_SEEN_VIDEOS + "(" +
                KEY_ID + " INTEGER PRIMARY KEY," +
                KEY_TITLE + " TEXT," +
                KEY_IMAGE_LINK + " TEXT," +
                KEY_VIDEO_LINK + " TEXT," +
                KEY_Chef + " TEXT," +
                KEY_IS_FAV + " INTEGER)";

        String CREATE__ChEF_TABLE = "CREATE TABLE " + TABLE_CHEF + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME_ChEF + " TEXT,"
                + KEY_LINK_ChEF + " TEXT" + ")";

        db.execSQL(CREATE__ChEF_TABLE);
        db.execSQL(CREATE_DATA_TABLE);
        db.execSQL(CREATE_SEEN_TABLE);
    }

    // Adding new Video
    public long addvideo(Item videoItem) {
        // Writes one row to TABLE_VIDEOS; the id of the Item is not put, so SQLite assigns a new
        // id.
        SQLiteDatabase db = this.getWritableDatabase();
        long i;

        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, videoItem.getTitle());
        values.put(KEY_IMAGE_LINK, videoItem.getImage_link());
        values.put(KEY_VIDEO_LINK, videoItem.getVideo_link());
        values.put(KEY_Chef, videoItem.getChef_id());
        values.put(KEY_IS_FAV,videoItem.getIsFav());

        // Inserting Row
        i = db.insert(TABLE_VIDEOS, null, values);
        // insert returns -1 when the row could not be written, otherwise the new id, which is
        // logged and returned to the caller.
        Log.d("Insert", "I = " + i + " " + videoItem.getTitle());
        // Closes the helper's shared connection; the next getWritableDatabase or
        // getReadableDatabase call reopens it.
        db.close(); // Closing database connection

        return i;
    }


    // add All Videos
    public long add_AllVideos(List<Item> list) {
        // Inserts the whole list in one transaction and returns the id of the last row written, or
        // 0 for an empty list.
        SQLiteDatabase db = this.getWritableDatabase();
        long i = 0;

        // It is faster to insert within a transaction
        db.beginTransaction();
        try {
            // Reusable content values
            ContentValues values = new ContentValues();
            // The same ContentValues is reused; each pass overwrites all five keys, so no value
            // carries over from the previous item.
            for(Item item : list){
                values.put(KEY_TITLE, item.getTitle());
                values.put(KEY_IMAGE_LINK, item.getImage_link());
                values.put(KEY_VIDEO_LINK, item.getVideo_link());
                values.put(KEY_Chef, item.getChef_id());
                values.put(KEY_IS_FAV,item.getIsFav());

                // Inserting Row
                i = db.insertWithOnConflict(TABLE_VIDEOS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                // No id is supplied, so CONFLICT_REPLACE never finds a clashing key here and each
                // item becomes a new row.
                Log.d("Insert", "I = " + i + " " + item.getTitle());
            }

            db.setTransactionSuccessful(); // Only commit if there are no errors

        }  finally {
            // If an insert threw before setTransactionSuccessful, ending the transaction rolls
            // back every row of this call.
            db.endTransaction(); // Rollback if there is an error
        }

        // Saves the last id with no check: three items into an empty table give ids 1, 2 and 3,
        // and "3" is stored; an empty list stores "0", and a failed final insert stores "-1".
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("last_id_Video", String.valueOf(i));
        editor.commit();

        return i;
    }

    // add All Seen Videos
    public long add_AllSeenVideos(List<Item> list) {
        // Same as add_AllVideos but into TABLE_SEEN_VIDEOS with a plain insert, and nothing is
        // saved to preferences.
        SQLiteDatabase db = this.getWritableDatabase();
        long i = 0;

        // It is faster to insert within a transaction
        db.beginTransaction();
        try {
            // Reusable content values
            ContentValues values = new ContentValues();
            for(Item item : list){
                values.put(KEY_TITLE, item.getTitle());
                values.put(KEY_IMAGE_LINK, item.getImage_link());
                values.put(KEY_VIDEO_LINK, item.getVideo_link());
                values.put(KEY_Chef, item.getChef_id());
                values.put(KEY_IS_FAV,item.getIsFav());

                // Inserting Row
                i = db.insert(TABLE_SEEN_VIDEOS, null, values);
                Log.d("Insert", "I = " + i + " " + item.getTitle());
            }

            db.setTransactionSuccessful(); // Only commit if there are no errors

        }  finally {
            db.endTransaction(); // Rollback if there is an error
        }

        return i;
    }

    /**
     * Inserts one row into TABLE_SEEN_VIDEOS and saves its new id, or -1 on failure, as
     * last_seen_id.
     */
    public long addSeenVideo(Item videoItem) {
        SQLiteDatabase db = this.getWritableDatabase();
        long i;

        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, videoItem.getTitle());
        values.put(KEY_IMAGE_LINK, videoItem.getImage_link());
        values.put(KEY_VIDEO_LINK, videoItem.getVideo_link());
        values.put(KEY_Chef, videoItem.getChef_id());
        values.put(KEY_IS_FAV,videoItem.getIsFav());

        // Inserting Row
        i = db.insert(TABLE_SEEN_VIDEOS, null, values);
        Log.d("Insert", "I = " + i + " " + videoItem.getTitle());
        db.close(); // Closing database connection

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("last_seen_id", String.valueOf(i));
        editor.commit();

        return i;
    }


    // Getting single Video
    public Item getvideo(int id) {
        // Reads one video by id. The caller must pass an id that exists: with no match, the cursor
        // has no current row and getString throws.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_VIDEOS, new String[]{KEY_ID,
                        KEY_TITLE, KEY_IMAGE_LINK, KEY_VIDEO_LINK, KEY_Chef,KEY_IS_FAV},
                KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        // Columns come back in the order named in the query. A null in the type or isfav column
        // makes Integer.valueOf or Integer.parseInt throw NumberFormatException.
        Item item = new Item(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3),
                Integer.valueOf(cursor.getString(4)),Integer.parseInt(cursor.getString(5)));
        // return Item
        cursor.close();
        db.close();
        return item;
    }


    // Getting single Seen Video
    public Item getSeenVideo(int id) {
        // Same as getvideo but reads from TABLE_SEEN_VIDEOS.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_SEEN_VIDEOS, new String[]{KEY_ID,
                        KEY_TITLE, KEY_IMAGE_LINK, KEY_VIDEO_LINK, KEY_Chef,KEY_IS_FAV},
                KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        Item item = new Item(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3),
                Integer.valueOf(cursor.getString(4)),Integer.parseInt(cursor.getString(5)));
        // return Item
        cursor.close();
        db.close();
        return item;
    }

    /**
     * When more than 30 rows are stored, the lower bound is the row count minus 30. With ids 1 to
     * 50 and no gaps, the bound is 20 and ids 21 to 50 come back, the newest 30. This relies on
     * ids having no gaps, so deleted rows shift the window. At 30 rows or fewer the bound is 0,
     * so all rows come back.
     */
    public ArrayList<Item> getNewVideos() {
        ArrayList<Item> DataList = new ArrayList<Item>();
        // getSeenVideoCount opens and closes its own connection before this method opens another
        // one below.
        int count = getSeenVideoCount();
        if (count>30)
            count=count-30;
        else
            count=0;
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_SEEN_VIDEOS + " WHERE " + KEY_ID + " > " + String.valueOf(count) ;

        // The lower bound is an int computed here, so it is joined into the SQL text rather than
        // passed as an argument.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // Builds each Item the same way as getvideo, so it has the same null-parsing rule.
                Item  item = new Item(Integer.parseInt(cursor.getString(0)),
                        cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        Integer.valueOf(cursor.getString(4)), Integer.parseInt(cursor.getString(5)));
                // Adding Item to list
                DataList.add(item);
            } while (cursor.moveToNext());
        }

        // return Item list
        cursor.close();
        db.close();
        return DataList;
    }

    /**
     * Reads TABLE_SEEN_VIDEOS, not TABLE_VIDEOS, and returns every row whose type column equals
     * chef_id, in no stated order; the list is empty when none match.
     */
    public ArrayList<Item> getChefVideos(String chef_id) {
        ArrayList<Item> DataList = new ArrayList<Item>();
        // Select  Query
        String selectQuery = "SELECT * FROM " + TABLE_SEEN_VIDEOS + " WHERE " + KEY_Chef + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{chef_id});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Item item = new Item(Integer.parseInt(cursor.getString(0)),
                        cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        Integer.valueOf(cursor.getString(4)),Integer.parseInt(cursor.getString(5)));
                // Adding Item to list
                DataList.add(item);
            } while (cursor.moveToNext());
        }


        // return Item list
        cursor.close();
        db.close();
        return DataList;
    }


    /**
     * Returns up to numberOfVideo rows of this chef from TABLE_VIDEOS, lowest ids first. With ids
     * 4, 9 and 12 and a limit of 2, ids 4 and 9 come back. A limit of 0 gives an empty list, and
     * SQLite treats a negative LIMIT as no limit.
     */
    public ArrayList<Item> getChefVideosLimit(String chef_id, int numberOfVideo) {
        ArrayList<Item> DataList = new ArrayList<Item>();
        // Select  Query
        String selectQuery = "SELECT * FROM " + TABLE_VIDEOS + " WHERE " + KEY_Chef + " = ? ORDER BY " + KEY_ID + " LIMIT " + String.valueOf(numberOfVideo) ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{chef_id});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
               Item item = new Item(Integer.parseInt(cursor.getString(0)),
                        cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        Integer.valueOf(cursor.getString(4)),Integer.parseInt(cursor.getString(5)));
                // Adding Item to list
                DataList.add(item);
                Log.d("Item ","Chef " + chef_id + " id and name " + item.getId() + item.getTitle());
            } while (cursor.moveToNext());
        }


        // return Item list
        cursor.close();
        db.close();
        return DataList;
    }

    /**
     * Same query as getChefVideosLimit with a limit of 1, so the list holds at most the chef's
     * lowest-id video.
     */
    public ArrayList<Item> getNextChefVideos(String chef_id) {
        ArrayList<Item> DataList = new ArrayList<Item>();
        // Select  Query
        String selectQuery = "SELECT * FROM " + TABLE_VIDEOS + " WHERE " + KEY_Chef + " = ? ORDER BY " + KEY_ID + " LIMIT 1" ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{chef_id});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Item item = new Item(Integer.parseInt(cursor.getString(0)),
                        cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        Integer.valueOf(cursor.getString(4)), Integer.parseInt(cursor.getString(5)));
                // Adding Item to list
                DataList.add(item);
                Log.d("Item ", "Chef " + chef_id + " id and name " + item.getId() + item.getTitle());
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return DataList;
    }


    /**
     * Returns true only when the TABLE_SEEN_VIDEOS row with this id exists and isfav is exactly 1;
     * a missing id gives false.
     */
    public boolean CheckIsFavOrNot(int id) {
        String Query = "Select * from " + TABLE_SEEN_VIDEOS + " where " + KEY_ID + " = " + String.valueOf(id) + " and " + KEY_IS_FAV + " = 1";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(Query, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }else {
            cursor.close();
            db.close();
            return true;
        }
    }

    /**
     * Returns every row of TABLE_SEEN_VIDEOS whose isfav is 1 or more.
     */
    public ArrayList<Item> getFavVideos() {
        ArrayList<Item> DataList = new ArrayList<Item>();
        // Select  Query
        String selectQuery = "SELECT * FROM " + TABLE_SEEN_VIDEOS + " WHERE " + KEY_IS_FAV + " >= 1 "  ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
               Item item = new Item(Integer.parseInt(cursor.getString(0)),
                        cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        Integer.valueOf(cursor.getString(4)), Integer.parseInt(cursor.getString(5)));
                // Adding Item to list
                DataList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // return Item list
        return DataList;
    }


    /**
     * Counts rows by loading the whole table into a cursor and reading getCount.
     */
    public int getVideoCount() {
        String countQuery = "SELECT * FROM " + TABLE_VIDEOS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        // return count
        return count;
    }

    /**
     * getNewVideos depends on this count to work out its lower id bound.
     */
    public int getSeenVideoCount() {
        String countQuery = "SELECT * FROM " + TABLE_SEEN_VIDEOS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        // return count
        return count;
    }


    // Updating single Item
    public int updateVideo(Item videoItem) {
        // Overwrites all five data columns of the row whose id equals the Item's id, and returns
        // the number of rows changed: 1, or 0 when no such id exists.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, videoItem.getTitle());
        values.put(KEY_IMAGE_LINK, videoItem.getImage_link());
        values.put(KEY_VIDEO_LINK, videoItem.getVideo_link());
        values.put(KEY_Chef, videoItem.getChef_id());
        values.put(KEY_IS_FAV,videoItem.getIsFav());

        // updating row
        int i = db.update(TABLE_VIDEOS, values, KEY_ID + " = ? ",
                new String[]{String.valueOf(videoItem.getId())});
        db.close();

        return i;
    }


    // Updating single Seen Item
    public int updateSeenVideo(Item videoItem) {
        // Same as updateVideo but on TABLE_SEEN_VIDEOS.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, videoItem.getTitle());
        values.put(KEY_IMAGE_LINK, videoItem.getImage_link());
        values.put(KEY_VIDEO_LINK, videoItem.getVideo_link());
        values.put(KEY_Chef, videoItem.getChef_id());
        values.put(KEY_IS_FAV,videoItem.getIsFav());

        // updating row
        int i = db.update(TABLE_SEEN_VIDEOS, values, KEY_ID + " = ? ",
                new String[]{String.valueOf(videoItem.getId())});
        db.close();

        return i;
    }


    // Deleting single Item
    public long deleteVideo(Item videoItem) {
        // Returns the number of rows removed, 1 or 0, because id is the primary key.
        SQLiteDatabase db = this.getWritableDatabase();
        long i = db.delete(TABLE_VIDEOS, KEY_ID + "= ?",
                new String[]{String.valueOf(videoItem.getId())});
        db.close();
        return i;

    }

    // delete a set of Videos
    public void Delete_SetOFVideos(List<Item> videoItems) {
        // Deletes each item's row inside one transaction, so either every delete of this call is
        // kept or none is.
        SQLiteDatabase db = this.getWritableDatabase();

        // It is faster to delete within a transaction
        db.beginTransaction();
        try {
            for(Item item : videoItems){
                long i = db.delete(TABLE_VIDEOS, KEY_ID + "= ?",
                        new String[]{String.valueOf(item.getId())});

                Log.d("Delete", "I = " + i + " " + item.getId() + item.getTitle());
            }
            db.setTransactionSuccessful(); // Only commit if there are no errors
        }  finally {
            db.endTransaction(); // Rollback if there is an error
        }

    }

    // Deleting single Seen Video
    public long deleteSeenVideo(Item videoItem) {
        // Same as deleteVideo but on TABLE_SEEN_VIDEOS.
        SQLiteDatabase db = this.getWritableDatabase();
        long i = db.delete(TABLE_SEEN_VIDEOS, KEY_ID + "= ?",
                new String[]{String.valueOf(videoItem.getId())});
        db.close();

        return i;
    }



    //////////////////////////////////////////////////////////////
    // Adding new Chef
    public void addchef(Item_Chef chef) {
        // The value of chef.getImage() goes into the "link" column. The new id, or -1 on failure,
        // is discarded.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME_ChEF, chef.getName());
        values.put(KEY_LINK_ChEF, chef.getImage());

        // Inserting Row
        db.insert(TABLE_CHEF, null, values);
        db.close(); // Closing database connection
    }

    // Getting single Chef
    public Item_Chef getchef(int id) {
        // Unlike getvideo, this returns null when no chef has this id instead of throwing.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_CHEF, new String[]{KEY_ID,
                        KEY_NAME_ChEF, KEY_LINK_ChEF}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            // moveToFirst alone gives no sign of an empty result, so the row count decides between
            // building a chef and returning null.
            if (cursor.getCount() > 0) {
                // Item_Chef takes the id as the string read from column 0, so no number is parsed
                // here.
                Item_Chef   chef = new Item_Chef(cursor.getString(0),
                        cursor.getString(1), cursor.getString(2));
                cursor.close();
                // return chef
                return chef;
            }
            cursor.close();
        }
        // return null
        return null;
    }

    // Getting All Chef
    public ArrayList<Item_Chef> getAllchefs() {
        // Returns every chef row in no stated order, or an empty list when the table is empty.
        ArrayList<Item_Chef> ChefList = new ArrayList<Item_Chef>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_CHEF;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Item_Chef chef = new Item_Chef(cursor.getString(0),
                        cursor.getString(1), cursor.getString(2));
                // Adding chef to list
                ChefList.add(chef);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return chef list
        return ChefList;
    }

    // addAll Chef
    public long add_AllChef(List<Item_Chef> list) {
        // Inserts the chefs in one transaction, like add_AllVideos, and returns the last id, or 0
        // for an empty list.
        SQLiteDatabase db = this.getWritableDatabase();
        long i = 0;


        // It is faster to insert within a transaction
        db.beginTransaction();
        try {
            // Reusable content values
            ContentValues values = new ContentValues();
            for(Item_Chef item : list){
                values.put(KEY_NAME_ChEF, item.getName());
                values.put(KEY_LINK_ChEF, item.getImage());

                // Inserting Row
                i = db.insertWithOnConflict(TABLE_CHEF, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful(); // Only commit if there are no errors

        }  finally {
            db.endTransaction(); // Rollback if there is an error
        }

        // The id is saved only when it is positive, so an empty list (0) or a failed final insert
        // (-1) leaves the earlier last_id_Chef in place.
        if (i > 0){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("last_id_Chef", String.valueOf(i));
            editor.commit();
        }

        return i;
    }


    // Getting Chef Count
    public int getChefCount() {
        // Counts rows the same way as getVideoCount, by fetching the whole table.
        String countQuery = "SELECT * FROM " + TABLE_CHEF;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }

}
