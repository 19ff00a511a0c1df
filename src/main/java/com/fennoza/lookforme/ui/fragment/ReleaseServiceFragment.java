/*
 * Lets a logged-in user browse service types and manage their own services. A grid of type
 * sections calls back through onResult to open the editor in create mode, and tapping a listed
 * service opens it in edit mode. Both start the editor for a result, and onActivityResult reloads
 * the list. loadServiceList keeps only services whose type is 26 or above and, through
 * showMyServices, shows either that list or the type picker when nothing remains. The load runs
 * when the views are set up, each time the fragment becomes visible, and after the editor returns.
 */
package com.fennoza.lookforme.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.MyServiceListAdapter;
import com.fennoza.lookforme.adapter.TypeSectionAdapter;
import com.fennoza.lookforme.callback.TypeCfgCallback;
import com.fennoza.lookforme.enums.EditMode;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.SecondServiceChannelModel;
import com.fennoza.lookforme.model.TypeCfgModel;
import com.fennoza.lookforme.model.TypeSectionModel;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.ServiceListResp;
import com.fennoza.lookforme.ui.activity.mine.MyVideoActivity;
import com.fennoza.lookforme.ui.activity.service.EditServiceActivity;
import com.fennoza.lookforme.ui.base.LFMBaseFragment;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.ImageUrlUtils;
import com.fennoza.lookforme.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class ReleaseServiceFragment extends LFMBaseFragment implements TypeCfgCallback {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_view_my_service)
    RecyclerView mRecyclerViewMyService;
    @BindView(R.id.tv_add_service)
    TextView mTvAddService;
    @BindView(R.id.ll_service_type)
    LinearLayout mLlServiceType;

    @BindView(R.id.iv_video_pic)
    ImageView mIvVideoPic;
    @BindView(R.id.iv_video_play)
    ImageView mIvVideoPlay;
    @BindView(R.id.fl_video)
    FrameLayout mFlVideo;
    @BindView(R.id.ll_my_service)
    LinearLayout mLlMyService;

    private List<String> typeNames;//类型数组
    private List<TypeSectionModel> sectionModels;//类型模型

    private MyServiceListAdapter myServiceAdapter;
    private List<SecondServiceChannelModel> channelModels = new ArrayList<>();
    private int pageIndex = 0;
    private int pageCount = 0;

    /**
     * Request code for both editor launches; onActivityResult refers to it by class name because
     * its own parameter has the same name.
     */
    public static int requestCode = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_release_service;
    }

    @Override
    protected void initBeforeView() {
    }

    @Override
    protected void setupViews(View view) {

        // The video tile and its cover image, taken from the user's imgs, appear only when the
        // network and login check passes.
        if (checkNetworkAndLogin(false)) {
            mFlVideo.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(getContext(), ImageUrlUtils.getImageUrl(ServiceManager.getAccountManager().getUserInfo().imgs, TextSize.BIG), mIvVideoPic);
        } else {
            mFlVideo.setVisibility(View.GONE);
        }
        // Must run before the grid adapter is built, because sectionModels is the list handed to
        // that adapter.
        initSectionModels();

        //1.设置网格样式的List
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        //2.设置适配器
        TypeSectionAdapter adapter = new TypeSectionAdapter(R.layout.item_type_section_content,
                R.layout.item_type_section_header, sectionModels, this);
        mRecyclerView.setAdapter(adapter);

        //3.设置我的服务项目List
        mRecyclerViewMyService.setLayoutManager(new LinearLayoutManager(getContext()));
        //4.设置适配器
        myServiceAdapter = new MyServiceListAdapter(getContext());
        mRecyclerViewMyService.setAdapter(myServiceAdapter);

        myServiceAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter parent, int position) {
                Intent intent = new Intent(getContext(), EditServiceActivity.class);
                EditServiceActivity.ServiceEditArgs args = new EditServiceActivity.ServiceEditArgs();
                args.type = EditMode.Edit.value();
                // Both values come from the adapter's current data at the clicked position, so the
                // editor gets the row object itself and its type as first_type.
                args.first_type = myServiceAdapter.getAllData().get(position).getType();
                args.serviceListBean = myServiceAdapter.getAllData().get(position);
                intent.putExtra("bundleKey", args);
                startActivityForResult(intent, requestCode);
            }
        });

        // When logged out no request is made and the type picker is shown instead.
        if (checkNetworkAndLogin(false)) {
            loadServiceList();
        } else {
            showMyServices(false);
        }

    }

    @Override
    protected void initData() {
    }

    private void initSectionModels() {
        sectionModels = new ArrayList<>();
    }

    private void loadServiceList() {
        UserApi userApi = RetrofitFactory.getInstance().create(UserApi.class);
        showLoading(true);
        RxUtils.applySchedulers(userApi.ServiceList(
                ServiceManager.getLocalDataManager().getLoginId(),
                ServiceManager.getToken(), 2
        ), this)
                .subscribe(new ResultSubscriber<ServiceListResp>(this) {
                    @Override
                    public void onSuccess(ServiceListResp response) {
                        showLoading(false);
                        // A missing or empty list falls back to the type picker.
                        if (response.getServiceList() == null || response.getServiceList().size() == 0) {
                            showMyServices(false);
                            return;
                        }
                        // Copied into a new list so the filtering below leaves the response's own
                        // list unchanged.
                        List<ServiceListResp.ServiceListBean> list = new ArrayList<>();
                        list.addAll(response.getServiceList());

                        // Removes services with a type below 26; the i-- makes the loop recheck
                        // the index that the next element shifted into. For example, types 10, 12,
                        // 30 leave only 30.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getType() < 26) {
                                list.remove(i);
                                i--;
                            }
                        }

                        // If every service was filtered out, the type picker is shown rather than
                        // an empty list.
                        if (list.size() == 0) { //如果筛选之后的数据为0，则显示服务项目选择类型
                            showMyServices(false);
                            return;
                        }

                        //显示服务项目
                        showMyServices(true);
                        // The adapter receives the filtered list after the list panel has been
                        // made visible.
                        myServiceAdapter.setItems(list);
                    }

                    @Override
                    public void onFailure(String error) {
                        showLoading(false);
                        // On failure the error text is shown in a short toast, and the panel
                        // already on screen stays as it is.
                        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The spinner is also cleared on completion, so it ends whichever of these
                        // callbacks fire.
                        showLoading(false);
                    }
                });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each time the fragment becomes visible, the list is reloaded and the video cover is
        // loaded again; when logged out, the tile hides and the type picker shows.
        if (isVisibleToUser) {
            if (checkNetworkAndLogin(false)) {
                loadServiceList();
                mFlVideo.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(getContext(), ImageUrlUtils.getImageUrl(ServiceManager.getAccountManager().getUserInfo().imgs, TextSize.BIG), mIvVideoPic);
            } else {
                mFlVideo.setVisibility(View.GONE);
                showMyServices(false);
            }
        }
    }

    @Override
    public void lazyLoad() {

    }

    @OnClick({R.id.tv_add_service, R.id.iv_video_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_video_pic:
                //我的视频
                startActivity(new Intent(getContext(), MyVideoActivity.class));
                break;
            case R.id.tv_add_service:
                //添加服务项目
                showMyServices(false);
                break;
        }
    }

    /**
     * After each call exactly one of the two panels is visible: the service list when true, the
     * type picker when false.
     */
    private void showMyServices(boolean isMyService) {
        if (isMyService) {
            mLlMyService.setVisibility(View.VISIBLE);
            mLlServiceType.setVisibility(View.GONE);
        } else {
            mLlMyService.setVisibility(View.GONE);
            mLlServiceType.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, triggers a reload as long as the request code
        // matches.
        if (requestCode == ReleaseServiceFragment.requestCode) {
            if (checkNetworkAndLogin(false)) {
                loadServiceList();
            } else {
                showMyServices(false);
            }
        }
    }

    @Override
    public void onResult(TypeCfgModel model) {
        // Create mode sends only the chosen type id as first_type, with no existing service
        // attached.
        if (checkNetworkAndLogin(true)) {
            Intent intent = new Intent(getContext(), EditServiceActivity.class);
            EditServiceActivity.ServiceEditArgs args = new EditServiceActivity.ServiceEditArgs();
            args.type = EditMode.Create.value();
            args.first_type = model.getTypeId();
            intent.putExtra("bundleKey", args);
            startActivityForResult(intent, requestCode);
        }
    }
}
