/*
 * Lists points of interest with a name, an address and a mark on the selected one, and reports row
 * clicks by position. The adapter itself is the one click listener attached to every row at
 * creation; each bind stores the row position in the view tag so that onClick can read it back and
 * pass it to the registered OnItemClickListener. Selection lives in the PoiInfoModel objects,
 * which getSelectedAddress scans.
 */
package com.fennoza.lookforme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennoza.lookforme.R;
import com.fennoza.lookforme.model.PoiInfoModel;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Held by reference, so changes the caller makes to this list show after the usual notify
     * call.
     */
    private List<PoiInfoModel> poiList;

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private LayoutInflater inflater;
    /**
     * Stays null until setOnItemClickListener is called; clicks before then are ignored.
     */
    private OnItemClickListener itemClickListener = null;

    public LocationAdapter(Context context, List<PoiInfoModel> poiList) {
        this.poiList = poiList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLocationViewHolder((LocationViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLocationViewHolder(parent, viewType);
    }

    public LocationViewHolder createLocationViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_location, parent, false);
        // Every row shares this single listener, which is why each bind must set the position tag.
        view.setOnClickListener(this);

        LocationViewHolder locationViewHolder = new LocationViewHolder(view);
        return locationViewHolder;
    }

    public void bindLocationViewHolder(LocationViewHolder holder, final int position) {
        holder.nameView.setText(poiList.get(position).getPoiInfo().name);
        holder.addressView.setText(poiList.get(position).getPoiInfo().address);
        // INVISIBLE keeps the mark's space, so the text layout does not shift between selected and
        // unselected rows.
        holder.selectedView.setVisibility(poiList.get(position).isSelected() ? View.VISIBLE : View.INVISIBLE);
        // the position is read back in onClick
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return poiList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Casts the tag set in bindLocationViewHolder back to Integer to recover the row
            // position.
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    class LocationViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView addressView;
        private ImageView selectedView;

        public LocationViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_location);
            addressView = (TextView) itemView.findViewById(R.id.tv_detail_location);
            selectedView = (ImageView) itemView.findViewById(R.id.iv_selected);
        }
    }

    /**
     * Returns the address of the first selected entry in list order, or null when the list is null
     * or empty or when no entry is selected.
     */
    public String getSelectedAddress() {
        if (poiList == null || poiList.size() == 0) {
            return null;
        }

        for (PoiInfoModel model : poiList) {
            if (model.isSelected()) {
                return model.getPoiInfo().address;
            }
        }
        return null;
    }
}
