/*
 * Supplies ViewPager pages for a list of image addresses, one page per entry. instantiateItem
 * inflates a slide layout, starts a Glide load into it, adds it to the container and returns the
 * view as the page key. destroyItem removes that same view when the pager releases the page.
 */
package com.cylerix.com.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.cylerix.android.R;

import java.util.ArrayList;

public class MyPagerAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    ArrayList<String> imageList;

    public MyPagerAdapter(Context context, ArrayList<String> imagePath) {
        mContext = context;
        this.imageList = imagePath;
        // The inflater is fetched once here and reused for every page.
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    /**
     * The page object is the inflated root view itself, so this is an identity check.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView = mLayoutInflater.inflate(R.layout.row_slide_image, container, false);
        ImageView imageView = itemView.findViewById(R.id.backgroundImage);
        // The placeholder shows while loading; no error drawable is set, so a failed load leaves
        // the placeholder in place.
        Glide.with(mContext).load(imageList.get(position)).placeholder(R.drawable.icon_not_catgory).into(imageView);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of row_slide_image to be a LinearLayout; any other root type
        // would throw ClassCastException here.
        container.removeView((LinearLayout) object);
    }


}
