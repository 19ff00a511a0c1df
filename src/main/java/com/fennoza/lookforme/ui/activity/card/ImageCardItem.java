/*
 * A card that shows a network image, loaded center-cropped with Glide, with a text label that pops
 * up in a long toast when tapped. Each getView call inflates a fresh layout and tags it with a
 * ViewHolder2 holding the four direction indicator images.
 */
package com.fennoza.lookforme.ui.activity.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.fennoza.lookforme.R;

public class ImageCardItem extends CardItem {

    private static final String TAG = "ImageCardItem";
    private String imageUrl;
    private String label;

    public ImageCardItem(Context context, String imageUrl, String label) {
        super(context);
        this.imageUrl = imageUrl;
        this.label = label;
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {

        // convertView is ignored, so every call builds a new view. Because the view is inflated
        // without a parent, the root's layout_ attributes are not applied.
        final View v = View.inflate(context, R.layout.item_imagecard, null);


        ImageView image = ViewFinder.findView(v, R.id.image);
        // This local view shadows the label field, so the text is read through this.label further
        // down.
        TextView label = ViewFinder.findView(v, R.id.label);

        ImageView leftView = ViewFinder.findView(v, R.id.left);
        ImageView rightView = ViewFinder.findView(v, R.id.right);
        ImageView upView = ViewFinder.findView(v, R.id.up);
        ImageView downView = ViewFinder.findView(v, R.id.down);

        // 将上下左右四种方式的指示图标放在viewholder中
        ViewHolder2 viewHolder = new ViewHolder2();
        viewHolder.leftView = leftView;
        viewHolder.rightView = rightView;
        viewHolder.upView = upView;
        viewHolder.downView = downView;
        v.setTag(viewHolder);

        // 使用Glide加载网络图片
        Glide.with(context).load(imageUrl)
                .apply(RequestOptions.centerCropTransform())
                .into(image);
        label.setText(this.label);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast uses the outer instance's context and label text, not the TextView.
                Toast.makeText(ImageCardItem.this.context, ImageCardItem.this.label, Toast.LENGTH_LONG).show();
            }
        });
        return v;
    }

    /**
     * Kept as the card view's tag, so the four indicator images can be reached from the view
     * alone.
     */
    public static class ViewHolder2 {
        ImageView leftView;
        ImageView rightView;
        ImageView upView;
        ImageView downView;
    }
}
