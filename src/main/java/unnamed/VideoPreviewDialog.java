/*
 * Shows a dialog that previews a video item: it plays the item's path with a media controller,
 * loads an image of the same path with Glide, and offers download and share buttons. newInstance
 * packs the blur and dimming settings and the item's path and name into arguments. onAttach
 * unpacks them before onCreateDialog builds the view, and the overridden getters expose the blur
 * settings. Download saves the file to Constants.BASE_PATH while a progress dialog is updated
 * through handler. Share sends the saved file only if it exists there, and onScaleChange switches
 * the video container between fullscreen and its inflated height.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import belvotia.videostatus.MyApplication;
import belvotia.videostatus.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gummybutton.GummyButton;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.io.File;

/**
 * Implements VideoViewCallback so the video view reports pause, start, buffering and fullscreen
 * changes here; onCreateDialog registers this object with setVideoViewCallback.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class VideoPreviewDialog extends BaseDialogFragment implements UniversalVideoView.VideoViewCallback {
    /**
     * The four effect settings below are zero or false until onAttach reads them from the
     * arguments.
     */
    public int blurRadius;
    public boolean debugEffect;
    public float downScaleFactor;
    public boolean dimmingEffect;
    public String filePath;
    public String fileName;
    /**
     * The Handler binds to the looper of the thread that constructs the fragment; progress updates
     * are posted through it.
     */
    public Handler handler = new Handler();
    public ProgressDialog progressDialog;
    /**
     * Holds the id returned by startDownload, and onError cancels that download by this id.
     */
    public int downloadId;
    public UniversalVideoView videoView;
    public UniversalMediaController mediaController;
    public View videoLayout;
    /**
     * Playback position in milliseconds, captured when playback is paused while playing.
     */
    public int seekPosition;
    public int layoutHeight;

    /**
     * Keys written here must match those onAttach reads. The path is stored unescaped; onAttach
     * replaces its spaces later.
     */
    public static VideoPreviewDialog newInstance(int blurRadius, float downScaleFactor, boolean dimming, boolean debug, VideoItem videoItem) {
        VideoPreviewDialog fragment = new VideoPreviewDialog();
        Bundle args = new Bundle();
        args.putInt("bundle_key_blur_radius", blurRadius);
        args.putFloat("bundle_key_down_scale_factor", downScaleFactor);
        args.putBoolean("bundle_key_dimming_effect", dimming);
        args.putBoolean("bundle_key_debug_effect", debug);
        args.putBoolean("bundle_key_debug_effect", debug);
        args.putBoolean("IS_VIDEO", true);
        args.putString("FILE_PATH", videoItem.getPath());
        args.putString("FILE_NAME", videoItem.getName());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onScaleChange(boolean isFullscreen) {
        if (isFullscreen) {
            ViewGroup.LayoutParams layoutParams = this.videoLayout.getLayoutParams();
            // In fullscreen the layout fills both axes;
            // otherwise the width still matches the parent and the height falls back to
            // layoutHeight.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            this.videoLayout.setLayoutParams(layoutParams);
            return;
        }
        ViewGroup.LayoutParams layoutParams2 = this.videoLayout.getLayoutParams();
        layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams2.height = this.layoutHeight;
        this.videoLayout.setLayoutParams(layoutParams2);
    }

    @Override
    public void onPause(MediaPlayer mp) {
        Log.e("onPause ", "onPause ");
        // Only a playing video updates seekPosition, so pausing an already paused video keeps the
        // earlier position.
        if (this.videoView != null && this.videoView.isPlaying()) {
            this.seekPosition = this.videoView.getCurrentPosition();
            Log.e("onPause ", "onPause mSeekPosition=" + this.seekPosition);
            this.videoView.pause();
        }
    }

    @Override
    public void onStart(MediaPlayer mp) {
        Log.e("onStart", "onStart UniversalVideoView callback");
    }

    @Override
    public void onBufferingEnd(MediaPlayer mp) {
        Log.e("onBufferingEnd", "onBufferingEnd UniversalVideoView callback");
    }

    @Override
    public void onBufferingStart(MediaPlayer mp) {
        Log.e("onBufferingStart", "onBufferingStart UniversalVideoView callback");
    }

    @Override
    public int getBlurRadius() {
        return this.blurRadius;
    }

    @Override
    public float getDownScaleFactor() {
        return this.downScaleFactor;
    }

    @Override
    public boolean isActionBarBlurred() {
        return true;
    }

    @Override
    public boolean isDebugEnable() {
        return this.debugEffect;
    }

    @Override
    public boolean isDimmingEnable() {
        return this.dimmingEffect;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Assumes the fragment came from newInstance; without arguments getArguments returns null
        // and the reads below fail.
        Bundle args = getArguments();
        this.blurRadius = args.getInt("bundle_key_blur_radius");
        this.downScaleFactor = args.getFloat("bundle_key_down_scale_factor");
        this.dimmingEffect = args.getBoolean("bundle_key_dimming_effect");
        this.debugEffect = args.getBoolean("bundle_key_debug_effect");
        args.getBoolean("IS_VIDEO");
        this.filePath = args.getString("FILE_PATH");
        // Spaces become %20 before the path reaches Glide, the video view and the downloader; e.g.
        // "my clip.mp4" becomes "my%20clip.mp4". fileName keeps its spaces, so the saved file uses
        // the plain name.
        this.filePath = this.filePath.replace(" ", "%20");
        this.fileName = args.getString("FILE_NAME");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.video_demo_dialog, null);
        ImageView iv_main_image = (ImageView) view.findViewById(R.id.iv_main_image);
        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(getActivity());
        progressDrawable.setStrokeWidth(5.0f);
        progressDrawable.setCenterRadius(30.0f);
        progressDrawable.start();
        // The spinning progress drawable shows until the image arrives, and a thumbnail request
        // for the same path is attached.
        RequestBuilder<Drawable> requestBuilder = Glide.with(getActivity()).load(this.filePath).placeholder(progressDrawable);
        requestBuilder.thumbnail(Glide.with(getActivity()).load(this.filePath));
        requestBuilder.into(iv_main_image);
        this.videoLayout = view.findViewById(R.id.video_layout);
        // The inflated height, which the layout gets back when fullscreen ends.
        this.layoutHeight = this.videoLayout.getLayoutParams().height;
        this.videoView = (UniversalVideoView) view.findViewById(R.id.videoView);
        this.mediaController = (UniversalMediaController) view.findViewById(R.id.media_controller);
        this.videoView.setMediaController(this.mediaController);
        // Focus is requested in a posted runnable, after the current message has been handled.
        requestFocusOnView(this.filePath);
        this.videoView.setVideoViewCallback(this);
        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override // android.media.MediaPlayer.OnCompletionListener
            public void onCompletion(MediaPlayer mp) {
                Log.e("onCompletion", "onCompletion ");
            }
        });
        // Playback starts while the dialog is still being built, before it is shown.
        this.videoView.setVideoPath(this.filePath);
        this.videoView.start();
        this.mediaController.setTitle(this.fileName);
        GummyButton iv_download = (GummyButton) view.findViewById(R.id.iv_download);
        iv_download.setAction(new GummyButton.OnClickListener() {
            @Override
            public void onClick(MotionEvent event) {
                // A new non-cancelable dialog is created on each tap. It stays up until the
                // cancel, complete or error callback dismisses it.
                VideoPreviewDialog.this.progressDialog = new ProgressDialog(VideoPreviewDialog.this.getActivity());
                VideoPreviewDialog.this.progressDialog.setCancelable(false);
                VideoPreviewDialog.this.progressDialog.setMessage("Downloading Video...");
                VideoPreviewDialog.this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                VideoPreviewDialog.this.progressDialog.setProgress(0);
                VideoPreviewDialog.this.progressDialog.setMax(100);
                VideoPreviewDialog.this.progressDialog.show();
                VideoPreviewDialog.this.videoView.pause();
                // The escaped path is used as the download URL.
                VideoPreviewDialog.this.downloadVideo(VideoPreviewDialog.this.filePath);
            }
        });
        GummyButton iv_share = (GummyButton) view.findViewById(R.id.iv_share);
        iv_share.setAction(new GummyButton.OnClickListener() {
            @Override
            public void onClick(MotionEvent event) {
                // Looks for the file under BASE_PATH with the plain fileName, the same location
                // downloadVideo saves to.
                String folderPath = Constants.BASE_PATH + VideoPreviewDialog.this.fileName;
                File f = new File(folderPath);
                if (f.exists()) {
                    String message = "Download more status from this amazing application...\n\n https://play.google.com/store/apps/details?id=" + VideoPreviewDialog.this.getActivity().getPackageName();
                    Uri videoUri = MyApplication.getVideoUri(VideoPreviewDialog.this.getActivity(), f);
                    Intent videoIntent = new Intent();
                    videoIntent.setAction(Intent.ACTION_SEND);
                    videoIntent.putExtra(Intent.EXTRA_TEXT, message);
                    videoIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                    videoIntent.setType("video/*");
                    // The grant lets the receiving app read the stream.
                    videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    VideoPreviewDialog.this.startActivity(Intent.createChooser(videoIntent, "Share Video..."));
                    return;
                }
                Toast.makeText(VideoPreviewDialog.this.getActivity(), "Please download video first...", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setView(view);
        return builder.create();
    }

    public final void downloadVideo(String videoUrl) {
        final String basePath = Constants.BASE_PATH;
        // The request targets directory basePath and file name fileName, so the saved file is
        // basePath + fileName.
        DownloadRequest downloadRequest = VideoDownloader.createRequest(videoUrl, basePath, this.fileName).build();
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
                VideoPreviewDialog.this.progressDialog.dismiss();
            }
        });
        downloadRequest.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(final ProgressInfo progressInfo) {
                // Multiplying before dividing keeps integer precision; e.g. 2,500,000 of
                // 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25 percent.
                final long percent = (progressInfo.bytesDownloaded * 100L) / progressInfo.totalBytes;
                // The dialog update is posted through handler, so it runs on the handler's thread
                // whatever thread calls onProgress.
                VideoPreviewDialog.this.handler.post(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        VideoPreviewDialog.this.progressDialog.setProgress((int) percent);
                    }
                });
            }
        });
        this.downloadId = downloadRequest.startDownload(new OnCompleteListener() {
            @Override
            public void onComplete() {
                VideoPreviewDialog.this.progressDialog.dismiss();
                // Scanning the new file lets media apps see it; the scan result is ignored.
                MediaScannerConnection.scanFile(VideoPreviewDialog.this.getActivity(), new String[]{basePath + VideoPreviewDialog.this.fileName}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
                VideoDownloader.recordDownload(1);
                Toast.makeText(VideoPreviewDialog.this.getActivity(), "Video downloaded Successfully.", Toast.LENGTH_SHORT).show();
                MyApplication.getInstance().showInterstitialAd();
            }

            @Override
            public void onError(DownloadError error) {
                // Cancels the request by the id saved from startDownload, then dismisses the
                // progress dialog shown by the download tap.
                VideoDownloader.cancel(VideoPreviewDialog.this.downloadId);
                Toast.makeText(VideoPreviewDialog.this.getActivity(), "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                VideoPreviewDialog.this.progressDialog.dismiss();
            }
        });
    }

    public final void requestFocusOnView(String videoUrl) {
        // Posting delays requestFocus until the view queue runs this runnable, after the current
        // layout work.
        this.videoLayout.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                VideoPreviewDialog.this.videoView.requestFocus();
            }
        });
    }
}
