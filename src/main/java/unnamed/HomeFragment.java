/*
 * Home screen that shows one tab per video theme. The themes are either downloaded or read from
 * storage kept by VideoUtils. onCreateView decides whether to start LoadThemesTask or build the
 * pager at once from stored themes. The task parses the server JSON in the background and stores
 * each theme's video list under the theme's name, then stores the theme list under KEY_THEMES. Its
 * onPostExecute then calls updateVisibility and setupViewPager, which read back only those stored
 * lists. Nothing is passed in memory, so the pager always reflects what storage holds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import belvotia.videostatus.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    public View rootView;
    public TextView messageView;
    public RelativeLayout contentContainer;
    public Activity activity;
    public ArrayList<Theme> themes = new ArrayList<>();
    public ViewPager viewPager;
    public FragmentPagerItemAdapter pagerAdapter;
    public FragmentPagerItems pagerItems;
    public SmartTabLayout tabLayout;

    /**
     * Holds the odd days of the month as two-digit strings, filled by populateDayNumbers. They are
     * matched against today's day of month.
     */
    public ArrayList<String> dayNumbers = new ArrayList<>();

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        activity = getActivity();
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_home, container, false);
        messageView = (TextView) rootView.findViewById(R.id.tv_message);
        contentContainer = (RelativeLayout) rootView.findViewById(R.id.rl_container);
        // The content stays hidden and the message stays shown until the pager is built.
        updateVisibility(false);
        populateDayNumbers();

        Date today = Calendar.getInstance().getTime();
        // The "dd" pattern zero-pads the day so it matches the list entries. On the 7th it gives
        // "07", which is listed, so the themes are fetched again. On the 8th it gives "08", which
        // is not listed, so the stored themes are shown.
        SimpleDateFormat df = new SimpleDateFormat("dd");
        String day = df.format(today);

        if(VideoUtils.getBoolean(activity,VideoUtils.KEY_FIRST_RUN)) {
            new LoadThemesTask(activity).execute();
            // The first-run flag is cleared as soon as the task starts, not when it succeeds.
            // After a failed first fetch, the next start relies on the null check below.
            VideoUtils.putBoolean(activity,VideoUtils.KEY_FIRST_RUN,false);
        }
        else if(VideoUtils.getList(activity,VideoUtils.KEY_THEMES,true)==null || VideoUtils.getList(activity,VideoUtils.KEY_VIDEOS,false)==null) {
            new LoadThemesTask(activity).execute();
        }else{
            // With cached data, the themes are only refreshed on odd days of the month; on
            // other days the cached themes are shown at once.
            if(dayNumbers.contains(day.toString())){
                new LoadThemesTask(activity).execute();
            } else {
                updateVisibility(true);
                setupViewPager(rootView);
            }
        }
        // Otherwise the pager is built and the content shown from `LoadThemesTask.onPostExecute`.
        return rootView;
    }

    public final void populateDayNumbers(){
        // Clearing first keeps repeated onCreateView calls from adding the days twice.
        dayNumbers.clear();
        dayNumbers.add("01");
        dayNumbers.add("03");
        dayNumbers.add("05");
        dayNumbers.add("07");
        dayNumbers.add("09");
        dayNumbers.add("11");
        dayNumbers.add("13");
        dayNumbers.add("15");
        dayNumbers.add("17");
        dayNumbers.add("19");
        dayNumbers.add("21");
        dayNumbers.add("23");
        dayNumbers.add("25");
        dayNumbers.add("27");
        dayNumbers.add("29");
        dayNumbers.add("31");
    }

    /**
     * Raw AsyncTask: doInBackground does the download and storage, and onPostExecute builds the UI
     * on the main thread.
     */
    public class LoadThemesTask extends AsyncTask {
        public final Context context;
        public ArrayList<Theme> themes = new ArrayList<>();
        public ArrayList<VideoItem> items = new ArrayList<>();

        public LoadThemesTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            themes.clear();
            items.clear();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            JSONArray data;
            String jsonStr = new HttpFetcher().fetch("http://api.example/api/Image/getImage");
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    data = jsonObj.getJSONArray("Data");
                    for (int i = 0; i < data.length(); i++) {
                        // Only entries whose AppName is "VideoStatus" are read. Every other entry
                        // in Data is skipped.
                        if(data.getJSONObject(i).get("AppName").equals("VideoStatus")){
                            JSONArray themeList = data.getJSONObject(i).getJSONArray("ThemeList");
                            for (int j = 0; j < themeList.length(); j++) {
                                // This local items array shadows the field, which is why the video
                                // list below is reached as this.items.
                                JSONArray items = themeList.getJSONObject(j).getJSONArray("Data");
                                Theme theme = new Theme(
                                        themeList.getJSONObject(j).get("ThemeName").toString());
                                themes.add(theme);
                                for (int k = 0; k < items.length(); k++) {
                                    VideoItem item = new VideoItem(
                                            items.getJSONObject(k).get("Name").toString(),
                                            items.getJSONObject(k).get("Path").toString());
                                    this.items.add(item);
                                }
                                // Each theme's videos are stored under the theme's own name, which
                                // is also the tab title later. The list is then cleared so the
                                // next theme starts empty.
                                VideoUtils.putList(this.context, theme.getName(), this.items);
                                this.items.clear();
                            }
                        }
                    }
                    // The theme list is written only after every theme has been parsed. A JSON
                    // error partway through leaves the earlier per-theme lists written but
                    // KEY_THEMES unchanged.
                    VideoUtils.putList(this.context,VideoUtils.KEY_THEMES,themes);
                } catch (JSONException e) {
                    Log.e("Json parsing error", "Json parsing error: " + e.getMessage());
                }
            } else {
                Log.e("Couldn't get Data ", "Couldn't get json from server.");
            }
            // Failures only log, so onPostExecute still runs and builds the pager from whatever is
            // already stored.
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            // A fragment that has left its screen has no pager to build.
            if (!isAdded()) {
                return;
            }
            HomeFragment.this.updateVisibility(true);
            HomeFragment.this.setupViewPager(HomeFragment.this.rootView);
        }
    }

    public final void setupViewPager(View view) {
        pagerItems = new FragmentPagerItems(activity);
        // Clears the previous list before the field is replaced by the stored one. A missing
        // stored list becomes an empty list, giving a pager with no tabs.
        themes.clear();
        themes = VideoUtils.getList(activity,VideoUtils.KEY_THEMES,true);
        if (themes == null) {
            themes = new ArrayList<>();
        }
        for (int i = 0; i < themes.size(); i++) {
            // Each theme's lowercased name is looked up as a drawable name. For example, a theme
            // "Love" looks up "love" and passes the resulting id as text to its VideoListFragment.
            String imgId = getDrawableId(
                            themes.get(i).getName().toLowerCase().toString());
            Bundler args = new Bundler();
            args.putString(VideoUtils.KEY_IMAGE_ID, imgId);
            args.putString(VideoUtils.KEY_THEME_NAME, themes.get(i).getName());
            pagerItems.add(
                    FragmentPagerItem.of(themes.get(i).getName(), VideoListFragment.class,
                            args.get()));
        }
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (SmartTabLayout) view.findViewById(R.id.viewpagertab);
        tabLayout.setViewPager(viewPager);
        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pagerItems);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setVisibility(View.VISIBLE);
        // The tabs are bound again after the adapter is attached, so they are built from its
        // pages.
        tabLayout.setViewPager(viewPager);
    }

    public String getDrawableId(String drawable_name) {
        // getIdentifier returns 0 when no drawable has that name, so a theme without an image
        // passes "0".
        int id = getResources().getIdentifier(drawable_name, "drawable", activity.getPackageName());
        return "" + id;
    }

    public final void updateVisibility(boolean visible) {
        // The container and the message are always toggled opposite each other: exactly one of the
        // two is visible.
        if (visible) {
            contentContainer.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);
        } else {
            contentContainer.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
        }
    }
}
