/*
 * Home screen that opens the category, favorites and downloaded-videos screens. It also offers a
 * popup menu for the privacy policy, rating the app, sharing the app and the developer's store
 * page. onCreate creates the video directory if it is missing, so the download list has a folder
 * to scan. It then wires the three GummyButton actions, and the privacy ImageView uses this
 * activity as its click listener. The privacy, rate and developer-page items first check
 * MyApplication's network test and show a toast when offline.
 */
package belvotia.videostatus.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import belvotia.videostatus.MyApplication;
import belvotia.videostatus.R;

import com.facebook.ads.NativeAdLayout;
import com.gummybutton.GummyButton;

import java.io.File;

import unnamed.VideoUtils;
import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView privacyButton;
    public GummyButton favoriteButton;
    public GummyButton savedButton;
    public GummyButton startButton;
    /**
     * Holds this activity, set in onCreate, so the inner listeners can use it as a Context.
     */
    public Activity mContext;

    public final void openDeveloperPage() {
        // Opens the developer page in any app that handles the https link. The catch covers
        // devices with none.
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    public final void shareApp() {

        Intent shareText = new Intent(Intent.ACTION_SEND);
        shareText.setType("text/plain");
        // The package name is appended straight after the tellafriend string, with no separator
        // added.
        shareText.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.tellafriend) + getPackageName());
        startActivity(Intent.createChooser(shareText, "Share using"));
    }

    @Override
    public void onClick(View view) {

        // Only the privacy button is given this listener. Any other id falls through to default.
        switch (view.getId()) {
            case R.id.btn_privacy:
                // The popup is anchored to the privacy button and built from the privacy menu
                // resource each time it is clicked.
                PopupMenu popup = new PopupMenu(mContext, privacyButton);
                popup.getMenuInflater().inflate(R.menu.privacy, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        if (item.getItemId() == R.id.privacy) {
                            if (MyApplication.getInstance().isNetworkAvailable()) {
                                Intent intent = new Intent(mContext, PrivacyPolicyActivity.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(mContext, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                            }
                        } else if (item.getItemId() == R.id.rateus) {
                            if (MyApplication.getInstance().isNetworkAvailable()) {
                                try {
                                    // The market scheme is handled by the store app. Without one,
                                    // startActivity throws and the catch shows a toast.
                                    Intent ratingIntent = new Intent(Intent.ACTION_VIEW);
                                    ratingIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
                                    startActivity(ratingIntent);
                                } catch (Exception e) {
                                    Toast.makeText(getApplicationContext(), "Playstore is Not Installed...!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(mContext, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                            }
                        } else if (item.getItemId() == R.id.tellfriend) {
                            shareApp();
                        } else if (item.getItemId() == R.id.more) {
                            if (MyApplication.getInstance().isNetworkAvailable()) {
                                openDeveloperPage();
                            } else {
                                Toast.makeText(mContext, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Every item, matched or not, is reported as handled.
                        return true;
                    }
                });
                popup.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mContext = this;

        MyApplication.getInstance().loadNativeBannerAd((NativeAdLayout) findViewById(R.id.native_ad_container));

        File videoStorage = new File(VideoUtils.videoDir);

        // mkdirs also creates any missing parent folders, so the downloaded screen's scan finds an
        // existing directory.
        if (!videoStorage.exists()) {
            videoStorage.mkdirs();
        }

        startButton = findViewById(R.id.btn_start);

        startButton.setAction(new GummyButton.OnClickListener() {
            @Override
            public void onClick(MotionEvent motionEvent) {
                startActivity(new Intent(mContext, StatusCategoryActivity.class));

                // Starts the next screen first, then shows an interstitial ad over it; the
                // favorites button does the same.
                MyApplication.instance.showInterstitialAd();

            }
        });

        favoriteButton = findViewById(R.id.btn_favorite);

        favoriteButton.setAction(new GummyButton.OnClickListener() {
            @Override
            public void onClick(MotionEvent motionEvent) {
                startActivity(new Intent(mContext, FavoriteActivity.class));
                MyApplication.instance.showInterstitialAd();
            }
        });

        savedButton = findViewById(R.id.btn_saved);

        savedButton.setAction(new GummyButton.OnClickListener() {
            @Override
            public void onClick(MotionEvent motionEvent) {
                // The saved screen opens without an interstitial ad, unlike the other two buttons.
                startActivity(new Intent(mContext, DownloadedActivity.class));

            }
        });

        privacyButton = findViewById(R.id.btn_privacy);
        privacyButton.setOnClickListener(this);
    }
}
