/*
 * Lists the logged-in user's services and lets each be edited in place. initViews sets up the
 * list, shows a loading dialog and fetches the service list. A row tap goes through editListener,
 * which starts EditServiceActivity for a result. When the editor returns RESULT_OK,
 * onActivityResult swaps in the returned bean by matching id, so the list updates without a
 * reload. The bottom button posts a MainTabScrollEvent and closes the screen.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.utils.BusManager;
import com.bravevia.base.utils.Logger;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.MyServiceListAdapter;
import com.fennoza.lookforme.event.MainTabScrollEvent;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.ServiceListResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.RxUtils;

public class MineServiceActivity extends LFMBaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private MyServiceListAdapter adapter;
    /**
     * Sent with the editor request; onActivityResult acts on resultCode alone.
     */
    private int requestCode = 100;

    /**
     * Packs the bean into a ServiceEditArgs under "bundleKey", with args.type set to 1 and
     * first_type taken from the caller; the editor's reply arrives in onActivityResult.
     */
    private MineServiceActivity.OnServiceEditListener editListener = new MineServiceActivity.OnServiceEditListener() {
        @Override
        public void onEdit(int type, int first_type, ServiceListResp.ServiceListBean serviceListBean) {
            Intent intent = new Intent(MineServiceActivity.this, EditServiceActivity.class);
            EditServiceActivity.ServiceEditArgs args = new EditServiceActivity.ServiceEditArgs();
            args.type = 1;
            args.first_type = first_type;
            args.serviceListBean = serviceListBean;
            intent.putExtra("bundleKey", args);
            startActivityForResult(intent, requestCode);
        }
    };

    /**
     * Called by the row click handler to open the edit screen; first_type is the tapped bean's
     * getType value.
     */
    public interface OnServiceEditListener {
        void onEdit(int type, int first_type, ServiceListResp.ServiceListBean serviceListBean);
    }


    @Override
    protected void onPostCreateHook() {
        showNotice("我的服务/业务", true);
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new MyServiceListAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // A tapped row opens the editor for that service.
        adapter.setOnItemClickListener((parent, position) -> editListener.onEdit(1,
                adapter.getItem(position).getType(), adapter.getItem(position)));
        // The dialog is shown before the request and hidden again in onSuccess, onFailure and
        // onComplete, so it closes on every outcome.
        showLoadingDialog(true);
        loadServiceList();
    }

    @OnClick(R.id.tv_bottom)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom:
                // Posts MainTabScrollEvent with argument 1 on the bus before finishing, so a
                // subscriber elsewhere can react after this screen closes.
                BusManager.getInstance().post(new MainTabScrollEvent(1));
                finish();
                break;
        }
    }

    private void loadServiceList() {
        // Requests the list with the stored login id, the token and the fixed argument 2, bound to
        // this activity through RxUtils.applySchedulers.
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class).ServiceList(ServiceManager.
                getLocalDataManager().getLoginId(),
                ServiceManager.getToken(),2), this)
                .subscribe(new ResultSubscriber<ServiceListResp>(this) {
                    @Override
                    public void onSuccess(ServiceListResp result) {
                        showLoadingDialog(false);
                        adapter.setItems(result.getServiceList());
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        showLoadingDialog(false);
                        showToast(errMsg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showLoadingDialog(false);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Logger.error("刷新了");
            // The editor returns the edited bean under "serviceListBean"; its id picks the row to
            // replace.
            ServiceListResp.ServiceListBean serviceListBean = (ServiceListResp.ServiceListBean) data.getSerializableExtra("serviceListBean");
            // Every row whose id equals the returned id is replaced and the list redrawn, and with
            // no match nothing changes; e.g. rows with ids 4, 7, 9 and a returned id of 7 replace
            // index 1.
            for (int i = 0; i < adapter.getAllData().size(); i++) {
                if (adapter.getAllData().get(i).getId() == serviceListBean.getId()) {
                    adapter.getAllData().set(i, serviceListBean);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_service;
    }
}
