/*
 * Feeds a ViewPager one image page per slider item. The From string given at construction picks
 * both the base URL the image name is joined to and what a tap does. For "FragmentHome" a tap
 * hands the item's YouTubeID to the context as a SendInterface. For the other two known values a
 * tap opens an image pager dialog over every slide, starting at the tapped one. Any other From
 * value loads no image and ignores taps.
 */
package com.cylerix.com.adpters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.cylerix.android.R;
import com.cylerix.com.interfaces.SendInterface;
import com.cylerix.com.networks.AppGlobal;
import com.cylerix.com.pojo.TopSliderPojo;
import com.cylerix.com.useful.UtilityMethod;

import java.util.ArrayList;

public class PagerTopSliderAdpter extends PagerAdapter {

    private static final String TAG = "PagerTopSliderAdpter";
    Context mContext;
    LayoutInflater inflater;
    ArrayList<TopSliderPojo> imageList;
    /**
     * Compared against three fixed names in both switch statements; only the constructor sets it.
     */
    String From="";

    public PagerTopSliderAdpter(Context mContext, ArrayList<TopSliderPojo> imageList,String from) {

        this.mContext = mContext;
        this.imageList = imageList;
        this.From=from;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = inflater.inflate(R.layout.image_slide, container, false);

        ImageView img = itemView.findViewById(R.id.ivSlide);

        switch (From) {
            case "FragmentHome":
                Glide.with(mContext).load(AppGlobal.IMAGE_NEWS_URl + imageList.get(position).Image).error(R.drawable.loding_big).into(img);

                Log.d(TAG, "instantiateItem: " + AppGlobal.IMAGE_NEWS_URl + imageList.get(position).Image);
                break;
            case "FragmentGmsOfTonkList":
                Glide.with(mContext).load(AppGlobal.IMAGE_CITYGMSSLIDER_URl + imageList.get(position).Image).error(R.drawable.loding_big).into(img);
                break;
            case "FragmentCatgoryVendorDetail":
                Glide.with(mContext).load(AppGlobal.IMAGE_VENDERLIST_URl + imageList.get(position).Image).error(R.drawable.loding_big).into(img);
                break;
        }



        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (From) {
                    case "FragmentHome":
                        ((SendInterface) mContext).youTubeViedoOnline(imageList.get(position).YouTubeID);

                        break;
                    case "FragmentGmsOfTonkList":
                        // The dialog gets full URLs for all slides, built with the same base URL
                        // as the page images, plus the tapped position as the start index: with
                        // three slides, tapping the second passes three URLs and index 1.
                        ArrayList<String>slideImagelist=new ArrayList<>();
                        for (int i=0;i<imageList.size();i++){
                            slideImagelist.add(AppGlobal.IMAGE_CITYGMSSLIDER_URl + imageList.get(i).Image);
                        }
                        UtilityMethod.showImagePagerDilog(mContext,slideImagelist,position);
                        break;
                    case "FragmentCatgoryVendorDetail":
                        ArrayList<String>slideImagelist2=new ArrayList<>();
                        for (int i=0;i<imageList.size();i++){
                            slideImagelist2.add(AppGlobal.IMAGE_VENDERLIST_URl + imageList.get(i).Image);
                        }
                        UtilityMethod.showImagePagerDilog(mContext,slideImagelist2,position);
                        break;
                }


            }
        });

        // The adapter must add the page to the container itself, because the pager only receives
        // the returned key.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of the image_slide layout to be a LinearLayout; the object is
        // the view that instantiateItem returned.
        container.removeView((LinearLayout) object);
    }
}
