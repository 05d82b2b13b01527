/*
 * Screen whose only content is a HomeFragment placed in fl_container.
 */
package belvotia.videostatus.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import belvotia.videostatus.R;

import unnamed.HomeFragment;

/**
 * Hosts HomeFragment, which shows one tab of videos per theme.
 */
public class StatusCategoryActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_category);
        // After a recreation the fragment manager restores the earlier fragment itself, so adding
        // another here would stack a second HomeFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new HomeFragment()).commit();
        }
    }
}
