// Stand-in for the UniversalVideoView library: a VideoView that tells a callback of start, pause and buffering.
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {
    public UniversalMediaController mediaController;
    public VideoViewCallback callback;
    /** The player, once prepared. */
    public MediaPlayer player;

    public interface VideoViewCallback {
        /**
         * This stub never calls it. UniversalVideoView calls it from setFullscreen, which this
         * stub lacks.
         */
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mp);

        void onStart(MediaPlayer mp);

        void onBufferingStart(MediaPlayer mp);

        void onBufferingEnd(MediaPlayer mp);
    }

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(mp -> player = mp);
        setOnInfoListener((mp, what, extra) -> {
            if (callback == null) return false;
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) callback.onBufferingStart(mp);
            else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) callback.onBufferingEnd(mp);
            return false;
        });
    }

    /**
     * This stub only stores the controller. The library's setMediaController also attaches it to
     * the view.
     */
    public void setMediaController(UniversalMediaController controller) {
        mediaController = controller;
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        super.start();
        if (callback != null) callback.onStart(player);
    }

    /** Tells the callback after pausing, so isPlaying() is already false there. */
    @Override
    public void pause() {
        super.pause();
        if (callback != null) callback.onPause(player);
    }
}
