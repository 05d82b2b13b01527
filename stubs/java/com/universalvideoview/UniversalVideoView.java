// Stand-in for the UniversalVideoView library: a VideoView that tells a callback of start, pause and buffering.
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {
    public UniversalMediaController mediaController;
    public h callback;
    /** The player, once prepared. */
    public MediaPlayer player;

    /** a: fullscreen changed, b: paused, c: started, d: buffering end, e: buffering start. */
    public interface h {
        void a(boolean isFullscreen);

        void b(MediaPlayer mp);

        void c(MediaPlayer mp);

        void d(MediaPlayer mp);

        void e(MediaPlayer mp);
    }

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(mp -> player = mp);
        setOnInfoListener((mp, what, extra) -> {
            if (callback == null) return false;
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) callback.e(mp);
            else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) callback.d(mp);
            return false;
        });
    }

    public void setMediaController(UniversalMediaController controller) {
        mediaController = controller;
    }

    public void setVideoViewCallback(h callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        super.start();
        if (callback != null) callback.c(player);
    }

    /** Tells the callback after pausing, so isPlaying() is already false there. */
    @Override
    public void pause() {
        super.pause();
        if (callback != null) callback.b(player);
    }
}
