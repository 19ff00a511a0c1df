/*
 * Shows a list of option labels passed in the launching intent, lets the user pick one or several,
 * and hands the picks back to the caller as a result. initBeforeLayout reads the
 * ChooseOptionsBundle extra and chooses the title, prompt and selection cap from its option type.
 * initViews then restores any earlier selection, fills the adapter with OptionModel rows and
 * installs the click handler that flips their selected flags. The submit click checks the count
 * against maxSelectCount, puts the joined labels and a numeric encoding into the same intent, and
 * finishes with RESULT_OK.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.OptionsAdapter;
import com.fennoza.lookforme.enums.FilterKey;
import com.fennoza.lookforme.enums.SelectionMode;
import com.fennoza.lookforme.model.OptionModel;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.CfgUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceOptionsChooseActivity extends LFMBaseActivity {

    @BindView(R.id.tv_choose_describe)
    TextView mTvChooseDescribe;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private String title;
    private String description;
    ChooseOptionsBundle options;
    private List<Integer> selectedPositions;

    /**
     * Serializable payload the caller puts under the "bundleKey" extra; this activity reads every
     * field and writes none back.
     */
    public static class ChooseOptionsBundle implements Serializable {
        public int type_id;
        /**
         * Used only for attachment and tutoring modes, where it goes with before_total to
         * CfgUtils.getOptionIndexes.
         */
        public int second_type;
        /**
         * Earlier answer. In single mode it is a 1-based position, or -1 for none. For student
         * targets and the two mode types it is the value handed to CfgUtils to recover the
         * preselected rows.
         */
        public int before_total;
        /**
         * Compared with the SelectionMode.SINGLE and MULTI values to choose the toggle behavior,
         * whether the cap applies, and how the result is encoded.
         */
        public int enumChooseType;
        public int enumOptionType;
        /**
         * Row labels in display order; each list index becomes the OptionModel index used in the
         * result.
         */
        public List<String> mStringList;
    }

    @Override
    protected void onPostCreateHook() {
        showNotice(title, true);
    }

    @Override
    protected void initBeforeLayout() {
        options = (ChooseOptionsBundle) getIntent().getSerializableExtra("bundleKey");

        // Maps the option type to a title and prompt. Student target and boss set the cap to 3;
        // sport, model, law and art set it to 5; types not listed fall to the last branch with a
        // cap of 999. The rest keep the default of 99.
        if (options.enumOptionType == FilterKey.SERVICE_DURING.value()) {
            title = "服务时长";
            description = "每次你提供多长时间的连线服务：";
        } else if (options.enumOptionType == FilterKey.ATTACHMENT_MODE.value()) {
            title = "连线方式";
            description = "你用什么方式提供连线服务（可多选）：";
        } else if (options.enumOptionType == FilterKey.PERFORMANCE.value()) {
            title = "演出时长";
            description = "每次你提供多长时间的演出：";
        } else if (options.enumOptionType == FilterKey.STUDENT_TARGET.value()) {
            title = "学生类别";
            description = "选择你辅导的学生类别（最多选3项）：";
            maxSelectCount = 3;
        } else if (options.enumOptionType == FilterKey.TUTORING_MODE.value()) {
            title = "辅导方式";
            description = "选择你的辅导方式：";
        } else if (options.enumOptionType == FilterKey.SERVICE_TIME.value()) {
            title = "服务时段";
            description = "选择你能提供服务的时段：";
        } else if (options.enumOptionType == FilterKey.FOOD.value()) {
            title = "菜系类别";
            description = "添加你最熟悉的菜系（单选）：";
        } else if (options.enumOptionType == FilterKey.SPORT.value()) {
            title = "陪练项目";
            description = "添加陪练项目（最多选5项）：";
            maxSelectCount = 5;
        } else if (options.enumOptionType == FilterKey.MODEL.value()) {
            title = "模特";
            description = "添加模特项目（最多选5项）：";
            maxSelectCount = 5;
        } else if (options.enumOptionType == FilterKey.LAW.value()) {
            title = "律师";
            description = "添加律师项目（最多选5项）：";
            maxSelectCount = 5;
        } else if (options.enumOptionType == FilterKey.ART.value()) {
            title = "娱乐/演艺";
            description = "添加表演项目（最多选5项）：";
            maxSelectCount = 5;
        } else if (options.enumOptionType == FilterKey.BOSS.value()) {
            title = "经理/BOSS";
            description = "添加服务领域（最多选3项）：";
            maxSelectCount = 3;
        } else {
            title = "";
            description = "选择服务项目（可多选）：";
            maxSelectCount = 999;
        }

        // Single mode replaces whichever prompt was picked above with a generic one, so this step
        // must come after the chain.
        if (options.enumChooseType == SelectionMode.SINGLE.value()) {
            description = "选择服务项目：";
        }
    }

    /**
     * Field initializers run at construction, before initBeforeLayout, so caps assigned there
     * override this default.
     */
    public int maxSelectCount = 99;

    OptionsAdapter adapter;

    @Override
    protected void initViews() {
        super.initViews();
        selectedPositions = new ArrayList<>();
        // The earlier selection is restored before rows are built so the loop below can mark them.
        // Single mode uses before_total - 1 directly: before_total 3 preselects index 2, and -1
        // skips this branch.
        if (options.before_total != -1 && options.enumChooseType == SelectionMode.SINGLE.value()) {
            selectedPositions.add(options.before_total - 1);
        } else if (options.enumOptionType == FilterKey.STUDENT_TARGET.value()) {
            selectedPositions.addAll(CfgUtils.getServiceTargetIndexes(options.before_total));
        } else if (options.enumOptionType == FilterKey.ATTACHMENT_MODE.value() ||
                options.enumOptionType == FilterKey.TUTORING_MODE.value()) {
            // Any exception from CfgUtils is caught here, which leaves the list empty, so no row
            // starts selected.
            try {
                selectedPositions.addAll(CfgUtils.getOptionIndexes(options.second_type, options.before_total));
            } catch (Exception e) {
            }
        }
        mTvChooseDescribe.setText(description);
        adapter = new OptionsAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        List<OptionModel> list = new ArrayList<>();
        for (int i = 0; i < options.mStringList.size(); i++) {
            // Each row's selected flag comes from whether its index was restored above.
            boolean contains = selectedPositions.contains(i);
            list.add(new OptionModel(options.type_id, i, options.mStringList.get(i), contains));
        }
        adapter.setItems(list);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, int position) {
                // SINGLE marks the tapped row and clears every other row, so at most one row stays
                // selected; any other mode flips only the tapped row. The qualified this is needed
                // because the parameter named adapter hides the field.
                if (options.enumChooseType == SelectionMode.SINGLE.value()) {
                    //单选状态
                    for (int i = 0; i < ServiceOptionsChooseActivity.this.adapter.getItemCount(); i++) {
                        if (i == position) {
                            ServiceOptionsChooseActivity.this.adapter.getAllData().get(i).setSelected(true);
                        } else {
                            ServiceOptionsChooseActivity.this.adapter.getAllData().get(i).setSelected(false);
                        }
                    }
                } else {//多选状态
                    if (ServiceOptionsChooseActivity.this.adapter.getAllData().get(position).isSelected()) {
                        ServiceOptionsChooseActivity.this.adapter.getAllData().get(position).setSelected(false);
                    } else {
                        ServiceOptionsChooseActivity.this.adapter.getAllData().get(position).setSelected(true);
                    }
                }
                // The whole list is redrawn because single mode may change several rows at once.
                ServiceOptionsChooseActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_options_choose;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        //保存数据到前一个界面...
        if (adapter.getSelectedOptions() == null || adapter.getSelectedOptions().size() == 0) {
            showToast("至少选择一项");
            return;
        }
        // The cap is checked only in MULTI mode. For example, six sport picks against a cap of 5
        // show the limit toast and keep the screen open.
        if (adapter.getSelectedOptions().size() > maxSelectCount && options.enumChooseType == SelectionMode.MULTI.value()) {
            showToast("最多选择" + maxSelectCount + "项");
            return;
        }
        // Results go into the launching intent itself, so its original extras travel back along
        // with result and numberValue.
        Intent intent = this.getIntent();
        StringBuilder sb = new StringBuilder();
        int numberValue = 0;
        for (int i = 0; i < adapter.getSelectedOptions().size(); i++) {
            if (options.enumChooseType == SelectionMode.MULTI.value()) {
                // MULTI builds a bitmask: picks at indexes 0 and 2 give 1 + 4 = 5. SINGLE stores
                // the 1-based position, so index 2 gives 3, matching the before_total - 1 read in
                // initViews.
                numberValue += 1 << adapter.getSelectedOptions().get(i).getIndex();
            } else if (options.enumChooseType == SelectionMode.SINGLE.value()) {
                numberValue = adapter.getSelectedOptions().get(i).getIndex() + 1;
            }
            sb.append(adapter.getSelectedOptions().get(i).getContent());
            sb.append(" ");
        }
        // Drops the trailing separator, so labels A and B become "A B". The check above guarantees
        // at least one label.
        sb.deleteCharAt(sb.lastIndexOf(" "));
        intent.putExtra("result", sb.toString());
        // numberValue stays 0 only when enumChooseType is neither SINGLE nor MULTI; in that case
        // the extra is left out.
        if (numberValue != 0) {
            intent.putExtra("numberValue", numberValue);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

}
