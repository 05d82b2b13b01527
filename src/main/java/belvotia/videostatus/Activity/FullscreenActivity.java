/*
 * Plays one video from a URL passed in the launch intent, and lets the user download it to local
 * storage or share the downloaded copy. onCreate reads the name and URL extras and gives the URL
 * to the player. The download button builds a file name from the video name, shows a horizontal
 * progress dialog and calls downloadVideo, whose listeners update and then dismiss that dialog.
 * The share action and the already-downloaded check both find the file through
 * MyApplication.getVideoPath using the current videoName. A Handler posts the action-bar runnables
 * so the bar hides shortly after creation.
 */
package belvotia.videostatus.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import belvotia.videostatus.MyApplication;
import belvotia.videostatus.R;

import com.facebook.ads.NativeAdLayout;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import unnamed.Constants;
import unnamed.VideoUtils;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.DownloadError;
import unnamed.DownloadRequest;
import unnamed.OnCancelListener;
import unnamed.OnCompleteListener;
import unnamed.OnPauseListener;
import unnamed.OnProgressListener;
import unnamed.OnStartListener;
import unnamed.ProgressInfo;
import unnamed.VideoDownloader;

public class FullscreenActivity extends AppCompatActivity implements View.OnClickListener {

    public ProgressDialog progressDialog;
    public CircleImageView downloadButton;
    public CircleImageView shareButton;
    public String videoName;
    public String videoUrl;
    public BetterVideoPlayer videoPlayer;
    /**
     * Runs the action-bar runnables below. The same instance must be used to post and to remove
     * them, or removeCallbacks finds nothing.
     */
    public final Handler handler = new Handler();
    public final Runnable hideControlsTask = new Runnable() {
        @SuppressLint("InlinedApi")
        @Override
        public void run() {
        }
    };
    /**
     * A Handler made with no Looper binds to the thread that creates the activity, the main
     * thread, so progress updates to the dialog run there whatever thread reports them.
     */
    public Handler progressHandler = new Handler();

    public final Runnable showActionBarTask = new Runnable() {
        @Override
        public void run() {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) actionBar.show();
        }
    };

    public final Runnable hideActionBarDelayedTask = new Runnable() {
        @Override
        public void run() {
            hideActionBarNow();
        }
    };

    /**
     * Removes any queued run of showActionBarTask so it cannot run after this call.
     */
    public final void hideActionBarNow() {

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.hide();

        handler.removeCallbacks(showActionBarTask);
        handler.postDelayed(hideControlsTask, 300);
    }

    public int downloadId;

    public final void initViews() {
        downloadButton = findViewById(R.id.civ_download);
        shareButton = findViewById(R.id.civ_share);
        downloadButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    /**
     * Looks up the file by the current videoName, which the download click rewrites with
     * underscores before downloading.
     */
    public final boolean isVideoDownloaded() {
        File file = new File(MyApplication.getVideoPath(videoName));
        return file.exists();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Trigger the initial hide() shortly after the activity has been created
        scheduleHideActionBar(100);
    }

    /**
     * Removes any pending hide before posting a new one, so repeated calls leave a single hide,
     * timed from the last call.
     */
    public final void scheduleHideActionBar(int time) {
        handler.removeCallbacks(hideActionBarDelayedTask);
        handler.postDelayed(hideActionBarDelayedTask, time);
    }

    public final void downloadVideo(final String name, final String path) {
        // The destination folder. The file is written as basePath plus name, the same string
        // passed to the media scanner on completion.
        final String basePath = Constants.downloadPath;
        DownloadRequest downloadRequest = VideoDownloader.createRequest(path, basePath, name).build();
        downloadRequest.setOnStartListener(new OnStartListener() {
            @Override
            public void onStart() {
            }
        });
        downloadRequest.setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {
            }
        });
        downloadRequest.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                progressDialog.dismiss();
            }
        });
        downloadRequest.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(ProgressInfo progress) {
                // Multiplying by 100 before dividing keeps the integer division from truncating
                // early. For example, 250 of 1000 bytes give 25.
                final long progressPercent = progress.bytesDownloaded * 100L / progress.totalBytes;
                progressHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setProgress((int) progressPercent);
                    }
                });

            }
        });
        // The returned id is kept so the failure callback can pass it to VideoDownloader.cancel.
        downloadId = downloadRequest.startDownload(new OnCompleteListener() {
            @Override
            public void onComplete() {
                // The dialog closes first. The scan then adds the new file to the media store so
                // other apps can list it.
                progressDialog.dismiss();
                MediaScannerConnection.scanFile(FullscreenActivity.this, new String[]{basePath + name}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
                VideoDownloader.recordDownload(1);
                Toast.makeText(FullscreenActivity.this, "Video downloaded Successfully.", Toast.LENGTH_SHORT).show();

                // An interstitial ad is shown only after a download completes.
                MyApplication.getInstance().showInterstitialAd();

            }

            @Override
            public void onError(DownloadError error) {
                VideoDownloader.cancel(downloadId);
                Toast.makeText(FullscreenActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                // The dialog is dismissed here as in the cancel path, so the screen is usable
                // again after a failure.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);

        MyApplication.getInstance().loadNativeBannerAd((NativeAdLayout) findViewById(R.id.native_ad_container));

        initViews();
        // The name titles the player's toolbar and later forms the download file name. The URL is
        // streamed directly by the player.
        videoName = getIntent().getStringExtra(VideoUtils.extraName);
        videoUrl = getIntent().getStringExtra(VideoUtils.extraUrl);
        videoPlayer = findViewById(R.id.bvp);
        videoPlayer.setSource(Uri.parse(videoUrl));
        videoPlayer.getToolbar().setTitle(videoName);
        videoPlayer.getToolbar().setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The back arrow on the player's toolbar acts like the back key.
        videoPlayer.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.civ_download:
                // Downloads only when no file exists at the current name's path; otherwise it just
                // shows a toast.
                if (!isVideoDownloaded()) {
                    // Joins the name's words with underscores before ".mp4" is appended, so "Happy
                    // New Year" becomes "Happy_New_Year". Two spaces in a row give an empty piece,
                    // so "a  b" becomes "a__b".
                    String[] key = videoName.split(" ");
                    videoName = "";
                    for (int i = 0; i < key.length; i++) {
                        if (i == 0)
                            videoName = key[i];
                        else
                            videoName = videoName + "_" + key[i];
                    }
                    // Playback pauses while the download runs behind the modal dialog.
                    videoPlayer.pause();
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Downloading Video...");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setProgress(0);
                    // A max of 100 matches the percentage computed in onProgress.
                    progressDialog.setMax(100);
                    progressDialog.show();
                    downloadVideo(videoName + ".mp4", videoUrl);
                } else {
                    Toast.makeText(this, "File Already exist", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.civ_share:
                // Shares only an existing local copy; this branch never shares the streamed URL.
                boolean isVideoExist = isVideoDownloaded();
                if (isVideoExist) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/mp4");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Video");
                    intent.putExtra(Intent.EXTRA_STREAM, MyApplication.getVideoUri(this, new File(MyApplication.getVideoPath(videoName))));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_TEXT, "Enjoy the Video");
                    startActivity(Intent.createChooser(intent, "Share Via:"));
                } else {
                    Toast.makeText(this, "Download File First", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
