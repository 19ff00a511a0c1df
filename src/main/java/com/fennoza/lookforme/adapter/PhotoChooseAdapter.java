/*
 * Shows the picked photos followed by an add tile, up to a maximum count given at construction.
 * setPhotos replaces the list and refreshes the view. onBindViewHolder draws a photo at positions
 * inside the list and the photo_add drawable at positions beyond it. Each row stores its position
 * as a tag when it is bound, and the adapter's single click handler reads that tag to report which
 * cell was tapped.
 */
package com.fennoza.lookforme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.utils.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is itself the click listener attached to every row view, so one onClick serves all
 * cells.
 */
public class PhotoChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private OnItemClickListener itemClickListener = null;

    class BodyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;

        public BodyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Field initializers run before this body, so max replaces the default of 3.
     */
    public PhotoChooseAdapter(Context context, int max) {
        this.context = context;
        maxCount = max;
    }

    /**
     * 最大的数目
     */
    private int maxCount = 3;

    private ArrayList<String> photos = new ArrayList<>();

    /**
     * Clears, then appends, so afterwards the list holds exactly temp's elements in order; the
     * count check only skips clearing a list that is already empty.
     */
    public void setPhotos(List<String> temp) {
        if (getPhotoCount() != 0) {
            photos.clear();
        }
        photos.addAll(temp);
        notifyDataSetChanged();
    }

    private View inflateItem(ViewGroup parent, int res) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(res, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflateItem(parent, R.layout.item_photo_choose);
        v.setOnClickListener(this);
        return new BodyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BodyViewHolder bodyHolder = (BodyViewHolder) holder;
        // onClick reads this tag, and a recycled view gets its new position each time it is bound.
        bodyHolder.itemView.setTag(position);
        // Positions at or past the photo count show the add tile instead of a photo.
        if (position >= photos.size()) {
            Glide.with(context).load(R.drawable.photo_add).into(bodyHolder.mIvPhoto);
        } else {
            String photo = photos.get(position);
            Glide.with(context).load(ImageUrlUtils.getImageUrl(photo, TextSize.BIG)).into(bodyHolder.mIvPhoto);
        }
    }

    @Override
    public int getItemCount() {
        // With max 3 and one photo there are min(3, 2) = 2 cells, the photo and the add tile; with
        // three photos there are min(3, 4) = 3 cells and no add tile. When max is 6 the count
        // stays at 6, and every position past the photos draws the add tile.
        if (maxCount == 6) {
            return 6;
        } else {
            return Math.min(maxCount, photos.size() + 1);
        }
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The tag is the Integer position set in onBindViewHolder.
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public int getPhotoCount() {
        return photos == null ? 0 : photos.size();
    }

    public List<String> getPhotos() {
        return photos;
    }

    public interface OnItemDeleteListener {
        public void onItemDelete(int position);
    }
}
