/*
 * Shows a list of text options supplied by the caller, marks the previously chosen one, and
 * returns the position the user taps. The caller's OptionArgs arrive under the "bundleKey" extra;
 * initViews turns each string into an OptionModel, fills the OptionsAdapter and attaches a click
 * handler that updates selection flags, refreshes the list and finishes with RESULT_OK.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.OptionsAdapter;
import com.fennoza.lookforme.enums.SelectionMode;
import com.fennoza.lookforme.model.OptionModel;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FindPeopleOptionActivity  extends LFMBaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    OptionsAdapter adapter;

    private String keyword = "";

    /**
     * Set in initBeforeLayout and read by initViews and the click handler; if the extra is missing
     * this stays null and initViews throws NullPointerException in its first loop.
     */
    FindPeopleOptionActivity.OptionArgs options;

    public int noSelection = 99;

    @Override
    protected void onPostCreateHook() {
        showNotice("类别",true);
    }

    @Override
    protected void initBeforeLayout() {
        // The cast expects an OptionArgs under this key; any other Serializable type there throws
        // ClassCastException.
        options = (OptionArgs) getIntent().getSerializableExtra("bundleKey");
    }

    @Override
    protected void initViews() {
        super.initViews();

        adapter = new OptionsAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(adapter);

        List<OptionModel> mList = new ArrayList<>();
        // Each string becomes one model whose index is its position; only the index equal to
        // before_selected starts selected, so with four strings and before_selected 2 just the
        // third row is marked, and a value outside 0..3, such as -1, marks none.
        for(int i=0; i<options.mStringList.size(); i++){
            boolean isSelected = false;
            if(options.before_selected == i){
                isSelected = true;
            }
            mList.add(new OptionModel(options.type_id, i, options.mStringList.get(i), isSelected));
        }

        adapter.setItems(mList);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, int position) {
                // In single mode every row but the tapped one is cleared: tapping position 1 of
                // three rows leaves the flags false, true, false.
                if(options.enumChooseType == SelectionMode.SINGLE.value()){
                    for(int i=0; i< FindPeopleOptionActivity.this.adapter.getItemCount(); i++){
                        if(i==position){
                            FindPeopleOptionActivity.this.adapter.getAllData().get(i).setSelected(true);
                        }else{
                            FindPeopleOptionActivity.this.adapter.getAllData().get(i).setSelected(false);
                        }
                    }
                }else{
                    // any other choose type toggles the clicked item
                    if(FindPeopleOptionActivity.this.adapter.getAllData().get(position).isSelected()){
                        FindPeopleOptionActivity.this.adapter.getAllData().get(position).setSelected(false);
                    }else{
                        FindPeopleOptionActivity.this.adapter.getAllData().get(position).setSelected(true);
                    }
                }
                FindPeopleOptionActivity.this.adapter.notifyDataSetChanged();
                // The launching intent is reused, so its own extras, "bundleKey" included, go back
                // with "result". Only the clicked position is returned;
                // the selection flags are not.
                Intent intent = getIntent();
                intent.putExtra("result",position);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_people_options_choose;
    }

    /**
     * Travels whole through the intent as a Serializable extra, so mStringList must hold a
     * serializable list such as ArrayList; enumChooseType is compared with
     * SelectionMode.SINGLE.value(), and every other value gives the toggle behaviour.
     */
    public static class OptionArgs implements Serializable {
        public int before_selected;
        public int type_id;
        public int enumChooseType;
        public List<String> mStringList;
    }

}
