/*
 * Application subclass that stores itself in a static field when the process starts, initializes
 * Audience Network and starts loading one interstitial, which showInterstitialAd later shows or
 * reloads. Screens reach it through getInstance. Each native load makes a new ad object and an
 * AdRenderer bound to the caller's NativeAdLayout, and that renderer fills the layout when the
 * load succeeds. getVideoPath turns a video name into a file path under VideoUtils.videoDir, and
 * getVideoUri turns such a file into a content Uri that can be shared.
 */
package belvotia.videostatus;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import java.io.File;

import unnamed.VideoUtils;

/**
 * The app's start: keeps the instance for the screens, answers the network check and loads the
 * Audience Network ads. Without an ad service nothing is loaded and no ad is shown.
 */
public class MyApplication extends Application {

    /**
     * Placement ids of the app's ad account.
     */
    public static final String NATIVE_BANNER_PLACEMENT = "VID_HD_16_9_15S_APP_INSTALL#native_banner";
    public static final String NATIVE_PLACEMENT = "VID_HD_16_9_15S_APP_INSTALL#native";
    public static final String INTERSTITIAL_PLACEMENT = "VID_HD_16_9_15S_APP_INSTALL#interstitial";

    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    public static MyApplication instance;
    public InterstitialAd interstitialAd;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * The local file that a video of this name is downloaded to.
     */
    public static String getVideoPath(String name) {
        // Example: name "Clip" gives videoDir + "Clip.mp4". The name is used as given, so any
        // spaces or slashes in it reach the path unchanged.
        return VideoUtils.videoDir + name + ".mp4";
    }

    /**
     * The content Uri that other apps open a downloaded file by, from the manifest's FileProvider.
     */
    public static Uri getVideoUri(Context context, File file) {
        // The authority is the package name plus ".provider", so it must match the provider
        // declared in the manifest. The file must also lie under one of that provider's roots, or
        // FileProvider throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AudienceNetworkAds.initialize(this);
        // Created and loaded once per process; showInterstitialAd reuses this single object for
        // every later show or reload.
        interstitialAd = new InterstitialAd(this, INTERSTITIAL_PLACEMENT);
        interstitialAd.loadAd();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, so the check reads false.
        return info != null && info.isConnected();
    }

    public void loadNativeBannerAd(NativeAdLayout container) {
        NativeBannerAd ad = new NativeBannerAd(this, NATIVE_BANNER_PLACEMENT);
        // The listener is attached through the load config. The same ad object goes to AdRenderer
        // so that onAdLoaded can render it.
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(new AdRenderer(container, ad)).build());
    }

    public void loadNativeAd(NativeAdLayout container) {
        NativeAd ad = new NativeAd(this, NATIVE_PLACEMENT);
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(new AdRenderer(container, ad)).build());
    }

    /**
     * Shows the interstitial once it has loaded; until then each call asks for it again.
     */
    public void showInterstitialAd() {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            interstitialAd.loadAd();
        }
    }

    /**
     * Puts a loaded native ad into its container. A failed load leaves the container empty.
     */
    public class AdRenderer implements NativeAdListener {
        /**
         * The layout this renderer fills and the ad it draws. There is one renderer per load call,
         * so two loads into the same layout each replace its content when they finish.
         */
        public final NativeAdLayout container;
        public final NativeAdBase ad;

        public AdRenderer(NativeAdLayout container, NativeAdBase ad) {
            this.container = container;
            this.ad = ad;
        }

        @Override
        public void onAdLoaded(Ad loaded) {
            // Clears any earlier ad in the container, so a reload shows one ad and not two.
            container.removeAllViews();
            // Chooses the renderer by the ad object this renderer was made with, not by the loaded
            // parameter. A banner gets the fixed HEIGHT_100 view, and any other ad is cast to
            // NativeAd.
            if (ad instanceof NativeBannerAd) {
                container.addView(NativeBannerAdView.render(MyApplication.this, (NativeBannerAd) ad, NativeBannerAdView.Type.HEIGHT_100));
            } else {
                container.addView(NativeAdView.render(MyApplication.this, (NativeAd) ad));
            }
        }

        @Override
        public void onError(Ad failed, AdError error) {
        }

        @Override
        public void onMediaDownloaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }
}
