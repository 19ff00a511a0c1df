/*
 * Shows the profession options from the locally held base config as one flat list and hands the
 * tapped label to whoever listens on the event bus before closing. The labels list is filled once
 * in initViews and is the same list the adapter shows, so a click position indexes it directly.
 */
package com.fennoza.lookforme.ui.activity.account;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravevia.base.utils.BusManager;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.event.LabelSelectEvent;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.model.BaseCfgBean;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 职业/身份标签：列出基础配置 professionCfg 中的职业，选中后发出 LabelSelectEvent 并关闭
 */
public class JobLabelActivity extends LFMBaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Shared with the adapter; it is filled and never cleared, so initViews must run only once per
     * instance or labels would repeat.
     */
    private List<String> labels = new ArrayList<>();

    @Override
    protected void onPostCreateHook() {
        showNotice("职业/身份标签", true);
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void initViews() {
        super.initViews();

        // Every option of every profession group, in config order.
        for (BaseCfgBean.ProfessionCfgBean cfgBean : LocalManger.mBaseCfgBean.getProfessionCfg()) {
            // LocalManger.mBaseCfgBean and its profession list must be loaded before this screen
            // opens, since the loops dereference both without a check; names are added as they
            // come, so a name shared by two groups appears twice.
            for (BaseCfgBean.ProfessionCfgBean.OptionBeanX option : cfgBean.getOption()) {
                labels.add(option.getName());
            }
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter keeps the labels list itself, so the position in onItemClick and the index
        // in labels agree.
        BaseQuickAdapter<String, BaseViewHolder> labelAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_job_label, labels) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_label, item);
            }
        };
        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // EditInfoActivity shows the label and saves it as the job.
                BusManager.getInstance().post(new LabelSelectEvent(labels.get(position)));
                // finish follows the post, so one tap both sends the label and closes the screen.
                finish();
            }
        });
        mRecyclerView.setAdapter(labelAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_label;
    }
}
