/*
 * Shows the sub-types of one top-level service type and returns the chosen one. initBeforeLayout
 * reads ServiceTypeArgs from the "bundleKey" extra and looks that type up in
 * LocalManger.mBaseCfgBean to get its name and sub-type ids. initViews turns those ids into list
 * rows from the sub-type config, and a tap returns the row's id as a string under "result". The
 * activity registers itself with MyApplication in initViews and unregisters in onDestroy.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.ChooseServiceAdapter;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.model.BaseCfgBean;
import com.fennoza.lookforme.model.SecondServiceChannelModel;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseSubTypeActivity extends LFMBaseActivity {

    private BaseCfgBean.TypeCfgBean typeCfg;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_alert)
    TextView mTvAlert;
    private ChooseServiceAdapter channelAdapter;
    private List<Integer> subTypeIds = new ArrayList<>();
    private String typeName;
    private List<SecondServiceChannelModel> channelModels = new ArrayList<>();
    private boolean isSpecialType;
    private ServiceTypeArgs typeArgs;
    /**
     * ServiceTypeArgs is Serializable so it can travel as an Intent extra; callers put it under
     * "bundleKey".
     */
    public static class ServiceTypeArgs implements Serializable{
        public int first_type;
    }


    @Override
    protected void onPostCreateHook() {
        showNotice("发布" + typeName + "服务", true);
        mTvAlert.setText("选择" + typeName + "类别：");
    }

    @Override
    protected void initBeforeLayout() {
        typeArgs = (ServiceTypeArgs) getIntent().getSerializableExtra("bundleKey");
        // The scan is linear. If several entries share the id, the last one wins. If none match,
        // typeName stays null and subTypeIds keeps its empty list, so no rows are built.
        for (BaseCfgBean.TypeCfgBean typeValue : LocalManger.mBaseCfgBean.getTypeCfg()) {
            if (typeValue.getId() == typeArgs.first_type) {
                typeCfg = typeValue;

                typeName = typeCfg.getName();
                subTypeIds = typeValue.getSub_id();
            }
        }

        // The flag is only passed to ChooseServiceAdapter in initViews.
        if (typeArgs.first_type == 14) {
            isSpecialType = true;
        } else {
            isSpecialType = false;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        MyApplication.addActivity(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        channelAdapter = new ChooseServiceAdapter(this, isSpecialType);
        mRecyclerView.setAdapter(channelAdapter);

        // Rows follow the order of subTypeIds, not the config order. For example, ids [3, 5] give
        // the row for 3 first and then the row for 5. An id with no config entry adds no row.
        for (Integer subTypeId : subTypeIds) {
            for (BaseCfgBean.SubTypeCfgBean subTypeValue : LocalManger.mBaseCfgBean.getSubTypeCfg()) {
                if (subTypeValue.getId() == subTypeId)
                    channelModels.add(new SecondServiceChannelModel(subTypeValue.getName(), subTypeValue.getDesc(), subTypeId, false));
            }
        }


        channelAdapter.setItems(channelModels);
        channelAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter recyclerView, int position) {
                Intent intent = getIntent();
                // The id is returned as a String, so callers must read "result" with
                // getStringExtra.
                intent.putExtra("result", String.valueOf(channelAdapter.getAllData().get(position).getId()));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        MyApplication.removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_service_subtype;
    }
}
