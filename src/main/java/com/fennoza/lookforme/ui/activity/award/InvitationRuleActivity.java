/*
 * Shows the invitation reward rules as a fixed two-row table. The rows are created locally in
 * initViews, with no network call. They are handed to AwardExcelAdapter with the item_award row
 * layout, in a vertical list separated by dividers.
 */
package com.fennoza.lookforme.ui.activity.award;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.AwardExcelAdapter;
import com.fennoza.lookforme.model.AwardModel;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：邀请规则界面
 */

public class InvitationRuleActivity extends LFMBaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_rule;
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void onPostCreateHook() {
        showNotice("邀请规则", true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        List<AwardModel> list = new ArrayList<>();
        // The loop with its switch always yields exactly two rows in this order. The first row is
        // 1 to 49 invitees at 2 yuan each with no bonus. The second row is reaching 50 invitees at
        // 2 yuan each plus a 10,000 yuan bonus.
        for (int i = 0; i < 2; i++) {
            switch (i) {
                case 0:
                    list.add(new AwardModel("1~49人", "2元/人", "无"));
                    break;
                case 1:
                    list.add(new AwardModel("达到50人", "2元/人", "+1万元"));
                    break;
                default:
                    break;
            }
        }
        AwardExcelAdapter awardExcelAdapter = new AwardExcelAdapter(R.layout.item_award, list);
        // The layout manager and divider are set before the adapter, so the rows are laid out
        // vertically from the first pass.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(awardExcelAdapter);
    }
}
