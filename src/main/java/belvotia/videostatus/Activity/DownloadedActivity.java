/*
 * Lists the video files in the download directory and lets the user play, share or delete each
 * one. Each onResume starts a VideoLoadTask. The task scans the directory off the main thread,
 * then in onPostExecute it refills videoPaths and attaches a fresh VideoAdapter to the
 * RecyclerView. The adapter reads videoPaths directly, so that list is the state the task and the
 * adapter share. initRecyclerView must find the RecyclerView in onCreate before the first scan
 * finishes. After a delete, onResume is called again, so the shown list is rebuilt from the disk
 * rather than edited in memory.
 */
package belvotia.videostatus.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import belvotia.videostatus.MyApplication;
import belvotia.videostatus.R;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;

import java.io.File;
import java.util.ArrayList;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import unnamed.VideoUtils;
import androidx.appcompat.app.AppCompatActivity;

public class DownloadedActivity extends AppCompatActivity {

    /**
     * Holds the absolute paths from the last scan, in the order listFiles returned them. A
     * position in this list is the adapter position of its row.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();
    public RecyclerView recyclerView;
    public VideoAdapter adapter;

    /**
     * Must run before a VideoLoadTask finishes, because onPostExecute sets the layout manager and
     * adapter on this view. onCreate runs before onResume, which meets this.
     */
    public final void initRecyclerView() {
        recyclerView = findViewById(R.id.gv_my_photos);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded);

        // Loads a native banner ad into the container view through the application singleton.
        MyApplication.getInstance().loadNativeBannerAd((NativeAdLayout) findViewById(R.id.native_ad_container));

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorAccent));
        toolbar.setTitle("");
        toolbar.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just given the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

        initRecyclerView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key. Every item is reported as handled by
        // returning true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescans each time the screen comes back, so files added or removed elsewhere show up.
        // The delete callback also calls this to reload the list.
        new VideoLoadTask().execute();
    }

    /**
     * Raw AsyncTask. onPreExecute shows a blocking dialog on the main thread, and doInBackground
     * lists the directory on a worker thread. onPostExecute, back on the main thread, publishes
     * the result and dismisses the dialog.
     */
    public class VideoLoadTask extends AsyncTask {

        public ProgressDialog progressDialog;

        @Override
        public Object doInBackground(Object[] params) {
            // listFiles returns null when the directory is missing or unreadable, and the check
            // below turns that into an empty result. Every entry is taken, with no filter on type
            // or extension.
            File[] files = new File(VideoUtils.videoDir).listFiles();
            // The scan fills its own list; videoPaths, which the adapter reads on the main
            // thread, is only changed in onPostExecute.
            ArrayList<String> found = new ArrayList<>();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    found.add(files[i].getAbsolutePath());
                }
            }
            return found;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The list is cleared before it is refilled, so a missing directory shows no rows
            // instead of the previous scan's rows.
            videoPaths.clear();
            videoPaths.addAll((ArrayList<String>) o);
            progressDialog.dismiss();
            // After clear and addAll, only the size test matters. An empty directory gives a toast
            // and an empty list.
            if (videoPaths == null || videoPaths.size() <= 0) {
                Toast.makeText(DownloadedActivity.this, "No videos downloaded...", Toast.LENGTH_SHORT).show();
            }
            // Each scan attaches a new adapter and layout manager instead of notifying the old
            // adapter of changes.
            adapter = new VideoAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(DownloadedActivity.this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // The dialog is not cancelable, so the user waits until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(DownloadedActivity.this, R.style.MyAlertDialogStyle);
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Each row shows a thumbnail of one path and three actions. Every action reads videoPaths at
     * the row's bound position when it is clicked.
     */
    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the layout params of the item XML's root are not
            // applied. The minimum sizes below size the row instead.
            View view = LayoutInflater.from(DownloadedActivity.this).inflate(R.layout.my_createtion_item, null);

            // Each row is at least a quarter of the list's measured height and its full width. For
            // example, a list 1600 pixels tall gives rows at least 400 pixels tall.
            int height = parent.getMeasuredHeight() / 4;
            int width = parent.getMeasuredWidth();
            view.setMinimumHeight(height);
            view.setMinimumWidth(width);

            return new VideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(VideoViewHolder holder, final int position) {

            // Glide loads a still frame of the local video file as the row's thumbnail.
            Glide.with(DownloadedActivity.this)
                    .load(videoPaths.get(position))
                    .into(holder.thumbnail);

            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stream extra carries the file's content Uri from the app's
                    // FileProvider. The read-permission flag lets the chosen app open it.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("video/mp4");
                    share.putExtra(Intent.EXTRA_TEXT, "Enjoy the Video");
                    share.putExtra(Intent.EXTRA_STREAM, MyApplication.getVideoUri(DownloadedActivity.this, new File(videoPaths.get(position))));
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, "Share Image Using"));
                }
            });

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the video in an app that handles video/mp4, with read permission
                    // granted on the content Uri.
                    intent.setDataAndType(MyApplication.getVideoUri(DownloadedActivity.this, new File(videoPaths.get(position))), "video/mp4");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                }
            });

            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A confirmation dialog with Delete and Cancel buttons. The file is only
                    // touched from the Delete callback.
                    final PrettyDialog dialog = new PrettyDialog(DownloadedActivity.this);
                    dialog.setTitle("Delete Video!");
                    dialog.setMessage("This action will delete selected video permanently. Are you sure you want to delete this image?");
                    dialog.setIcon(R.drawable.pdlg_icon_info);
                    dialog.setIconTint(R.color.pdlg_color_blue);
                    dialog.addButton(
                            "Delete",
                            R.color.pdlg_color_white,
                            R.color.pdlg_color_red,
                            new PrettyDialogCallback() {
                                @Override
                                public void onClick() {
                                    dialog.dismiss();
                                    // position is the value captured when this row was bound, not
                                    // looked up again at click time.
                                    File file = new File(videoPaths.get(position));
                                    if (file.exists()) {
                                        boolean deleted = file.delete();
                                        // Scanning the path after deletion lets the media store
                                        // update its entry for the removed file. The client
                                        // callbacks are empty.
                                        MediaScannerConnection.scanFile(DownloadedActivity.this, new String[]
                                                {videoPaths.get(position)}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                                            public void onMediaScannerConnected() {
                                            }

                                            public void onScanCompleted(String path, Uri uri) {
                                            }
                                        });

                                        // The toast follows File.delete's return value, which is
                                        // false when the file could not be removed.
                                        Toast.makeText(DownloadedActivity.this, deleted ? "Your Video Deleted Successfully" : "Video Could Not Be Deleted...", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(DownloadedActivity.this, "Video Not Found...", Toast.LENGTH_SHORT).show();
                                    }
                                    // Reloads the list of downloaded videos
                                    onResume();
                                }
                            }
                    );
                    dialog.addButton(
                            "Cancel",
                            R.color.pdlg_color_white,
                            R.color.pdlg_color_green,
                            new PrettyDialogCallback() {
                                @Override
                                public void onClick() {
                                    dialog.dismiss();
                                }
                            }
                    );
                    dialog.show();
                }
            });
        }

        @Override
        public long getItemId(int position) {
            // Ids are the positions themselves, so an item's id changes when rows above it are
            // removed.
            return position;
        }

        @Override
        public int getItemCount() {
            // Reads the shared list directly. That list is only changed on the main thread in
            // onPostExecute, so the count matches the paths that onBindViewHolder reads.
            return videoPaths.size();
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public ImageView shareButton;
            public ImageView deleteButton;
            public CardView container;

            public VideoViewHolder(View view) {
                super(view);
                shareButton = view.findViewById(R.id.iv_share);
                deleteButton = view.findViewById(R.id.iv_delete);
                container = view.findViewById(R.id.cv_container);
                thumbnail = view.findViewById(R.id.iv_my_photos);
            }
        }
    }
}
