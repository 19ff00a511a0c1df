/*
 * Edits a one-sentence service introduction and returns it to the caller. The starting text
 * arrives as the "one_word" extra. Sample titles and contents from two string arrays are shown as
 * guidance, and submit sends back the non-empty text under "result" with RESULT_OK.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.OneWordAdapter;
import com.fennoza.lookforme.model.OneWordModel;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OneWordIntroduceActivity extends LFMBaseActivity {


    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.et_introduce)
    EditText mEtIntroduce;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    OneWordAdapter adapter;
    /**
     * Filled in initBeforeLayout from the intent; a missing extra makes it null, which setText
     * shows as empty.
     */
    String oneWord = "";

    @Override
    protected void onPostCreateHook() {
        showNotice("一句话", true);
    }

    @Override
    protected void initBeforeLayout() {
        oneWord = getIntent().getStringExtra("one_word");

    }

    @Override
    protected void onInitData() {
        super.onInitData();
        mEtIntroduce.setText(oneWord);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<OneWordModel> oneWordTitle = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.one_word_introduce_title);
        String[] contents = getResources().getStringArray(R.array.one_word_introduce_content);
        // Titles and contents are paired by index, so the content array must be at least as long
        // as the title array; e.g. three titles need three contents.
        for (int i = 0; i < titles.length; i++) {
            oneWordTitle.add(new OneWordModel(titles[i], contents[i]));
        }
        adapter = new OneWordAdapter(oneWordTitle);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // This local shadows the field, so the edited text, not the starting one, is checked and
        // returned.
        String oneWord = mEtIntroduce.getText().toString();
        if (TextUtils.isEmpty(oneWord)) {
            showFailureToast("请输入一句话介绍你的服务");
            return;
        }
        // Reuses the launching intent as the result, so its original extras, "one_word" included,
        // travel back with "result".
        Intent intent = getIntent();
        intent.putExtra("result", oneWord);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_word_introduce;
    }
}
