/*
 * Second option picker. It reads a ChooseOptionsBundle2, shows its labels, and passes the picks on
 * to another screen through MyApplication instead of returning a result. initBeforeLayout picks
 * the title, prompt and cap from the option type. initViews builds unselected rows and the click
 * handler, and the submit click checks the picks and joins the chosen labels. type_id 14 takes its
 * own path: the submit button is hidden and tapping a row opens the choose-service screen with
 * that row's label. The activity registers itself with MyApplication in initViews and unregisters
 * in onDestroy.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.OptionsAdapter;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.EditMode;
import com.fennoza.lookforme.enums.FilterKey;
import com.fennoza.lookforme.enums.SelectionMode;
import com.fennoza.lookforme.model.OptionModel;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceOptionsChooseActivity2 extends LFMBaseActivity {

    @BindView(R.id.tv_choose_describe)
    TextView mTvChooseDescribe;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private String title;
    private String description;
    ChooseOptionsBundle2 options;

    /**
     * Payload read from the "bundleKey" extra. It carries no earlier answer, so every row starts
     * unselected.
     */
    public static class ChooseOptionsBundle2 implements Serializable {
        public int type_id;//id分类
        /**
         * Passed on unchanged to startChooseServiceActivityWithType.
         */
        public String sub_type;//子项分类
        public int enumChooseType;
        public int enumOptionType;
        public List<String> mStringList;
    }

    @Override
    protected void onPostCreateHook() {
        showNotice(title, true);
    }

    @Override
    protected void initBeforeLayout() {
        options = (ChooseOptionsBundle2) getIntent().getSerializableExtra("bundleKey");

        // Same mapping as the first picker, but the caps differ: model and art keep the default 99
        // here. Types not listed leave title and description null, and no single-mode prompt
        // override follows.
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
            description = "添加模特项目：";
        } else if (options.enumOptionType == FilterKey.LAW.value()) {
            title = "律师";
            description = "添加律师项目（最多选5项）：";
            maxSelectCount = 5;
        } else if (options.enumOptionType == FilterKey.ART.value()) {
            title = "娱乐/演艺";
            description = "选择表演项目：";
        } else if (options.enumOptionType == FilterKey.BOSS.value()) {
            title = "经理/BOSS";
            description = "添加服务领域（最多选3项）：";
            maxSelectCount = 3;
        }
    }

    /**
     * Default cap. initBeforeLayout replaces it for student target, sport, law and boss, and it is
     * checked only in MULTI mode.
     */
    public int maxSelectCount = 99;

    OptionsAdapter adapter;

    @Override
    protected void initViews() {
        super.initViews();
        // type_id 14 works by tapping rows, so the submit button is taken out of the layout with
        // GONE.
        mBtnSubmit.setVisibility(options.type_id == 14 ? View.GONE : View.VISIBLE);
        // Paired with removeActivity in onDestroy.
        MyApplication.addActivity(this);
        mTvChooseDescribe.setText(description);
        adapter = new OptionsAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        // Declared final because the click handler reads labels from it for type_id 14.
        final List<OptionModel> list = new ArrayList<>();
        for (int i = 0; i < options.mStringList.size(); i++) {
            list.add(new OptionModel(options.type_id, i, options.mStringList.get(i), false));
        }
        adapter.setItems(list);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, int position) {
                // type_id 14 opens the next screen at once with the tapped label and leaves the
                // selection flags untouched. Other types toggle rows as in single or multi mode.
                if (options.type_id == 14) {
                    MyApplication.startChooseServiceActivityWithType(ServiceOptionsChooseActivity2.this, options.type_id, options.sub_type, list.get(position).getContent());
                } else {
                    //单选状态
                    if (options.enumChooseType == SelectionMode.SINGLE.value()) {
                        for (int i = 0; i < ServiceOptionsChooseActivity2.this.adapter.getItemCount(); i++) {
                            if (i == position) {
                                ServiceOptionsChooseActivity2.this.adapter.getAllData().get(i).setSelected(true);
                            } else {
                                ServiceOptionsChooseActivity2.this.adapter.getAllData().get(i).setSelected(false);
                            }
                        }
                    } else {//多选状态
                        if (ServiceOptionsChooseActivity2.this.adapter.getAllData().get(position).isSelected()) {
                            ServiceOptionsChooseActivity2.this.adapter.getAllData().get(position).setSelected(false);
                        } else {
                            ServiceOptionsChooseActivity2.this.adapter.getAllData().get(position).setSelected(true);
                        }
                    }
                }
                // All rows are redrawn because single mode can change several of them.
                ServiceOptionsChooseActivity2.this.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_options_choose;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Same checks as the first picker: at least one pick, and the cap only in MULTI mode.
        if (adapter.getSelectedOptions() == null || adapter.getSelectedOptions().size() == 0) {
            showToast("至少选择一项");
            return;
        }
        if (adapter.getSelectedOptions().size() > maxSelectCount && options.enumChooseType == SelectionMode.MULTI.value()) {
            showToast("最多选择" + maxSelectCount + "项");
            return;
        }
        // Labels are joined with single spaces; for example, A and B become "A B" once the
        // trailing space is removed below.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getSelectedOptions().size(); i++) {
            if (options.enumChooseType == SelectionMode.MULTI.value()) {
                adapter.getSelectedOptions().get(i).getIndex();
            } else if (options.enumChooseType == SelectionMode.SINGLE.value()) {
                adapter.getSelectedOptions().get(i).getIndex();
            }
            sb.append(adapter.getSelectedOptions().get(i).getContent());
            sb.append(" ");
        }
        sb.deleteCharAt(sb.lastIndexOf(" "));
        // Types other than 14 open the service editor in Create mode with the joined labels as its
        // description; type 14 goes to the choose-service screen with them. The activity does not
        // finish here.
        if (options.type_id != 14) {
            MyApplication.startEditServiceActivityWithDesc(this, EditMode.Create.value(),options.type_id, null, sb.toString());
        } else {
            MyApplication.startChooseServiceActivityWithType(this, options.type_id, options.sub_type, sb.toString());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, matching addActivity in initViews.
        MyApplication.removeActivity(this);
        super.onDestroy();
    }
}
