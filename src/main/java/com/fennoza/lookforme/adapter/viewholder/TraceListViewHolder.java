/*
 * Shows one trace entry in a list: avatar, user name, content, time, an optional address, a
 * three-column picture grid, a review status and a delete button. initView binds the annotated
 * fields through ButterKnife, and updateView fills them from the bean that getData returns, so
 * binding must happen before any update. Tapping a picture opens a preview of the larger image
 * URLs at that picture's index. Tapping delete passes the holder's current adapter position to the
 * listener given to the constructor.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bravevia.base.widget.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.response.TraceListResp;
import com.fennoza.lookforme.ui.activity.mine.DynamicActivity;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.ImageUrlUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TraceListViewHolder extends BaseViewHolder<TraceListResp.ListBean> {
  @BindView(R.id.iv_header)
  ImageView mIvHeader;
  @BindView(R.id.tv_nikename)
  TextView mTvNikename;
  @BindView(R.id.tv_date)
  TextView mTvDate;
  @BindView(R.id.tv_content)
  TextView mTvContent;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.tv_delete)
  TextView mTvDelete;
  @BindView(R.id.tv_location)
  TextView mTvLocation;
  @BindView(R.id.tv_status)
  TextView mTvStatus;

  /**
   * Thumbnail URLs shown in the grid; the list below is built from the same imgs string with a
   * larger size, and a grid position is used as the index into it.
   */
  private List<String> imageUrls;
  private List<String> biggerImageUrls;

  private DynamicActivity.OnDeleteListener deleteListener;

  public TraceListViewHolder(View itemView, DynamicActivity.OnDeleteListener deleteListener) {
    super(itemView);
    this.deleteListener = deleteListener;
  }

  @Override
  protected void initView() {
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void updateView() {
    TraceListResp.ListBean bean = getData();

    ImageLoader2.loadImage(getContext(), ImageUrlUtils.getImageUrl(bean.getHead_img(), TextSize.BIG), mIvHeader);

    mTvNikename.setText(bean.getUser_name());

    mTvContent.setText(bean.getContent());

    mTvDate.setText(bean.getShow_time());

    // TextUtils.isEmpty covers both null and an empty address. Visibility is set in both branches
    // so a recycled holder does not keep the state of its previous item.
    if (TextUtils.isEmpty(bean.getAddr())) {
      mTvLocation.setVisibility(View.GONE);
    } else {
      mTvLocation.setVisibility(View.VISIBLE);
      mTvLocation.setText(bean.getAddr());
    }

    // Nested scrolling is turned off so the inner grid does not scroll inside the outer list. Each
    // update creates a new three-column layout manager and a new adapter.
    mRecyclerView.setNestedScrollingEnabled(false);
    mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    if (!TextUtils.isEmpty(bean.getImgs())) {
      mRecyclerView.setVisibility(View.VISIBLE);
      imageUrls = ImageUrlUtils.getImageUrls(bean.getImgs(), TextSize.BIG);
      biggerImageUrls = ImageUrlUtils.getImageUrls(bean.getImgs(), TextSize.BIGGER);
      CommonAdapter adapter = new CommonAdapter<String>(getContext(), R.layout.item_channel_picture, imageUrls) {
        @Override
        protected void convert(ViewHolder holder, String url, int position) {
          ImageView imageView = (ImageView) holder.getConvertView().findViewById(R.id.iv_pic);
          Glide.with(TraceListViewHolder.this.getContext()).load(url).into(imageView);
          imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // position is the tapped picture's index in imageUrls, so the third picture opens
              // the preview at index 2 of biggerImageUrls.
              MyApplication.startPhotoPreviewActivity(TraceListViewHolder.this.getContext(), biggerImageUrls, position);
            }
          });
        }
      };
      mRecyclerView.setAdapter(adapter);
    } else {
      mRecyclerView.setVisibility(View.GONE);
    }

    // Only status 3 shows the not-approved label. Any other value clears the text, which also
    // drops a label left from a recycled item.
    if (bean.getStatus() == 3) {
      mTvStatus.setText("审核未通过");
    } else {
      mTvStatus.setText("");
    }

    // Delete shows only when someone is logged in and the account's id equals the entry's user_id.
    // Because && short-circuits, getUserInfo is never called while logged out.
    mTvDelete.setVisibility(ServiceManager.isLogin() && ServiceManager.getAccountManager().getUserInfo().id == bean.getUser_id() ? View.VISIBLE : View.GONE);
    mTvDelete.setOnClickListener(v -> {
      // The position is read when the click happens, so it follows moves in the list since the
      // last bind.
      deleteListener.onDeleteClick(getAdapterPosition());
    });
  }
}
