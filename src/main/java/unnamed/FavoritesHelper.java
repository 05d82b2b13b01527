/*
 * SQLite store of liked videos, kept in favorites.db. getFavoriteStatus returns "" for a url that
 * has no row, which tells a first like, stored with addFavorite's insert, apart from a change,
 * stored with updateFavorite's rewrite of the rows with that url. getFavorites reads back the rows
 * with status "1", oldest first, as VideoItem name and url pairs.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The favorites table: one row per video url, status "1" when it is a favorite, "0" when not.
 */
public class FavoritesHelper extends SQLiteOpenHelper {

    public FavoritesHelper(Context context) {
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // url has no UNIQUE constraint, so adding the same url twice keeps two rows. status is
        // TEXT and is compared against the string "1".
        db.execSQL("CREATE TABLE favorites (id INTEGER PRIMARY KEY AUTOINCREMENT, user TEXT, name TEXT, url TEXT, category TEXT, status TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The stored status for the url, or "" when it has no row. */
    public String getFavoriteStatus(String url) {
        Cursor c = getReadableDatabase().rawQuery("SELECT status FROM favorites WHERE url = ?", new String[]{url});
        // Only the first matching row is read, so when a url has several rows the status of one of
        // them is returned.
        String status = c.moveToFirst() ? c.getString(0) : "";
        c.close();
        return status;
    }

    public void addFavorite(String user, String name, String url, String category, String status) {
        getWritableDatabase().insert("favorites", null, values(user, name, url, category, status));
    }

    public void updateFavorite(String user, String name, String url, String category, String status) {
        // Overwrites every column, user and category included, in all rows with this url. Nothing
        // is inserted when no row matches.
        getWritableDatabase().update("favorites", values(user, name, url, category, status), "url = ?", new String[]{url});
    }

    /** The rows with status "1". */
    public ArrayList<VideoItem> getFavorites() {
        ArrayList<VideoItem> list = new ArrayList<>();
        // The autoincrement id follows insertion order, so the list comes back oldest first.
        Cursor c = getReadableDatabase().rawQuery("SELECT name, url FROM favorites WHERE status = ? ORDER BY id", new String[]{"1"});
        while (c.moveToNext()) {
            list.add(new VideoItem(c.getString(0), c.getString(1)));
        }
        c.close();
        return list;
    }

    ContentValues values(String user, String name, String url, String category, String status) {
        ContentValues v = new ContentValues();
        v.put("user", user);
        v.put("name", name);
        v.put("url", url);
        v.put("category", category);
        v.put("status", status);
        return v;
    }
}
