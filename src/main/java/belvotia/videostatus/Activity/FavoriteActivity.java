/*
 * Shows the names of the videos whose favorites row has status "1" in a plain list, and opens the
 * tapped one in VideoPreviewDialog. onResume rebuilds both the favorites field and the adapter
 * from the database. The click listener set once in onCreate reads that same field, so rows and
 * items stay matched as long as every resume replaces the two together.
 */
package belvotia.videostatus.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import belvotia.videostatus.R;

import java.util.ArrayList;

import unnamed.FavoritesHelper;
import unnamed.VideoItem;
import unnamed.VideoPreviewDialog;

/**
 * Lists the liked videos. A tap opens the video in the preview dialog.
 */
public class FavoriteActivity extends AppCompatActivity {

    /**
     * Holds the items in the same order as the adapter's rows, and is replaced rather than changed
     * on each resume.
     */
    public ArrayList<VideoItem> favorites;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        listView = findViewById(R.id.lv_favorites);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes favorites directly; this works because the adapter was
                // built from the names of this same list, in the same order.
                VideoPreviewDialog.newInstance(5, 8.0f, true, false, favorites.get(position))
                        .show(getSupportFragmentManager(), "preview");
            }
        });
    }

    /**
     * Reloaded on every resume, so likes changed on another screen show here.
     */
    @Override
    public void onResume() {
        super.onResume();
        favorites = new FavoritesHelper(this).getFavorites();
        ArrayList<String> names = new ArrayList<>();
        for (VideoItem item : favorites) {
            names.add(item.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
