/*
 * Shows service sub-items grouped under item headers in a four-column grid, built from
 * LocalManger.mBaseCfgBean. args.from picks the mode. In SellTime mode the user toggles up to 10
 * sub-items and sends back ids, names and sub ids through the submit button. In any other mode a
 * single tap returns one choice at once through onResult. The args must arrive under "bundleKey"
 * before initViews reads them.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.TypeSectionAdapter;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.callback.TypeCfgCallback;
import com.fennoza.lookforme.enums.TabType;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.model.BaseCfgBean;
import com.fennoza.lookforme.model.TypeCfgModel;
import com.fennoza.lookforme.model.TypeSectionModel;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.CfgUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TypeSectionActivity extends LFMBaseActivity implements TypeCfgCallback {

    @BindView(R.id.recycler_view_section)
    RecyclerView mRecyclerViewSection;

    @BindView(R.id.tv_type_count)
    TextView mTvTypeCount;

    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;

    /**
     * Read in initBeforeLayout; initViews and onResult dereference it, so the launching intent
     * must carry the "bundleKey" extra.
     */
    private TypeSectionArgs args;

    private List<TypeSectionModel> sectionList;
    private TypeSectionAdapter sectionAdapter;
    /**
     * Holds the adapter's selected count as last shown in tv_type_count.
     */
    private int selectedCount = 0;

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        submitSelection();
    }

    /**
     * Serializable so that it can be put into the launching Intent as an extra.
     */
    public static class TypeSectionArgs implements Serializable {
        /**
         * Compared with TabType.SellTime.value() to choose multi-select or single-select mode.
         */
        public int from;
        public int itemId;
        /**
         * Preselects one sub-item in single-select mode; selectedSubItemIdList does this in
         * multi-select mode.
         */
        public int subItemId;
        public ArrayList<Integer> selectedSubItemIdList = new ArrayList<>();
    }

    @Override
    protected void initBeforeLayout() {
        Intent intent = getIntent();
        this.args = (TypeSectionArgs) intent.getSerializableExtra("bundleKey");
    }

    @Override
    protected void onPostCreateHook() {
        showNotice("时间服务项目", true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_type_choose;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The bottom bar with the count and the submit button exists only for multi-select mode.
        this.mRlBottom.setVisibility(this.args.from == TabType.SellTime.value()
                ? View.VISIBLE
                : View.GONE);

        buildSectionList();
        mRecyclerViewSection.setLayoutManager(new GridLayoutManager(this, 4));
        sectionAdapter = new TypeSectionAdapter(R.layout.item_type_section_content, R.layout.item_type_section_header, sectionList, this);
        mRecyclerViewSection.setAdapter(sectionAdapter);

        // Reading the count is posted to the main handler, so it runs after initViews returns and
        // not during adapter setup.
        MyApplication.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (TypeSectionActivity.this.args.from == TabType.SellTime.value()) {
                    selectedCount = sectionAdapter.getSelectedCount();
                    mTvTypeCount.setText(String.valueOf(selectedCount));
                }
            }
        });
    }

    @Override
    public void onResult(TypeCfgModel model) {
        //如果是只是服务项目的选择
        if (this.args.from == TabType.SellTime.value()) {
            // Selecting is refused once 10 items are chosen, while deselecting is always allowed.
            // For example, with 10 selected, tapping an eleventh item only shows a toast, but
            // tapping a chosen one drops the count to 9.
            if (!model.isSelected()
                    && sectionAdapter.getSelectedCount() == 10) {
                showToast("最多可选10项时间服务哦！");
                return;
            }

            model.setSelected(!model.isSelected()); //取反

            sectionAdapter.notifyDataSetChanged();

            MyApplication.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    selectedCount = sectionAdapter.getSelectedCount();
                    mTvTypeCount.setText(String.valueOf(selectedCount));
                }
            });
            return;
        }

        // In single-select mode, tapping the item that is already selected returns ids of 0 with
        // the fixed title, which clears the choice. Otherwise the sub-item's name, its item id and
        // its sub id are returned in the original launch intent.
        Intent intent = getIntent();
        intent.putExtra("title", model.isSelected()
                ? "点他"
                : model.getSubItemCfgBean().getName()); //点他
        intent.putExtra("item_id", model.isSelected()
                ? 0
                : model.getTypeId()); //选他的type_id就是item_id
        intent.putExtra("sub_item_id", !model.isSelected()
                ? model.getSubItemCfgBean().getId()
                : 0);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Each item config adds one header followed by one entry per sub-item id. Preselection comes
     * from the id list or the single id, depending on the mode.
     */
    private void buildSectionList() {
        sectionList = new ArrayList<>();
        for (BaseCfgBean.ItemCfgBean itemCfgBean : LocalManger.mBaseCfgBean.getItemCfg()) {
            sectionList.add(new TypeSectionModel(true, itemCfgBean.getName(),
                    itemCfgBean.getDesc(), itemCfgBean.getColor(), false));

            //找到subitems
            for (Integer subItemId : itemCfgBean.getAndriod()) {
                if (this.args.from == TabType.SellTime.value()) { //选择服务项目，可多选
                    sectionList.add(new TypeSectionModel(new TypeCfgModel(itemCfgBean.getId(),
                            subItemId,
                            CfgUtils.findSubItemCfg(subItemId),
                            null,
                            this.args.selectedSubItemIdList.contains(subItemId))));
                } else { //点他 单选
                    sectionList.add(new TypeSectionModel(new TypeCfgModel(itemCfgBean.getId(),
                            subItemId,
                            CfgUtils.findSubItemCfg(subItemId),
                            null,
                            this.args.subItemId == subItemId)));
                }
            }
        }
    }

    /**
     * At least one selection is required. The extra keys must match the ones that
     * TimeSellActivity.onActivityResult reads.
     */
    private void submitSelection() {
        if (sectionAdapter.getSelectedCount() == 0) {
            showToast("你还没有选择时间服务哦！");
            return;
        }

        Intent intent = getIntent();
        intent.putExtra("result", sectionAdapter.getSelectedIds()); //项目ID
        intent.putStringArrayListExtra("type_list", sectionAdapter.getSelectedNames()); //项目名称，供选择、展示
        intent.putIntegerArrayListExtra("sub_item_list", sectionAdapter.getSelectedSubIds());//子项ID，供选择、展示
        setResult(RESULT_OK, intent);
        finish();
    }
}
