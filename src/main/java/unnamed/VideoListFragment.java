/*
 * Shows the videos of one theme as a vertical list with ad rows mixed in. onCreateView reads the
 * theme and category from the arguments, fetches the theme's videos and inserts a null slot after
 * every fourteen of them. The adapter turns null slots into ad rows and the rest into video rows.
 * A video row loads its thumbnail with Glide, opens FullscreenActivity on tap when the network is
 * up, and toggles the item's favorite status through FavoritesHelper, then rebinds the list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import belvotia.videostatus.Activity.FullscreenActivity;
import belvotia.videostatus.MyApplication;
import belvotia.videostatus.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.Random;

/**
 * Requires arguments with KEY_THEME_NAME and KEY_IMAGE_ID; getArguments() returning null here
 * throws a NullPointerException in onCreateView.
 */
@SuppressLint("ValidFragment")
public class VideoListFragment extends Fragment {

    /**
     * Both come from the fragment arguments and go into every favorite update along with the
     * item's name and path.
     */
    public String themeName, categoryId;
    public RecyclerView recyclerView;
    public Context context;
    public VideoAdapter adapter;
    public ArrayList<VideoItem> videoItems = new ArrayList<VideoItem>();
    public FavoritesHelper favoritesHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoItems.clear();
        context = getActivity();

        View view = inflater.inflate(R.layout.category_theme_fragment, container, false);
        // themeName must be read before the list is fetched, because the fetch is keyed by it.
        themeName = getArguments().getString(VideoUtils.KEY_THEME_NAME);
        // The field is replaced by a freshly fetched list, so the adapter built below sees only
        // this fetch.
        videoItems = VideoUtils.getList(getActivity(), themeName, false);
        // Favorite calls pass this as "" + categoryId, so a missing argument is stored as the
        // string "null".
        categoryId = getArguments().getString(VideoUtils.KEY_IMAGE_ID);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // Set up adapter with ads
        ArrayList<VideoItem> mItems = new ArrayList<>();
        // Inserts a null ad slot at positions 15, 30, and so on. Each ad takes a row, so ad k
        // follows 14k + 1 videos and parts counts the ads up to the last video. For 30 videos,
        // parts = 2 and there are 32 rows: videos at 0-14, 16-29 and 31, with ads at 15 and 30.
        int parts = (videoItems.size() - 1) / 14;
        // Indexes videoItems and advances only on video rows, so it trails i by the number of ads
        // placed so far. For an empty list, (0 - 1) / 14 truncates to 0 and the loop adds nothing.
        int count = 0;
        for (int i = 0; i < (videoItems.size() + parts); i++) {
            if (i != 0 && i % 15 == 0) {
                mItems.add(null);
            } else {
                mItems.add(videoItems.get(count));
                count++;
            }
        }

        adapter = new VideoAdapter(mItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Set before the view is returned; rows are bound only after layout, and binding reads
        // this helper.
        favoritesHelper = new FavoritesHelper(getActivity());
        return view;
    }

    /**
     * The first term is 10000 or 20000 and the second is 0 to 9999, so the count falls between
     * 10000 and 29999. Seeding with the current time makes calls within the same millisecond
     * return the same count.
     */
    public int randomViewCount(){
        Random rand = new Random(System.currentTimeMillis());
        return (rand.nextInt(2) + 1) * 10000 + rand.nextInt(10000);
    }

    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The two values only need to differ, and getItemViewType returns no others, so
         * onCreateViewHolder always ends in one of its two branches.
         */
        public int VIEWTYPE_AD = 23165;
        public int VIEWTYPE_VIDEO = 23561;

        public ArrayList<VideoItem> items;

        public VideoAdapter(ArrayList<VideoItem> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {

            // Null entries are the ad slots that onCreateView inserted.
            if (items.get(position) == null) {
                return VIEWTYPE_AD;
            }
            return VIEWTYPE_VIDEO;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == VIEWTYPE_VIDEO) {
                View v = LayoutInflater.from(context).inflate(R.layout.video_list_item, null);
                // Each video row is at least a quarter of the list's measured height, so a 1600 px
                // tall list gives 400 px rows, and at least the list's full width.
                int height = parent.getMeasuredHeight() / 4;
                int width=parent.getMeasuredWidth();
                v.setMinimumHeight(height);
                v.setMinimumWidth(width);
                viewHolder = new VideoViewHolder(v);
            } else if (viewType == VIEWTYPE_AD) {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.facebook_native_ad, parent, false);
                viewHolder = new AdViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Ad rows bind nothing, because the ad is loaded once when the holder is created, so a
            // recycled ad holder keeps the ad it already shows.
            if (holder instanceof AdViewHolder) {
            } else if (holder instanceof VideoViewHolder) {
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

                // Each bind makes a new spinner and starts it, so it animates while Glide loads
                // the image.
                CircularProgressDrawable placeholder = new CircularProgressDrawable(context);
                placeholder.setStrokeWidth(5.0F);
                placeholder.setCenterRadius(30.0F);
                placeholder.start();

                RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                        .load(items.get(position).getPath())
                        .placeholder(placeholder);
                // The thumbnail request loads the same path as the main request.
                requestBuilder.thumbnail(Glide.with(context).load(items.get(position).getPath()));

                requestBuilder.into(videoViewHolder.thumbnail);
                videoViewHolder.nameText.setText(items.get(position).getName());
                // The count is drawn again on every bind, so a row scrolled back into view can
                // show a different number.
                videoViewHolder.viewsText.setText(" "+randomViewCount());

                videoViewHolder.container.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without a network the tap only shows a toast, and no activity or
                                // ad is started.
                                if (MyApplication.getInstance().isNetworkAvailable())
                                {
                                    Intent intent = new Intent(getActivity(), FullscreenActivity.class);
                                    intent.putExtra(VideoUtils.extraName, items.get(position).getName());
                                    intent.putExtra(VideoUtils.extraUrl, items.get(position).getPath());
                                    startActivity(intent);
                                    // The interstitial is requested right after the player
                                    // activity is started.
                                    MyApplication.getInstance().showInterstitialAd();
                                }

                                else
                                {
                                    Toast.makeText(context, "Please check your internet connection...", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                );

                // Only "1" counts as favorited; any other value, null included, shows the dislike
                // icon, and calling equals on the literal keeps null from throwing.
                if ("1".equals(favoritesHelper.getFavoriteStatus(items.get(position).getPath()))) {
                    videoViewHolder.likeButton.setImageResource(R.drawable.like);
                } else {
                    videoViewHolder.likeButton.setImageResource(R.drawable.dislike);
                }

                videoViewHolder.likeButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // "0" flips to "1", "1" flips to "0", and any other status
                                    // adds a new favorite as "1". A null status makes the string
                                    // switch throw a NullPointerException, which the catch below
                                    // turns into the error toast.
                                    switch (favoritesHelper.getFavoriteStatus(items.get(position).getPath())) {
                                        case "0":
                                            favoritesHelper.updateFavorite(themeName, items.get(position).getName(), items.get(position).getPath(), "" + categoryId, "1");
                                            Toast.makeText(getActivity(), "Added To Favorite List...", Toast.LENGTH_SHORT).show();
                                            break;
                                        case "1":
                                            favoritesHelper.updateFavorite(themeName, items.get(position).getName(), items.get(position).getPath(), "" + categoryId, "0");
                                            Toast.makeText(getActivity(), "Removed From Favorite List...", Toast.LENGTH_SHORT).show();
                                            break;
                                        default:
                                            favoritesHelper.addFavorite(themeName, items.get(position).getName(), items.get(position).getPath(), "" + categoryId, "1");
                                            Toast.makeText(getActivity(), "Added To Favorite List...", Toast.LENGTH_SHORT).show();
                                            break;
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(getActivity(), "Something went wrong... Try Again...", Toast.LENGTH_SHORT).show();
                                }
                                // Rebinds every row so the like icon reads the new status again;
                                // this runs even when the update failed.
                                notifyDataSetChanged();
                            }
                        }
                );
            }
        }

        /**
         * Looks up each row's views once, when the holder is created, so binding reuses them.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText;
            public TextView viewsText;
            public ImageView thumbnail;
            public ImageView likeButton;
            public CardView container;

            public VideoViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.tv_video_name);
                viewsText = itemView.findViewById(R.id.tv_video_view);
                thumbnail = itemView.findViewById(R.id.iv_video_list_item);
                container = itemView.findViewById(R.id.ll_video_list_item_container);
                likeButton = itemView.findViewById(R.id.iv_like_dislike);
            }
        }

        public class AdViewHolder extends RecyclerView.ViewHolder {
            public NativeAdLayout adContainer;

            public AdViewHolder(View view) {
                super(view);
                adContainer = view.findViewById(R.id.native_ad_container);

                // Each new ad holder asks the application to load one native ad into its
                // container.
                MyApplication.getInstance().loadNativeAd(adContainer);
            }
        }
    }
}
