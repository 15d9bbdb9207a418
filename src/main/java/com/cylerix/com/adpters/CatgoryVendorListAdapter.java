/*
 * Shows one list that mixes vendor rows and advertisement rows, all inflated from a single layout
 * that holds both sections. On each bind, the item's ListType decides which section is visible,
 * and that section is filled from the item's fields. Tapping a vendor section casts the context to
 * SendInterface and hands over the vendor's ID and name with the stored isFrom and category id.
 * Tapping an advert image opens a popup of the same image address that the row loaded.
 */
package com.cylerix.com.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cylerix.android.R;
import com.cylerix.com.interfaces.SendInterface;
import com.cylerix.com.networks.AppGlobal;
import com.cylerix.com.pojo.VendorList;
import com.cylerix.com.useful.UtilityMethod;

import java.util.ArrayList;

public class CatgoryVendorListAdapter extends RecyclerView.Adapter<CatgoryVendorListAdapter.VendorHolder> {

    /**
     * The initial empty list is replaced by the constructor's argument, which is held by
     * reference.
     */
    ArrayList<VendorList> venderListBeans = new ArrayList<>();
    Context mContext;
    String isFrom ="";
    String VendorCatgoryId ="";
    /**
     * The context must implement SendInterface, because a tap on a vendor row casts it. isFrom and
     * vendorCatgoryId are passed unchanged to that callback.
     */
    public CatgoryVendorListAdapter(Context mContext, ArrayList<VendorList> venderListBeans,String isFrom,String vendorCatgoryId) {
        this.venderListBeans = venderListBeans;
        this.mContext = mContext;
        this.isFrom =isFrom;
        this.VendorCatgoryId =vendorCatgoryId;
    }

    @Override
    public CatgoryVendorListAdapter.VendorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_catgory_vendor_list, parent, false);
        return new VendorHolder(view);
    }

    @Override
    public void onBindViewHolder(VendorHolder holder, final int position) {
        // Only the exact string "VendorList" selects a vendor row; any other ListType value is
        // bound as an advertisement. Both sections and the divider are switched on every bind,
        // because a recycled holder may last have shown the other kind.
        if (venderListBeans.get(position).ListType.equals("VendorList")) {
            holder.layoutVendor.setVisibility(View.VISIBLE);
            holder.viewDivder.setVisibility(View.VISIBLE);
            holder.layoutAdvertig.setVisibility(View.GONE);
            // A null or empty Vendorimage loads the fallback drawable instead of requesting the
            // bare base address.
            if (venderListBeans.get(position).Vendorimage != null && !venderListBeans.get(position).Vendorimage.equals("")) {
                Glide.with(mContext)
                        .load(AppGlobal.IMAGE_VENDERLIST_URl + venderListBeans.get(position).Vendorimage)
                        .fitCenter()
                        .error(R.drawable.icon_not_catgory)
                        .into(holder.Gems_img);
            } else {
                Glide.with(mContext)
                        .load((R.drawable.icon_not_catgory))
                        .fitCenter()
                        .into(holder.Gems_img);
            }

            holder.tv_GemsTitle.setText(venderListBeans.get(position).VendorName);
            // VendorRatting must not be null, since equals is called on it below.
            holder.tv_GemsDesc.setText(venderListBeans.get(position).VendorDesciption);
            // The rating text and stars are written for a non-empty rating and cleared otherwise, so
            // a recycled row keeps no earlier vendor's rating. Float.parseFloat expects a plain
            // number here, for example "4.5", which fills four and a half stars.
            if (!venderListBeans.get(position).VendorRatting.equals("")) {
                holder.tvRating.setText("Rating " + venderListBeans.get(position).VendorRatting);
                holder.ratingBar.setRating(Float.parseFloat(venderListBeans.get(position).VendorRatting));
            } else {
                holder.tvRating.setText("");
                holder.ratingBar.setRating(0);
            }
        } else {
            holder.layoutVendor.setVisibility(View.GONE);
            holder.viewDivder.setVisibility(View.GONE);
            holder.layoutAdvertig.setVisibility(View.VISIBLE);
            // The advert image is loaded even when AddImage is empty, and unlike the vendor image
            // it has no error drawable.
            Glide.with(mContext)
                    .load(AppGlobal.IMAGE_ADVERTGMENT_URl + venderListBeans.get(position).AddImage)
                    .fitCenter()
                    .into(holder.ivAddImage);
            // The caption's visibility follows AddImage, not Addname, so an advert with an image
            // always shows its name text.
            if (venderListBeans.get(position).AddImage.equals("")) {
                holder.AddName.setVisibility(View.GONE);
            } else {
                holder.AddName.setVisibility(View.VISIBLE);
                holder.AddName.setText(venderListBeans.get(position).Addname);
            }
        }
        // Both listeners are set on every bind whatever the row type. A hidden vendor section
        // cannot be tapped, so only the visible section responds. Each listener reads the position
        // captured at bind time.
        holder.layoutVendor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendInterface sendInterface = (SendInterface) mContext;
                sendInterface.redirectToFragmentCatgoryDetail(venderListBeans.get(position).ID,isFrom,VendorCatgoryId,venderListBeans.get(position).VendorName);
            }
        });

        holder.ivAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup receives the advertisement base address plus AddImage, the same
                // address the row image loaded.
                UtilityMethod.showImagePopup(mContext, AppGlobal.IMAGE_ADVERTGMENT_URl + venderListBeans.get(position).AddImage);
            }
        });
    }

    @Override
    public int getItemCount() {
        return venderListBeans.size();
    }


    /**
     * Holds references to every view in both sections, looked up once when the holder is created,
     * so binding never searches the row again.
     */
    public class VendorHolder extends RecyclerView.ViewHolder {
        ImageView Gems_img,ivAddImage;
        TextView tv_GemsTitle,tvRating,AddName;
        TextView tv_GemsDesc;
        RatingBar ratingBar;
        FrameLayout layoutAdvertig;
        LinearLayout layoutVendor;
        View viewDivder;

        public VendorHolder(View itemView) {
            super(itemView);
            Gems_img = itemView.findViewById(R.id.gems_img);
            tv_GemsTitle = itemView.findViewById(R.id.tvGmsTitle);
            tv_GemsDesc = itemView.findViewById(R.id.tvGmsDescrption);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            ivAddImage = itemView.findViewById(R.id.ivAddImage);
            AddName = itemView.findViewById(R.id.AddName);
            layoutAdvertig = itemView.findViewById(R.id.layoutAdvertig);
            layoutVendor = itemView.findViewById(R.id.layoutVendor);
            viewDivder = itemView.findViewById(R.id.viewDivder);
            tvRating = itemView.findViewById(R.id.tvRating);
        }
    }
}
