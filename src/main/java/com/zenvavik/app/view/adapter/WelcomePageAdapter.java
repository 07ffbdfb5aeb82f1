/*
 * A ViewPager adapter that, for each position, inflates a page, fills its image, title and text
 * from that list entry, adds it to the container and returns the page view itself as the page key;
 * isViewFromObject matches by that identity, and destroyItem removes the same view.
 */
package com.zenvavik.app.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvavik.app.R;
import com.zenvavik.app.entities.GuideEntity;

import java.util.ArrayList;

/**
 * Pages of the welcome guide, one item_guide_page per GuideEntity.
 */
public class WelcomePageAdapter extends PagerAdapter {

    ArrayList<GuideEntity> guideEntities;

    public WelcomePageAdapter(ArrayList<GuideEntity> guideEntities) {
        this.guideEntities = guideEntities;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return guideEntities == null ? 0 : guideEntities.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GuideEntity entity = guideEntities.get(position);
        // The page is not attached during inflation because it is added by hand below; the
        // container is still passed so the page gets its layout params.
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_guide_page, container, false);
        ((ImageView) page.findViewById(R.id.iv_item_guide_page)).setImageResource(entity.imgResId);
        ((TextView) page.findViewById(R.id.tv_item_guide_page_title)).setText(entity.title);
        ((TextView) page.findViewById(R.id.tv_item_guide_page_content)).setText(entity.content);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
