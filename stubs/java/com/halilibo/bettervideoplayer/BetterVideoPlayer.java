// Stand-in for the BetterVideoPlayer library: a video view with a dark-themed toolbar (light title and icons) on top.
package com.halilibo.bettervideoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;

public class BetterVideoPlayer extends FrameLayout {
    public final VideoView videoView;
    public final Toolbar toolbar;

    public BetterVideoPlayer(Context context) {
        this(context, null);
    }

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        toolbar = new Toolbar(new ContextThemeWrapper(context, androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dark_ActionBar));
        addView(toolbar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** Sets the video and starts it. */
    public void setSource(Uri uri) {
        videoView.setVideoURI(uri);
        videoView.start();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void pause() {
        videoView.pause();
    }
}
