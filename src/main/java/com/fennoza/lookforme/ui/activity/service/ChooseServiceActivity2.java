/*
 * Lets the user choose among the sub-services of the type given by the ServiceRequestLite extra,
 * which carries only that type id. initBeforeLayout finds the type config and fills in the name,
 * id and sub-type ids, which onPostCreateHook and initViews use. A row tap opens the options
 * chooser with that one sub-type id for types 23, 24 and 21, toggles selection for type 14, and
 * opens the edit screen for any other type. Type 14's submit button instead sends all the selected
 * ids to the options chooser.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravevia.base.utils.Logger;
import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.ChooseServiceAdapter;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.EditMode;
import com.fennoza.lookforme.enums.FilterKey;
import com.fennoza.lookforme.enums.SelectionMode;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.model.BaseCfgBean;
import com.fennoza.lookforme.model.SecondServiceChannelModel;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseServiceActivity2 extends LFMBaseActivity {
  private String typeName;
  private int typeId;
  private BaseCfgBean.TypeCfgBean typeCfg;
  private List<String> cfgItems;
  private List<String> cachedNames;
  private List<String> draftNames;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  private ChooseServiceAdapter adapter;
  @BindView(R.id.tv_alert)
  TextView mTvAlert;
  @BindView(R.id.btn_submit)
  Button mBtnSubmit;

  /**
   * If no config matches first_type this list stays empty, and the screen shows no rows.
   */
  private List<Integer> subTypeIds = new ArrayList<>();
  private List<SecondServiceChannelModel> channelModels = new ArrayList<>();
  private ServiceRequestLite serviceRequest;
  /**
   * Set only for type 14. It controls the submit button's visibility and the adapter's selection
   * mode.
   */
  private boolean selectable;
  private int multiFlag = 0;
  private int roleValue = 0;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_choose_service;
  }

  @Override
  protected void onPostCreateHook() {
    // A failed config lookup leaves typeName null, so these texts contain the word null.
    showNotice("发布" + typeName + "服务", true);
    mTvAlert.setText("选择你能提供的" + typeName + "服务：");
  }

  @Override
  protected void initBeforeLayout() {
    // The extra must be a ServiceRequestLite under this key, because it is dereferenced just below
    // without a null check.
    serviceRequest = (ServiceRequestLite) getIntent().getSerializableExtra("bundleKey");
    // Every matching config overwrites the previous one, so with duplicate ids the last one is
    // used.
    for (BaseCfgBean.TypeCfgBean typeCfgBean : LocalManger.mBaseCfgBean.getTypeCfg()) {
      if (typeCfgBean.getId() == serviceRequest.first_type) {
        typeCfg = typeCfgBean;
        typeName = typeCfgBean.getName();
        subTypeIds = typeCfgBean.getSub_id();
        typeId = typeCfgBean.getId();

      }
    }
    // only type 14 allows selecting several sub types and submitting them
    selectable = serviceRequest.first_type == 14;
  }

  @OnClick(R.id.btn_submit)
  public void onViewClicked() {
    String multiSubType = adapter.getSelectedIds();
    cfgItems = LocalManger.mBaseCfgBean.getArtistCfg();
    multiFlag = SelectionMode.MULTI.value();
    roleValue = FilterKey.ART.value();
    // A null or empty id string means no row is selected, so the user is only told to pick one.
    if (TextUtils.isEmpty(multiSubType)) {
      showToast("请选择服务项目");
    } else {
      Logger.error("multi_sub_type" + multiSubType);
      // Unlike a row tap, submit passes every selected id at once, in the string from
      // getSelectedIds, together with the artist config list and the ART filter key.
      MyApplication.startServiceOptionsChooseActivity2(this, cfgItems, multiFlag, roleValue, serviceRequest.first_type, multiSubType);
    }
  }

  @Override
  protected void initViews() {
    super.initViews();
    MyApplication.addActivity(this);
    mBtnSubmit.setVisibility(selectable ? View.VISIBLE : View.GONE);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    adapter = new ChooseServiceAdapter(this, selectable);
    mRecyclerView.setAdapter(adapter);
    // Each configured sub-type id, in order, adds one row for every sub-type config with that id.
    // Ids [4, 2] give rows 4 and 2 in that order, and an unmatched id is skipped.
    for (Integer name : subTypeIds) {
      for (BaseCfgBean.SubTypeCfgBean subTypeModel : LocalManger.mBaseCfgBean.getSubTypeCfg()) {
        if (subTypeModel.getId() == name) {
          channelModels.add(new SecondServiceChannelModel(subTypeModel.getName(), subTypeModel.getDesc(), name, false));
        }
      }
    }
    adapter.setItems(channelModels);
    adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(RecyclerView.Adapter adapter, int position) {
        switch (serviceRequest.first_type) {
          // Types 23, 24 and 21 change only the config list and the filter key. The tapped row's
          // id is sent as text, so id 9 becomes "9".
          case 23:
            cfgItems = LocalManger.mBaseCfgBean.getModelCfg();
            multiFlag = SelectionMode.MULTI.value();
            roleValue = FilterKey.MODEL.value();
            MyApplication.startServiceOptionsChooseActivity2(ChooseServiceActivity2.this, cfgItems,
                multiFlag, roleValue, serviceRequest.first_type, String.valueOf(channelModels.get(position).getId()));
            break;
          case 24:
            cfgItems = LocalManger.mBaseCfgBean.getBossCfg();
            multiFlag = SelectionMode.MULTI.value();
            roleValue = FilterKey.BOSS.value();
            MyApplication.startServiceOptionsChooseActivity2(ChooseServiceActivity2.this, cfgItems,
                multiFlag, roleValue, serviceRequest.first_type, String.valueOf(channelModels.get(position).getId()));
            break;
          case 21:
            cfgItems = LocalManger.mBaseCfgBean.getLawCfg();
            multiFlag = SelectionMode.MULTI.value();
            roleValue = FilterKey.LAW.value();
            MyApplication.startServiceOptionsChooseActivity2(ChooseServiceActivity2.this, cfgItems,
                multiFlag, roleValue, serviceRequest.first_type, String.valueOf(channelModels.get(position).getId()));
            break;
          case 14:
            // toggle the item's selection state
            ChooseServiceActivity2.this.adapter.getItem(position)
                .setSelected(!ChooseServiceActivity2.this.adapter.getAllData().get(position).isSelected());
            // The flag was flipped on the item at this position, and redrawing the whole list
            // shows the new state.
            ChooseServiceActivity2.this.adapter.notifyDataSetChanged();
            break;
          default:
            // typeId comes from the matched config, so it stays 0 if none matched.
            MyApplication.startEditServiceActivity(ChooseServiceActivity2.this, EditMode.Create.value(), typeId, null);
            break;
        }
      }
    });
  }

  @Override
  protected void onDestroy() {
    MyApplication.removeActivity(this);
    super.onDestroy();
  }

  /**
   * Carries just the first type, and is Serializable so it fits in an intent extra.
   */
  public static class ServiceRequestLite implements Serializable {
    public int first_type;
  }
}
