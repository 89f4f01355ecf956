/*
 * Opens a swipeable picture viewer. initViews reads the list and start position from the launching
 * intent, then gives the pager an adapter that makes one full-size picture per entry. The list
 * field is shared by the activity and its inner adapter, which reads it for the page count and
 * each address. A page-change listener keeps the indicator text in step with the page on screen.
 */
package com.lorbetro.tqtyh.img_browse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.utils.ImageManager;

import java.util.ArrayList;

/**
 * Full-screen viewer that swipes through the "image_urls" list (absolute URLs or local file
 * paths), starting at "image_index" (0 when absent). "flag" "1" marks a single picture (an avatar
 * or a logo): no page indicator then. A tap on a picture closes the viewer.
 */
public class ImagePagerActivity extends BaseActivity {

    ViewPager pager;
    TextView indicatorTv;
    ArrayList<String> urls;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected void initViews() {
        pager = findViewById(R.id.pager);
        indicatorTv = findViewById(R.id.indicator_tv);
        // A missing list becomes empty. That gives zero pages and, since its size is at most one,
        // a hidden indicator.
        urls = getIntent().getStringArrayListExtra("image_urls");
        if (urls == null) {
            urls = new ArrayList<>();
        }
        // Some callers pass the position in a longer list with a one-entry list, so the index is
        // kept inside the list.
        int index = getIntent().getIntExtra("image_index", 0);
        // Example: index 4 with three entries falls back to 0, as does any index when the list is
        // empty.
        if (index < 0 || index >= urls.size()) {
            index = 0;
        }
        boolean single = "1".equals(getIntent().getStringExtra("flag")) || urls.size() <= 1;
        indicatorTv.setVisibility(single ? View.GONE : View.VISIBLE);

        pager.setAdapter(new ImageAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The listener reports page changes, so the starting text is set directly after the first
        // page is chosen.
        pager.setCurrentItem(index);
        showIndex(index);
    }

    private void showIndex(int position) {
        // Positions count from 0 but the text from 1: the third of five pictures is shown with 3
        // and 5.
        indicatorTv.setText(getResources().getString(R.string.screen_image_index, position + 1, urls.size()));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // This screen uses no presenter.
        return null;
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its own view, because instantiateItem returns the view it
            // adds.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageManager.getInstance().loadImage(mContext, urls.get(position), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The picture fills the whole page, so a tap anywhere on it closes the viewer.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the view made in instantiateItem, so it is removed from the container
            // as is.
            container.removeView((View) object);
        }
    }
}
