/*
 * Runs the screen where a user publishes a new service or edits one they already offer, driven by
 * a per-type configuration record (typeCfg). initBeforeLayout must run first: it reads
 * ServiceEditArgs from the "bundleKey" extra and resolves typeCfg, plus serviceBean and subTypeCfg
 * when editing, and every later method dereferences typeCfg. refreshData then decides which rows
 * are shown, fills the option lists and prefills values from serviceBean. Clicks open choosers and
 * pickers, and onActivityResult writes their answers into shared fields such as desc, mode,
 * subTypeId, targetValue, durationValue and priceJson. checkAndSaveService validates those fields
 * in a fixed order, and saveService sends them as an add or an edit request.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.utils.BusManager;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.citypicker.OnePickerDialog;
import com.fennoza.lookforme.citypicker.TeacherJobPickerDialog;
import com.fennoza.lookforme.citypicker.teacher.TeacherChild;
import com.fennoza.lookforme.citypicker.teacher.TeacherGroup;
import com.fennoza.lookforme.citypicker.wheel.adapter.AbstractWheelTextAdapter;
import com.fennoza.lookforme.citypicker.wheel.adapter.ArrayWheelAdapter;
import com.fennoza.lookforme.enums.EditMode;
import com.fennoza.lookforme.enums.FilterKey;
import com.fennoza.lookforme.enums.SelectionMode;
import com.fennoza.lookforme.enums.ServiceCategory;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.event.DynamicRefreshEvent;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.BaseCfgBean.ProfessionCfgBean;
import com.fennoza.lookforme.model.BaseCfgBean.SubTypeCfgBean;
import com.fennoza.lookforme.model.BaseCfgBean.TypeCfgBean;
import com.fennoza.lookforme.model.BaseCfgBean.TypeCfgBean.OptionCfgBean;
import com.fennoza.lookforme.model.PriceTypeReq;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.AddServiceResp;
import com.fennoza.lookforme.server.response.ServiceListResp.ServiceListBean;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.DeviceInfo;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.ImageUrlUtils;
import com.fennoza.lookforme.utils.RxUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The non-view fields below hold the form state. Several rows write the same field (desc, mode,
 * optionList), so whichever row the current type shows is the one that feeds the request.
 */
public class EditServiceActivity extends LFMBaseActivity {

    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_nike_name)
    TextView mTvNikeName;
    @BindView(R.id.tv_require_type)
    TextView mTvRequireType;
    @BindView(R.id.tv_service_title)
    TextView mTvServiceTitle;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.ll_service_title)
    LinearLayout mLlServiceTitle;
    @BindView(R.id.tv_service_mode)
    TextView mTvServiceMode;
    @BindView(R.id.rb_method_01)
    RadioButton mRbMethod01;
    @BindView(R.id.rb_method_02)
    RadioButton mRbMethod02;
    @BindView(R.id.ll_service_method)
    LinearLayout mLlServiceMethod;
    @BindView(R.id.tv_model_desc_title)
    TextView mTvModelDescTitle;
    @BindView(R.id.et_model_desc)
    EditText mEtModelDesc;
    @BindView(R.id.ll_mode_desc)
    LinearLayout mLlModeDesc;
    /**
     * Although typed as an EditText, this is only made editable in the single-price branch of
     * refreshData. In the multi-price branch a click listener opens ChargeStandardActivity
     * instead, and in the negotiable case it just shows 面议.
     */
    @BindView(R.id.tv_price)
    EditText mTvPrice;
    @BindView(R.id.iv_price_next)
    ImageView mIvPriceNext;
    @BindView(R.id.ll_package)
    LinearLayout mLlPackage;
    @BindView(R.id.tv_service_duration_title)
    TextView mTvServiceDurationTitle;
    @BindView(R.id.tv_service_duration)
    TextView mTvServiceDuration;
    @BindView(R.id.ll_service_duration)
    LinearLayout mLlServiceDuration;
    @BindView(R.id.tv_service_time)
    TextView mTvServiceTime;
    @BindView(R.id.ll_service_time)
    LinearLayout mLlServiceTime;
    @BindView(R.id.tv_service_content)
    TextView mTvServiceContent;
    @BindView(R.id.ll_service_content)
    LinearLayout mLlServiceContent;
    @BindView(R.id.tv_desc_title)
    TextView mTvDescTitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.ll_desc)
    LinearLayout mLlDesc;
    @BindView(R.id.tv_option_title)
    TextView mTvOptionTitle;
    @BindView(R.id.iv_next_1)
    ImageView mIvNext1;
    @BindView(R.id.tv_option)
    TextView mTvOption;
    @BindView(R.id.ll_option)
    LinearLayout mLlOption;
    @BindView(R.id.tv_target_title)
    TextView mTvTargetTitle;
    @BindView(R.id.iv_next_2)
    ImageView mIvNext2;
    @BindView(R.id.tv_target)
    TextView mTvTarget;
    @BindView(R.id.ll_target)
    LinearLayout mLlTarget;
    @BindView(R.id.tv_custom_title)
    TextView mTvCustomTitle;
    @BindView(R.id.iv_next_3)
    ImageView mIvNext3;
    @BindView(R.id.et_custom)
    EditText mEtCustom;
    /**
     * checkAndSaveService uses this row's visibility as the signal that desc is required, so
     * showing the row for a type also makes the field mandatory.
     */
    @BindView(R.id.ll_custom)
    LinearLayout mLlCustom;
    @BindView(R.id.tv_custom_title_2)
    TextView mTvCustomTitle2;
    @BindView(R.id.tv_custom_2)
    TextView mTvCustom2;
    /**
     * Like mLlCustom, being visible makes desc mandatory in checkAndSaveService. Three request
     * codes (REQUEST_CUSTOM_TWO, REQUEST_CUSTOM_SIX, REQUEST_CUSTOM_DEFAULT) all end up writing
     * into this row.
     */
    @BindView(R.id.ll_custom_2)
    LinearLayout mLlCustom2;
    @BindView(R.id.tv_custom_title_3)
    TextView mTvCustomTitle3;
    @BindView(R.id.tv_custom_3)
    TextView mTvCustom3;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.ll_custom_3)
    LinearLayout mLlCustom3;
    @BindView(R.id.tv_job)
    TextView mTvJob;
    @BindView(R.id.ll_job)
    LinearLayout mLlJob;
    @BindView(R.id.tv_subtype_title)
    TextView mTvSubtypeTitle;
    @BindView(R.id.tv_subtype)
    TextView mTvSubtype;
    @BindView(R.id.ll_subtype)
    LinearLayout mLlSubtype;
    @BindView(R.id.tv_teacher_job)
    TextView mTvTeacherJob;
    @BindView(R.id.ll_teacher_job)
    LinearLayout mLlTeacherJob;


    /**
     * Each request code is passed when a chooser is started and matched in onActivityResult to
     * decide which field the returned "result" or "numberValue" updates. The values must stay
     * distinct from each other.
     */
    private final static int REQUEST_PRICE = 101; //选择价格
    private final static int REQUEST_FAMILIAR = 301; //擅长项目
    private final static int REQUEST_SERVICE_TIME = 401; //服务时间
    private final static int REQUEST_DURATION = 501; //服务时长
    private final static int REQUEST_RESERVED_K = 601;
    private final static int REQUEST_RESERVED_L = 701;
    private final static int REQUEST_RESERVED_M = 801;
    private final static int REQUEST_TARGET = 901; //学生类别
    private final static int REQUEST_OPTION = 902;
    private final static int REQUEST_CUSTOM_TWO = 1003;
    private final static int REQUEST_CUSTOM_THREE = 1004;
    private final static int REQUEST_CUSTOM_FOUR = 1005;
    private final static int REQUEST_CUSTOM_FIVE = 1006;
    private final static int REQUEST_CUSTOM_SIX = 1007;
    /**
     * onActivityResult matches this value with the literal 9999 rather than the constant, so the
     * two must stay equal.
     */
    private final static int REQUEST_CUSTOM_DEFAULT = 9999;
    private final static int REQUEST_CUSTOM_SEVEN = 1008;
    private final static int REQUEST_SUBTYPE = 1111;

    /**
     * Read once from the intent. type tells create from edit, first_type picks the type in create
     * mode and gates the sub-type description update, and desc seeds the text rows when there is
     * no serviceBean.
     */
    private ServiceEditArgs editArgs;//传送门参数bean
    private TypeCfgBean typeCfg;//服务类型
    private SubTypeCfgBean subTypeCfg;//服务子类型
    /**
     * Null in create mode. When non-null, refreshData prefills every row from it, and a successful
     * edit writes the sent values back into it before returning it to the caller.
     */
    private ServiceListBean serviceBean;//修改的时候，证明是修改模式
    /**
     * Price type keys copied from typeCfg.getPrice() on each refreshData. Its size picks the price
     * UI: empty means negotiable, one key means a typed amount, and more than one opens
     * ChargeStandardActivity. checkAndSaveService maps a single key to a setter on PriceTypeReq.
     */
    private ArrayList<String> priceList = new ArrayList<>();//价格列表

    /**
     * Selection mode and filter key handed to the chooser for optionList. Both ll_option and
     * ll_custom_2 share them, and refreshData sets them from option_cfg and then may overwrite
     * them in the per-type switch.
     */
    private int selectMode = 0;
    private int optionMode = 0;
    /**
     * Selection mode and filter key for the student-target chooser. They are set only when typeCfg
     * has has_target equal to 1.
     */
    private int targetSelectMode = 0;
    private int targetMode = 0;
    private int timeSelectMode = 0;
    private int timeSelectValue = 0;
    /**
     * Value returned by the target chooser, or serviceBean.getTarget() when editing. Zero counts
     * as nothing chosen, which blocks saving for type 41 and for any type with has_target equal to
     * 1.
     */
    private int targetValue = 0;
    /**
     * A 1-based position in typeCfg.getDuration(). refreshData shows entry value minus one (0 maps
     * to the first entry), and checkAndSaveService turns 0 into 1 when durations exist.
     */
    private int durationValue = 0;
    private int serviceTimeValue = 0;
    /**
     * Zero means no sub-type yet, and checkAndSaveService stops with a toast. It is filled by
     * refreshData (single sub id or serviceBean), by the sub-type chooser result, and the value 98
     * forces the negotiable price branch.
     */
    private int subTypeId = 0;
    /**
     * Filled only in checkAndSaveService, from the mode-description field when the second method
     * radio is checked. Otherwise it keeps its last value.
     */
    private String modeDesc = "";
    /**
     * The price JSON sent to the server. It can come from the chooser result, from serviceBean's
     * stored price, from a default PriceTypeReq in the negotiable case, or from the typed single
     * price in checkAndSaveService.
     */
    private String priceJson;
    /**
     * One free-text value shared by the custom rows, the teacher-job pickers and the familiar
     * chooser. Whichever wrote last is what is validated and sent.
     */
    private String desc = "";
    /**
     * Entries for the option chooser. It holds either the option_cfg names or a per-type list from
     * LocalManger.mBaseCfgBean, depending on the branch of refreshData that ran last.
     */
    private List<String> optionList;
    private List<String> targetList;
    private List<String> timeList;
    private List<String> professionList;
    /**
     * Filled in onInitData only for type 20 with sub-type 62, and then passed to
     * TeacherJobPickerDialog.
     */
    private List<TeacherGroup> teacherGroups = new ArrayList<>();
    /**
     * Sub-types of typeCfg, in config order, for the types that show the sub-type row.
     * onActivityResult searches it to turn a returned sub-type id into a name.
     */
    private List<SubTypeCfgBean> subTypeList = new ArrayList<>();
    /**
     * Kept in a field so the finish and cancel listeners created inside customLayout can reach the
     * built picker.
     */
    private OptionsPickerView<String> pickerView;
    private boolean isArtService;
    /**
     * Service method value that is sent. It is 1 or 2 from the radios, an option id from
     * option_cfg in create mode, serviceBean.getMode() when editing, or a chooser's numberValue
     * for attachment or tutoring options.
     */
    private int mode;

    /**
     * Parsed form of priceJson, used only to render the price text.
     */
    private PriceTypeReq priceReq;
    /**
     * Copy of editArgs.type. saveService treats 0 as create, while other checks compare against
     * EditMode.Create.value(), so the two need to agree.
     */
    private int editType;

    @Override
    protected void onPostCreateHook() {
        showNotice("发布服务，接单挣钱", true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_service;
    }

    /**
     * Must run before the other hooks, since they all read typeCfg. A missing "bundleKey" extra
     * leaves editArgs null, and the next line then throws.
     */
    @Override
    protected void initBeforeLayout() {
        editArgs = (ServiceEditArgs) getIntent().getSerializableExtra("bundleKey");
        editType = editArgs.type;
        isArtService = editArgs.first_type == 14;

        // In create mode only typeCfg is looked up, so subTypeCfg stays null. Every later use of
        // subTypeCfg checks for null.
        if (editArgs.type == EditMode.Create.value()) {
            // Create mode resolves the type from the id the caller passed in first_type.
            typeCfg = CfgUtils.findTypeById(editArgs.first_type);
        } else {
            // Edit mode takes both the type and the sub-type from the stored service, so the
            // caller's first_type is not used to look up typeCfg here.
            serviceBean = editArgs.serviceListBean;
            typeCfg = CfgUtils.findTypeById(serviceBean.getType());
            subTypeCfg = CfgUtils.findSubTypeById(serviceBean.getSub_type());
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registers this screen with MyApplication. onDestroy removes it again with
        // removeActivity.
        MyApplication.addActivity(this);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // finish() only schedules closing the screen, so the rest of this method still runs after
        // the alert activity is started.
        if (CfgUtils.isProfileIncomplete()) {
            startActivity(new Intent(this, PerfectPersonDataAlertActivity.class));
            finish();
        }

        // The avatar URL is built from the logged-in user's images at TextSize.BIG and loaded into
        // the header view.
        ImageLoader2.loadImage(this, ImageUrlUtils.getImageUrl(ServiceManager.getAccountManager().getUserInfo().getImgs(), TextSize.BIG), mIvHeader);
        mTvNikeName.setText(ServiceManager.getAccountManager().getUserInfo().getName());

        mTvRequireType.setText("你正在申请成为点他" + typeCfg.getName());

        // This only runs with a known sub-type, which means edit mode, because create mode leaves
        // subTypeCfg null.
        if (typeCfg.getId() == 20 && subTypeCfg != null) {
            if (subTypeCfg.getId() == 62) {
                // Only the first profession config entry is used. Each of its options becomes a
                // group, and each string in that option's sub list becomes a child; an option with
                // subs ["a","b"] gives one group with two children.
                List<ProfessionCfgBean.OptionBeanX> list = LocalManger.mBaseCfgBean.getProfessionCfg().get(0).getOption();
                for (int i = 0; i < list.size(); i++) {
                    TeacherGroup group = new TeacherGroup();
                    group.setName(list.get(i).getName());
                    for (String profession : list.get(i).getSub()) {
                        TeacherChild child = new TeacherChild();
                        child.setName(String.valueOf(profession));
                        group.getChildList().add(child);
                    }
                    teacherGroups.add(group);
                }
            } else {
                // A flat list for showProfessionPicker, built from the options of every config
                // entry whose name equals the sub-type name. If no entry matches, the list stays
                // empty.
                professionList = new ArrayList<>();
                for (ProfessionCfgBean cfgBean : LocalManger.mBaseCfgBean.getProfessionCfg()) {
                    if (subTypeCfg.getName().equals(cfgBean.getName())) {
                        for (int i = 0; i < cfgBean.getOption().size(); i++) {
                            professionList.add(cfgBean.getOption().get(i).getName());
                        }
                    }
                }
            }

        }

    }

    @OnClick({R.id.et_custom, R.id.ll_option, R.id.ll_service_time, R.id.ll_service_duration, R.id.rb_method_01, R.id.rb_method_02, R.id.tv_publish, R.id.ll_target, R.id.ll_teacher_job, R.id.ll_custom_2, R.id.tv_subtype})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_target:  //学生类别
                // Passes the current targetValue so the chooser can show what is already selected.
                MyApplication.startServiceOptionsChooseActivity(this, targetList, targetSelectMode, targetMode, REQUEST_TARGET, targetValue, typeCfg.getId());
                break;
            case R.id.ll_service_time:
                // Passes timeList together with the time selection mode and time value fields to
                // the chooser.
                MyApplication.startServiceOptionsChooseActivity(this, timeList, timeSelectMode, timeSelectValue, REQUEST_SERVICE_TIME, serviceTimeValue, typeCfg.getId());
                break;
            case R.id.ll_service_duration: //服务时长
                // The duration chooser works straight on typeCfg's duration list with single
                // selection. Its numberValue comes back at REQUEST_DURATION.
                MyApplication.startServiceOptionsChooseActivity(this, typeCfg.getDuration(), SelectionMode.SINGLE.value(), FilterKey.SERVICE_DURING.value(), REQUEST_DURATION, durationValue, typeCfg.getId());
                break;
            case R.id.ll_teacher_job:
                // The picker is chosen by sub-type name, while onInitData fills teacherGroups by
                // sub-type id 62. Both must refer to the same sub-type, or the chosen picker gets
                // an empty list. In create mode no sub-type is known, so neither picker opens.
                if (subTypeCfg == null) {
                    break;
                }
                if (subTypeCfg.getName().equals("演艺")) {
                    showTeacherJobPicker();
                } else {
                    showProfessionPicker();
                }
                break;
            case R.id.rb_method_01:
                // Choosing method 1 clears and hides the extra input when the type has one, so the
                // hidden field holds no text.
                mode = 1;
                if (typeCfg.getHas_input() == 1) {
                    mEtModelDesc.setText(null);
                    mLlModeDesc.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_method_02:
                // Method 2 reveals the input. checkAndSaveService reads it only while this radio
                // is checked.
                mode = 2;
                if (typeCfg.getHas_input() == 1) {
                    mLlModeDesc.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_publish: //点击发布，校验输入后提交
                checkAndSaveService();
                break;
            case R.id.ll_custom_2:
                // Sub-type 5 uses REQUEST_CUSTOM_SIX and type 23 uses REQUEST_CUSTOM_TWO; every
                // other type falls to REQUEST_CUSTOM_DEFAULT. onActivityResult handles all three
                // the same way: desc becomes the result and is shown in mTvCustom2.
                if (subTypeId == 5) {
                    MyApplication.startServiceOptionsChooseActivity(this, optionList, selectMode, optionMode, REQUEST_CUSTOM_SIX, mode, typeCfg.getId());
                    break;
                }
                switch (typeCfg.getId()) {
                    case 23:
                        MyApplication.startServiceOptionsChooseActivity(this, optionList, selectMode, optionMode, REQUEST_CUSTOM_TWO, mode, typeCfg.getId());
                        break;
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                        MyApplication.startServiceOptionsChooseActivity(this, optionList, selectMode, optionMode, REQUEST_CUSTOM_DEFAULT, mode, typeCfg.getId());
                        break;
                    default:
                        MyApplication.startServiceOptionsChooseActivity(this, optionList, selectMode, optionMode, REQUEST_CUSTOM_DEFAULT, mode, typeCfg.getId());
                }
                break;
            case R.id.ll_option:
                // Passes the current mode value with the option list; the reply arrives at
                // REQUEST_OPTION.
                MyApplication.startServiceOptionsChooseActivity(this, optionList, selectMode, optionMode, REQUEST_OPTION, mode, typeCfg.getId());
                break;
            case R.id.et_custom:
                // For type 13 and sub-types 6 and 7, a tap on the field returns without opening
                // ChooseFamiliarActivity.
                if (typeCfg.getId() == 13 || (subTypeCfg != null && subTypeCfg.getId() == 6) || (subTypeCfg != null && subTypeCfg.getId() == 7)) {
                    return;
                }
                Intent intent = new Intent(this, ChooseFamiliarActivity.class);
                ChooseFamiliarActivity.FamiliarBundle bundle = new ChooseFamiliarActivity.FamiliarBundle();
                // The sub-type chooses the category: 8, 99, 100, 105 and 106 give Game, and 10
                // gives Tourism. Any other id leaves familiarType as the bundle created it.
                if (subTypeCfg != null) {
                    switch (subTypeCfg.getId()) {
                        case 6:
                        case 7:
                            bundle.familiarType = ServiceCategory.Food.value();
                            break;
                        case 8:
                        case 99:
                        case 100:
                        case 105:
                        case 106:
                            bundle.familiarType = ServiceCategory.Game.value();
                            break;
                        case 10:
                            bundle.familiarType = ServiceCategory.Tourism.value();
                            break;
                    }
                }
                // Type 31 always uses the Game category, overriding whatever the sub-type chose.
                if (typeCfg.getId() == 31) {
                    bundle.familiarType = ServiceCategory.Game.value();
                }
                // When editing, the stored description is handed over as the starting content.
                if (serviceBean != null) {
                    bundle.content = serviceBean.getDesc();
                }
                intent.putExtra("bundleKey", bundle);
                startActivityForResult(intent, REQUEST_FAMILIAR);
                break;
            case R.id.tv_subtype:  //编辑状态下不可修改服务类型
                if (editArgs.type != EditMode.Create.value()) {
                    return;
                }
                // Opens the sub-type chooser for this type. It returns the chosen id as a string,
                // which is parsed at REQUEST_SUBTYPE.
                Intent intent1 = new Intent(this, ChooseSubTypeActivity.class);
                ChooseSubTypeActivity.ServiceTypeArgs typeArgs = new ChooseSubTypeActivity.ServiceTypeArgs();
                typeArgs.first_type = typeCfg.getId();
                intent1.putExtra("bundleKey", typeArgs);
                startActivityForResult(intent1, REQUEST_SUBTYPE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Read once up front. REQUEST_FAMILIAR ignores it and reads the "familiar" extra instead.
        String result = data.getStringExtra("result");
        switch (requestCode) {
            case REQUEST_PRICE:
                //重新拼装priceJson
                Gson gson = new Gson();
                // ChargeStandardActivity returns the whole price JSON. It replaces priceJson
                // directly and is parsed again only for display.
                priceJson = result;
                priceReq = null;
                priceReq = gson.fromJson(priceJson, PriceTypeReq.class);
                mTvPrice.setText(priceReq.toString());
                break;
            case REQUEST_FAMILIAR: //擅长项目
                // ChooseFamiliarActivity replies under the "familiar" key, and desc is what later
                // passes the mandatory check for mLlCustom.
                desc = data.getStringExtra("familiar");
                mEtCustom.setText(desc);
                break;
            case REQUEST_TARGET:
                // A missing numberValue yields 0 for the target, which checkAndSaveService treats as not
                // chosen. Time and duration fall back to 1.
                targetValue = data.getIntExtra("numberValue", 0);
                mTvTarget.setText(result);
                break;
            case REQUEST_SERVICE_TIME: //服务时间
                mTvServiceTime.setText(result);
                serviceTimeValue = data.getIntExtra("numberValue", 1);
                break;
            case REQUEST_DURATION:
                mTvServiceDuration.setText(result);
                durationValue = data.getIntExtra("numberValue", 1);
                break;
            case REQUEST_OPTION:
                mTvOption.setText(result);
                // Only attachment and tutoring option lists carry a numeric mode. For any other
                // optionMode the label changes but mode keeps its earlier value.
                if (optionMode == FilterKey.ATTACHMENT_MODE.value() || optionMode == FilterKey.TUTORING_MODE.value()) {
                    mode = data.getIntExtra("numberValue", 1);
                }
                break;
            // Same value as REQUEST_CUSTOM_DEFAULT, the code used for most custom_2 lists.
            case 9999:
                desc = result;
                mTvCustom2.setText(desc);
                break;
            case REQUEST_CUSTOM_TWO:
            case REQUEST_CUSTOM_THREE:
            case REQUEST_CUSTOM_FOUR:
            case REQUEST_CUSTOM_FIVE:
            case REQUEST_CUSTOM_SIX:
                desc = result;
                mTvCustom2.setText(desc);
                break;
            case REQUEST_SUBTYPE: //服务类型
                String subType = "";
                // Integer.parseInt throws NumberFormatException if the result is missing or not
                // numeric.
                subTypeId = Integer.parseInt(result);
                // Looks up the name in subTypeList. If no entry has that id, the label is set to
                // an empty string while subTypeId still holds the new value.
                for (SubTypeCfgBean bean : subTypeList) {
                    if (bean.getId() == subTypeId) {
                        subType = bean.getName();
                        // Only the expert type, 37, shows the chosen sub-type's description in the
                        // desc row.
                        if (editArgs.first_type == 37) {
                            mTvDesc.setText(bean.getDesc());
                        }
                        break;
                    }
                }
                mTvSubtype.setText(subType);
                break;
            default:
                break;
        }
    }


    @Override
    public void refreshData() {
        super.refreshData();
        // An option config with one or two entries shows as the two radio buttons, and three or
        // more as a chooser row. For example, two entries give radios and four give ll_option.
        if (typeCfg.getOption_cfg().getOption() != null && typeCfg.getOption_cfg().getOption().size() > 0) {
            if (typeCfg.getOption_cfg().getOption().size() < 3) {
                mLlServiceMethod.setVisibility(View.VISIBLE);
                mTvServiceMode.setText(typeCfg.getOption_cfg().getName());
                mRbMethod01.setText(typeCfg.getOption_cfg().getOption().get(0).getName());
                // Only two radio buttons exist, so this branch reads options 0 and 1; the second
                // button is hidden when there is only one entry.
                if (typeCfg.getOption_cfg().getOption().size() > 1) {
                    mRbMethod02.setText(typeCfg.getOption_cfg().getOption().get(1).getName());
                } else {
                    mRbMethod02.setVisibility(View.GONE);
                }
                // When the type wants extra input, an is_car value of "1" asks for a car model;
                // any other value asks for a group size.
                if (typeCfg.getHas_input() == 1) {
                    switch (typeCfg.getIs_car()) {
                        case "1":
                            mTvModelDescTitle.setText("带什么车");
                            mEtModelDesc.setHint("+车型（如：大众途观）");
                            break;
                        default:
                            mTvModelDescTitle.setText("组合人数");
                            mEtModelDesc.setHint("+输入组合人数");
                            // Input type 2 is InputType.TYPE_CLASS_NUMBER. It limits the
                            // group-size field to digits so checkAndSaveService can parse it with
                            // Integer.parseInt.
                            mEtModelDesc.setInputType(2);
                            break;
                    }
                }
                // Restores the second radio and its text when editing. Mode 1 relies on the
                // layout's own checked state.
                if (serviceBean != null && serviceBean.getMode() == 2) {
                    mRbMethod02.setChecked(true);
                    if (typeCfg.getHas_input() == 1) {
                        mLlModeDesc.setVisibility(View.VISIBLE);
                        mEtModelDesc.setText(serviceBean.getMode_desc());
                    }
                }
            } else {
                mLlServiceMethod.setVisibility(View.GONE);
                mLlOption.setVisibility(View.VISIBLE);
                // optionList is rebuilt from the option names, in config order, so chooser
                // positions match option_cfg positions.
                optionList = new ArrayList<>();
                for (OptionCfgBean.OptionBean bean : typeCfg.getOption_cfg().getOption()) {
                    optionList.add(bean.getName());
                }
                // The option set's name picks the filter key. Names other than these two leave
                // optionMode unchanged.
                switch (typeCfg.getOption_cfg().getName()) {
                    case "连线方式":
                        optionMode = FilterKey.ATTACHMENT_MODE.value();
                        break;
                    case "辅导方式":
                        optionMode = FilterKey.TUTORING_MODE.value();
                        break;
                }

                // A radio flag of 1 allows one choice; any other value allows several.
                if (typeCfg.getOption_cfg().getRadio() == 1) {
                    selectMode = SelectionMode.SINGLE.value();
                } else {
                    selectMode = SelectionMode.MULTI.value();
                }

                mTvOptionTitle.setText(typeCfg.getOption_cfg().getName());
            }
            // The hint always shows the first option's name, in both the radio and the chooser
            // branch.
            mTvOption.setHint(typeCfg.getOption_cfg().getOption().get(0).getName());
            if (serviceBean != null) {
                mode = serviceBean.getMode();
                // CfgUtils maps the stored mode to option positions, and their names are joined
                // with a trailing space. Indexes [0, 2] over options A, B, C give "A C ".
                List<Integer> indexList = CfgUtils.getOptionIndexes(typeCfg.getId(), serviceBean.getMode());
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < typeCfg.getOption_cfg().getOption().size(); i++) {
                    if (indexList.contains(i)) {
                        builder.append(typeCfg.getOption_cfg().getOption().get(i).getName());
                        builder.append(" ");
                    }
                }
                mTvOption.setText(builder.toString());
            } else {
                // A new service starts with the first option's id, not its position, as mode.
                mode = typeCfg.getOption_cfg().getOption().get(0).getId();
                mTvOption.setText(typeCfg.getOption_cfg().getOption().get(0).getName());
            }

        } else {
            mLlServiceMethod.setVisibility(View.GONE);
        }

        if (typeCfg.getDuration() != null && typeCfg.getDuration().size() > 0) {
            mLlServiceDuration.setVisibility(View.VISIBLE);
            if (serviceBean == null) {
                // A new service defaults to the first duration entry, stored as 1.
                durationValue = 1;
                mTvServiceDuration.setText(typeCfg.getDuration().get(0));
            } else {
                durationValue = serviceBean.getDuration();
                // Converts the stored 1-based duration to a list index. A duration of 2 shows
                // get(1), and 0 is treated like 1.
                mTvServiceDuration.setText(typeCfg.getDuration().get(serviceBean.getDuration() == 0 ? 0 : serviceBean.getDuration() - 1));
            }
        } else {
            mLlServiceDuration.setVisibility(View.GONE);
        }

        //套餐
        if ("小秘书".equals(typeCfg.getName())) {
            mLlPackage.setVisibility(View.VISIBLE);
        } else {
            mLlPackage.setVisibility(View.GONE);
        }

        // Cleared first so that repeated calls do not stack price keys.
        priceList.clear();
        priceList.addAll(typeCfg.getPrice());

        //带出subtype
        if (typeCfg.getSub_id().size() == 1) {
            subTypeId = typeCfg.getSub_id().get(0);
        }
        //如果传递了修改对象，要显示数据
        if (serviceBean != null) {
            subTypeId = serviceBean.getSub_type();
        }

        if (subTypeCfg != null) {
            subTypeCfg.getId();
        }

        // Per-type rows. Most cases follow one pattern: fill optionList, set the row title and
        // hint, set selection and filter modes, then restore desc from serviceBean or else from
        // editArgs.desc.
        switch (typeCfg.getId()) {
            case 44:
                mLlCustom2.setVisibility(View.VISIBLE);
                mTvCustomTitle2.setText("设计项目");
                optionList = new ArrayList<>();
                // Copies the config list. The hint then reads its first entry, so an empty list
                // would throw IndexOutOfBoundsException.
                optionList.addAll(LocalManger.mBaseCfgBean.getItCfg());
                mTvCustom2.setHint("如：" + optionList.get(0));
                mIvNext2.setVisibility(View.VISIBLE);
                selectMode = SelectionMode.MULTI.value();
                optionMode = FilterKey.DEFAULT.value();
                if (serviceBean != null) {
                    desc = serviceBean.getDesc();
                    mTvCustom2.setText(desc);
                } else if (!TextUtils.isEmpty(editArgs.desc)) {
                    desc = editArgs.desc;
                    mTvCustom2.setText(desc);
                }
                break;
            case 45:
                mLlCustom2.setVisibility(View.VISIBLE);
                mTvCustomTitle2.setText("设计项目");
                optionList = new ArrayList<>();
                optionList.addAll(LocalManger.mBaseCfgBean.getDesignCfg());
                mTvCustom2.setHint("如：" + optionList.get(0));
                mIvNext2.setVisibility(View.VISIBLE);
                selectMode = SelectionMode.MULTI.value();
                optionMode = FilterKey.DEFAULT.value();
                if (serviceBean != null) {
                    desc = serviceBean.getDesc();
                    mTvCustom2.setText(desc);
                } else if (!TextUtils.isEmpty(editArgs.desc)) {
                    desc = editArgs.desc;
                    mTvCustom2.setText(desc);
                }

                break;
            case 46:
                mLlCustom2.setVisibility(View.VISIBLE);
                mTvCustomTitle2.setText("服务项目");
                optionList = new ArrayList<>();
                optionList.addAll(LocalManger.mBaseCfgBean.getPrintCfg());
                mTvCustom2.setHint("如：" + optionList.get(0));
                mIvNext2.setVisibility(View.VISIBLE);
                selectMode = SelectionMode.MULTI.value();
                optionMode = FilterKey.DEFAULT.value();
                if (serviceBean != null) {
                    desc = serviceBean.getDesc();
                    mTvCustom2.setText(desc);
                } else if (!TextUtils.isEmpty(editArgs.desc)) {
                    desc = editArgs.desc;
                    mTvCustom2.setText(desc);
                }

                break;
            case 24:
                mLlCustom2.setVisibility(View.VISIBLE);
                mTvCustomTitle2.setText("服务领域");
                mTvCustom2.setHint("添加服务领域");
                mIvNext2.setVisibility(View.GONE);
                // Here optionList is the config list object itself, not a copy, and the arrow is
                // hidden.
                optionList = LocalManger.mBaseCfgBean.getBossCfg();
                selectMode = SelectionMode.MULTI.value();
                optionMode = FilterKey.BOSS.value();
                if (serviceBean != null) {
                    desc = serviceBean.getDesc();
                    mTvCustom2.setText(desc);
                } else if (!TextUtils.isEmpty(editArgs.desc)) {
                    desc = editArgs.desc;
                    mTvCustom2.setText(desc);
                }

                break;
            case 23:
                mLlCustom2.setVisibility(View.VISIBLE);
                mTvCustomTitle2.setText("模特项目");
                mTvCustom2.setHint("添加模特项目");
                mIvNext2.setVisibility(View.GONE);
                optionList = LocalManger.mBaseCfgBean.getModelCfg();
                selectMode = SelectionMode.MULTI.value();
                optionMode = FilterKey.MODEL.value();
                if (serviceBean != null) {
                    desc = serviceBean.getDesc();
                    mTvCustom2.setText(desc);
                } else if (!TextUtils.isEmpty(editArgs.desc)) {
                    desc = editArgs.desc;
                    mTvCustom2.setText(desc);
                }

                break;
            case 37:
                mLlSubtype.setVisibility(View.VISIBLE);
                mTvSubtypeTitle.setText("专家类别");
                // Keeps the config sub-types whose ids are listed in typeCfg, preserving config
                // order. The hint below needs at least one match.
                for (SubTypeCfgBean bean : LocalManger.mBaseCfgBean.getSubTypeCfg()) {
                    if (typeCfg.getSub_id().contains(bean.getId())) {
                        subTypeList.add(bean);
                    }
                }
                mTvSubtype.setHint("如：" + subTypeList.get(0).getName());
                mLlDesc.setVisibility(View.VISIBLE);
                mTvDescTitle.setText("解答问题");
                mTvDesc.setHint(subTypeList.get(0).getDesc());
                if (serviceBean != null) {
                    mTvSubtype.setText(CfgUtils.getSubTypeName(serviceBean.getSub_type()));
                    // When editing, the desc row shows the stored sub-type's description. Later
                    // picks update it at REQUEST_SUBTYPE.
                    mTvDesc.setText(CfgUtils.findSubTypeById(serviceBean.getSub_type()).getDesc());
                }
                break;
            case 31:
                mLlSubtype.setVisibility(View.VISIBLE);
                mTvSubtypeTitle.setText("玩家项目");
                for (SubTypeCfgBean bean : LocalManger.mBaseCfgBean.getSubTypeCfg()) {
                    if (typeCfg.getSub_id().contains(bean.getId())) {
                        subTypeList.add(bean);
                    }
                }
                // The hint joins the first two sub-type names with "|", so this type needs at
                // least two matching sub-types.
                mTvSubtype.setHint("如：" + subTypeList.get(0).getName() + "|" + subTypeList.get(1).getName());
                if (serviceBean != null) {
                    mTvSubtype.setText(CfgUtils.getSubTypeName(serviceBean.getSub_type()));
                }
                mLlCustom.setVisibility(View.VISIBLE);
                mTvCustomTitle.setText("擅长游戏");
                mEtCustom.setHint("+添加擅长游戏");
                if (serviceBean != null) {
                    desc = serviceBean.getDesc();
                    mEtCustom.setText(desc);
                } else if (!TextUtils.isEmpty(editArgs.desc)) {
                    desc = editArgs.desc;
                    mEtCustom.setText(desc);
                }

                break;
            case 27:
            case 34:
            case 35:
            case 38:
            case 40:
                mLlSubtype.setVisibility(View.VISIBLE);
                mTvSubtypeTitle.setText(typeCfg.getName() + "项目");
                for (SubTypeCfgBean bean : LocalManger.mBaseCfgBean.getSubTypeCfg()) {
                    if (typeCfg.getSub_id().contains(bean.getId())) {
                        subTypeList.add(bean);
                    }
                }
                mTvSubtype.setHint("如：" + subTypeList.get(0).getName() + "|" + subTypeList.get(1).getName());
                if (serviceBean != null) {
                    mTvSubtype.setText(CfgUtils.getSubTypeName(serviceBean.getSub_type()));
                }
                break;
            case 42:
            case 43:
            case 47:
            case 48:
                mLlSubtype.setVisibility(View.VISIBLE);
                mTvSubtypeTitle.setText("服务项目");
                optionList = new ArrayList<>();
                for (SubTypeCfgBean bean : LocalManger.mBaseCfgBean.getSubTypeCfg()) {
                    if (typeCfg.getSub_id().contains(bean.getId())) {
                        subTypeList.add(bean);
                    }
                }
                // Here the sub-type names also fill optionList, so the hint shows the first
                // sub-type name.
                for (SubTypeCfgBean bean : subTypeList) {
                    optionList.add(bean.getName());
                }
                mTvSubtype.setHint("如：" + optionList.get(0));
                if (serviceBean != null) {
                    mTvSubtype.setText(CfgUtils.getSubTypeName(serviceBean.getSub_type()));
                }
                break;
            case 41:
                mLlSubtype.setVisibility(View.VISIBLE);
                mTvSubtypeTitle.setText(typeCfg.getName() + "项目");
                for (SubTypeCfgBean bean : LocalManger.mBaseCfgBean.getSubTypeCfg()) {
                    if (typeCfg.getSub_id().contains(bean.getId())) {
                        subTypeList.add(bean);
                    }
                }
                mTvSubtype.setHint("如：" + subTypeList.get(0).getName() + "|" + subTypeList.get(1).getName());
                if (serviceBean != null) {
                    mTvSubtype.setText(CfgUtils.getSubTypeName(serviceBean.getSub_type()));
                }

                // Type 41 shows both a sub-type row and a single-choice subject row.
                // checkAndSaveService also requires a student target for it.
                mLlCustom2.setVisibility(View.VISIBLE);
                mTvCustomTitle2.setText("辅导项目");
                optionList = new ArrayList<>();
                optionList.addAll(LocalManger.mBaseCfgBean.getSubjectCfg());
                mTvCustom2.setHint("如：" + optionList.get(0));
                mIvNext2.setVisibility(View.VISIBLE);
                selectMode = SelectionMode.SINGLE.value();
                optionMode = FilterKey.DEFAULT.value();
                if (serviceBean != null) {
                    desc = serviceBean.getDesc();
                    mTvCustom2.setText(desc);
                } else if (!TextUtils.isEmpty(editArgs.desc)) {
                    desc = editArgs.desc;
                    mTvCustom2.setText(desc);
                }
                break;
            case 21:
                mLlCustom2.setVisibility(View.VISIBLE);
                mTvCustomTitle2.setText("服务领域");
                mTvCustom2.setHint("添加服务领域");
                mIvNext2.setVisibility(View.GONE);
                optionList = LocalManger.mBaseCfgBean.getLawCfg();
                selectMode = SelectionMode.MULTI.value();
                optionMode = FilterKey.LAW.value();

                // The service-method row is fixed text with no arrow, so it offers no choice.
                mLlCustom3.setVisibility(View.VISIBLE);
                mIvNext3.setVisibility(View.GONE);
                mTvCustomTitle3.setText("服务方式");
                mTvCustom3.setText("见面咨询或电话咨询");

                if (serviceBean != null) {
                    desc = serviceBean.getDesc();
                    mTvCustom2.setText(desc);
                } else if (!TextUtils.isEmpty(editArgs.desc)) {
                    desc = editArgs.desc;
                    mTvCustom2.setText(desc);
                }

                break;
            case 36:
                mLlCustom2.setVisibility(View.VISIBLE);
                mTvCustomTitle2.setText("擅长领域");
                optionList = new ArrayList<>();
                optionList.addAll(LocalManger.mBaseCfgBean.getLawCfg());
                mTvCustom2.setHint("如：" + optionList.get(0));
                mIvNext2.setVisibility(View.VISIBLE);
                selectMode = SelectionMode.MULTI.value();
                optionMode = FilterKey.DEFAULT.value();
                if (serviceBean != null) {
                    desc = serviceBean.getDesc();
                    mTvCustom2.setText(desc);
                } else if (!TextUtils.isEmpty(editArgs.desc)) {
                    desc = editArgs.desc;
                    mTvCustom2.setText(desc);
                }
                mLlDesc.setVisibility(View.VISIBLE);
                mTvDescTitle.setText("服务方式");
                mTvDesc.setText("见面咨询或电话咨询");
                break;
            case 29:
                mLlDesc.setVisibility(View.VISIBLE);
                mTvDescTitle.setText("服务项目");
                mTvDesc.setText("应约到KTV提供练歌服务");
                break;
            case 30:
                mLlDesc.setVisibility(View.VISIBLE);
                mTvDescTitle.setText("服务项目");
                mTvDesc.setText("应约到影院欣赏最新大片");
                break;
            case 20:
                // The teacher-job row writes desc through the two pickers. Only a non-empty stored
                // desc is restored.
                mLlTeacherJob.setVisibility(View.VISIBLE);
                mTvTeacherJob.setHint("+添加师傅职业");
                if (serviceBean != null && !TextUtils.isEmpty(serviceBean.getDesc())) {
                    desc = serviceBean.getDesc();
                    mTvTeacherJob.setText(desc);
                }
                mLlCustom3.setVisibility(View.VISIBLE);
                mIvNext3.setVisibility(View.GONE);
                mTvCustomTitle3.setText("服务套餐");
                mTvCustom3.setText("10节课");
                // This unit stays for type 20, because the single-price branch below skips its own
                // unit text for type 20.
                mTvUnit.setText("元/10节课");
                break;
            case 39:
                mLlCustom2.setVisibility(View.VISIBLE);
                mTvCustomTitle2.setText("维修项目");
                optionList = new ArrayList<>();
                optionList.addAll(LocalManger.mBaseCfgBean.getRepairCfg());
                mTvCustom2.setHint("如：" + optionList.get(0));
                mIvNext2.setVisibility(View.VISIBLE);
                selectMode = SelectionMode.MULTI.value();
                optionMode = FilterKey.DEFAULT.value();
                if (serviceBean != null) {
                    desc = serviceBean.getDesc();
                    mTvCustom2.setText(desc);
                } else if (!TextUtils.isEmpty(editArgs.desc)) {
                    desc = editArgs.desc;
                    mTvCustom2.setText(desc);
                }
                break;
            case 33:
                mLlSubtype.setVisibility(View.VISIBLE);
                mTvSubtypeTitle.setText("表演项目");
                for (SubTypeCfgBean bean : LocalManger.mBaseCfgBean.getSubTypeCfg()) {
                    if (typeCfg.getSub_id().contains(bean.getId())) {
                        subTypeList.add(bean);
                    }
                }
                mTvSubtype.setHint("如：" + subTypeList.get(0).getName() + "|" + subTypeList.get(1).getName());
                if (serviceBean != null) {
                    mTvSubtype.setText(CfgUtils.getSubTypeName(serviceBean.getSub_type()));
                }
                mLlDesc.setVisibility(View.VISIBLE);
                mTvDescTitle.setText("表演场景");
                mTvDesc.setText("年会、庆典、婚礼、生日、商务等");
                break;
            case 11:
                mLlCustom.setVisibility(View.VISIBLE);
                mTvCustomTitle.setText("代练项目");
                mEtCustom.setHint("+添加擅长游戏");
                if (serviceBean != null) {
                    desc = serviceBean.getDesc();
                    mEtCustom.setText(desc);
                } else if (!TextUtils.isEmpty(editArgs.desc)) {
                    desc = editArgs.desc;
                    mEtCustom.setText(desc);
                }
                break;
            case 26:
                mLlCustom2.setVisibility(View.VISIBLE);
                mTvCustomTitle2.setText("声优项目");
                optionList = new ArrayList<>();
                optionList.addAll(LocalManger.mBaseCfgBean.getSoundCfg());
                mTvCustom2.setHint("如：" + optionList.get(0));
                mIvNext2.setVisibility(View.VISIBLE);
                selectMode = SelectionMode.MULTI.value();
                optionMode = FilterKey.DEFAULT.value();
                if (serviceBean != null) {
                    desc = serviceBean.getDesc();
                    mTvCustom2.setText(desc);
                } else if (!TextUtils.isEmpty(editArgs.desc)) {
                    desc = editArgs.desc;
                    mTvCustom2.setText(desc);
                }
                mLlDesc.setVisibility(View.VISIBLE);
                mTvDescTitle.setText("服务方式");
                mTvDesc.setText("通过电话或视频提供优质服务");
                break;
            case 28:
                mLlCustom2.setVisibility(View.VISIBLE);
                mTvCustomTitle2.setText("陪练项目");
                optionList = new ArrayList<>();
                optionList.addAll(LocalManger.mBaseCfgBean.getSportCfg());
                mTvCustom2.setHint("如：" + LocalManger.mBaseCfgBean.getSportCfg().get(0));
                mIvNext2.setVisibility(View.VISIBLE);
                selectMode = SelectionMode.MULTI.value();
                optionMode = FilterKey.DEFAULT.value();

                if (serviceBean != null) {
                    desc = serviceBean.getDesc();
                    mTvCustom2.setText(desc);
                } else if (!TextUtils.isEmpty(editArgs.desc)) {
                    desc = editArgs.desc;
                    mTvCustom2.setText(desc);
                }
                break;
            case 12:
                mLlCustom2.setVisibility(View.VISIBLE);
                optionList = new ArrayList<>();
                mIvNext2.setVisibility(View.GONE);
                optionList.addAll(LocalManger.mBaseCfgBean.getSportCfg());
                optionMode = FilterKey.SPORT.value();
                selectMode = SelectionMode.MULTI.value();
                mTvCustomTitle2.setText("陪练项目");
                mTvCustom2.setHint("添加陪练项目");
                if (serviceBean != null) {
                    desc = serviceBean.getDesc();
                    mTvCustom2.setText(desc);
                } else if (!TextUtils.isEmpty(editArgs.desc)) {
                    desc = editArgs.desc;
                    mTvCustom2.setText(desc);
                }
                break;
            case 14:
                mLlCustom2.setVisibility(View.VISIBLE);
                mTvCustomTitle2.setText("服务项目");
                mTvCustom2.setHint("添加服务项目");
                mIvNext2.setVisibility(View.GONE);
                // The art type lists artist config entries with the ART filter key.
                optionList = LocalManger.mBaseCfgBean.getArtistCfg();
                selectMode = SelectionMode.MULTI.value();
                optionMode = FilterKey.ART.value();
                if (serviceBean != null) {
                    desc = serviceBean.getDesc();
                    // The label shows sub-type names derived from the stored sub-type, while desc
                    // keeps the stored description, so the shown text and the value sent can
                    // differ.
                    String subtypenames = CfgUtils.getSubTypeNames(String.valueOf(serviceBean.getSub_type()));
                    mTvCustom2.setText(subtypenames);
                }
                break;
            default:
                break;
        }

        // The target row is multi-select over the service_target list, with the STUDENT_TARGET
        // filter key.
        if (typeCfg.getHas_target() == 1) {
            mLlTarget.setVisibility(View.VISIBLE);
            targetList = new ArrayList<>();
            mTvTargetTitle.setText("学生类别");
            targetSelectMode = SelectionMode.MULTI.value();
            targetMode = FilterKey.STUDENT_TARGET.value();
            targetList.addAll(LocalManger.mBaseCfgBean.getService_target());
            if (serviceBean == null) {
                targetValue = 0;
                mTvTarget.setHint("请选择");
            } else {
                StringBuilder builder = new StringBuilder();
                targetValue = serviceBean.getTarget();
                // The stored target is decoded into list positions by CfgUtils, and each
                // position's name is appended with a trailing space.
                List<Integer> list = CfgUtils.getServiceTargetIndexes(targetValue);
                for (int i = 0; i < list.size(); i++) {
                    builder.append(LocalManger.mBaseCfgBean.getService_target().get(list.get(i)));
                    builder.append(" ");
                }
                mTvTarget.setText(builder.toString());
            }
        }

        //默认面议不展示、面议不传值
        if (priceList == null || priceList.size() == 0 || subTypeId == 98 || (serviceBean != null && serviceBean.getSub_type() == 98)) {
            // The negotiable case also hides the unit and the arrow, since there is nothing to
            // pick.
            mTvPrice.setText("面议");
            mTvUnit.setVisibility(View.GONE);
            mIvPriceNext.setVisibility(View.GONE);
            // 面议 still sends a price: a default PriceTypeReq serialized once here. checkAndSaveService
            // skips all price checks when the text reads 面议.
            priceJson = new Gson().toJson(new PriceTypeReq());
        } else {
            Gson gson = new Gson();
            // A single price type is typed in directly, in the unit given by that key.
            if (priceList.size() == 1) {  //在编辑里面，只能改填
                mTvPrice.setFocusable(true);
                mTvPrice.setFocusableInTouchMode(true);
                mTvPrice.setCursorVisible(true);
                mTvUnit.setVisibility(View.VISIBLE);
                mIvPriceNext.setVisibility(View.GONE);
                mTvPrice.setHint("+服务价格");
                if (typeCfg.getId() != 20) {
                    // The unit comes from the single price key's label. For type 33 the switch
                    // below replaces it, so a key of "hour" still shows 元/场.
                    mTvUnit.setText("元/" + CfgUtils.toPriceLabel(priceList.get(0)));
                }

                switch (typeCfg.getId()) {
                    case 33:
                        mTvUnit.setText("元/场");
                        break;
                    case 41:
                    case 48:
                        mTvUnit.setText("元/节课");
                        break;
                }

                if (serviceBean != null) {
                    // Backslashes are stripped from the stored price before Gson parses it.
                    priceJson = serviceBean.getPrice().replace("\\", "");
                    priceReq = gson.fromJson(priceJson, PriceTypeReq.class);
                    // The single-price field is editable, so it shows only the bare amount. That
                    // keeps the 元 check in checkAndSaveService false until the user retypes it.
                    mTvPrice.setText(priceReq.getPrice());
                }
            } else {
                mTvUnit.setVisibility(View.GONE);
                mIvPriceNext.setVisibility(View.VISIBLE);
                // With several price types, tapping the price opens ChargeStandardActivity with
                // the keys, and the JSON it returns arrives at REQUEST_PRICE.
                mTvPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // For the types named 到家 and 维修 the tap does nothing, so their price stays
                        // as shown.
                        if (typeCfg.getName().equals("到家") || typeCfg.getName().equals("维修")) {
                            return;
                        }
                        Intent intent = new Intent(EditServiceActivity.this, ChargeStandardActivity.class);
                        intent.putStringArrayListExtra("price", priceList);
                        if (serviceBean != null) {
                            // The raw stored price string is passed, backslashes included, as the
                            // starting value.
                            intent.putExtra("before_price", serviceBean.getPrice());
                        }
                        startActivityForResult(intent, REQUEST_PRICE);
                    }
                });
                if (serviceBean != null) {
                    priceJson = serviceBean.getPrice().replace("\\", "");
                    priceReq = gson.fromJson(priceJson, PriceTypeReq.class);
                    mTvPrice.setText(priceReq.toString());
                }
            }
        }
    }


    /**
     * 校验填写的内容，通过后提交服务
     */
    private void checkAndSaveService() {
        if (subTypeId == 0) {
            showToast("请选择服务项目");
            return;
        }

        // Type 41 needs a student target. The general has_target check further down covers other
        // types.
        if (typeCfg.getId() == 41 && targetValue == 0) {
            showToast("请选择学生类别");
            return;
        }

        // Both custom rows share desc, so a visible row passes as long as any path has filled
        // desc.
        if (mLlCustom.getVisibility() == View.VISIBLE && TextUtils.isEmpty(desc)) {
            showToast("请输入" + mTvCustomTitle.getText().toString());
            return;
        }
        if (mLlCustom2.getVisibility() == View.VISIBLE && TextUtils.isEmpty(desc)) {
            showToast("请选择" + mTvCustomTitle2.getText().toString());
            return;
        }

        //车型
        if (typeCfg.getIs_car().equals("1") && mRbMethod02.isChecked()) {
            modeDesc = mEtModelDesc.getText().toString();
            if (TextUtils.isEmpty(modeDesc)) {
                showToast("请输入车型");
                return;
            }
        }

        // The group-size title marks the group-size case; an empty or zero entry is rejected. For
        // any second-method input, modeDesc takes the field text.
        if (mRbMethod02.isChecked()) {
            if (mTvModelDescTitle.getText().toString().equals("组合人数")
                    && (TextUtils.isEmpty(mEtModelDesc.getText().toString().trim()) || Integer.parseInt(mEtModelDesc.getText().toString()) == 0)) {
                showToast("请输入组合人数");
                return;
            }
            modeDesc = mEtModelDesc.getText().toString();
        }

        if (typeCfg.getHas_target() == 1 && targetValue == 0) {
            showToast("请选择学生类别");
            return;
        }

        // If durations exist and none was picked, the first entry (value 1) is sent.
        if (typeCfg.getDuration() != null && typeCfg.getDuration().size() > 0) {  //如果服务时长有数据，但是没有选择
            if (durationValue == 0) {
                durationValue = 1;
            }
        }

        String price = mTvPrice.getText().toString();
        // A negotiable price skips every price check and sends the default JSON set in
        // refreshData.
        if (!price.equals("面议")) {
            if (priceList.size() == 1) {
                if (TextUtils.isEmpty(price)) {
                    showToast("请设置价格");
                    return;
                } else {
                    // Text containing 元 is taken as already formatted, so the existing priceJson
                    // is kept. Otherwise the typed amount goes into the setter named by the single
                    // key; for key "hour" and text "80", setHour("80") is serialized. A key
                    // outside these five leaves the request empty.
                    if (!price.contains("元")) {
                        PriceTypeReq req = new PriceTypeReq();
                        String type = priceList.get(0);
                        switch (type) {
                            case "one":
                                req.setOne(price);
                                break;
                            case "hour":
                                req.setHour(price);
                                break;
                            case "half_day":
                                req.setHalf_day(price);
                                break;
                            case "day":
                                req.setDay(price);
                                break;
                            case "month":
                                req.setMonth(price);
                                break;
                        }
                        priceJson = new Gson().toJson(req);
                    }
                }
            } else {
                // With several price types, only a priceJson from the chooser or the stored
                // service counts as set.
                if (TextUtils.isEmpty(priceJson)) {
                    showToast("请设置价格");
                    return;
                }
            }
        }
        saveService();
    }


    @Override
    protected void onDestroy() {
        // Undoes the registration made in initViews.
        MyApplication.removeActivity(this);
        super.onDestroy();
    }


    /**
     * 选择时长
     */
    private void showDurationPicker() {
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the chosen position in the duration list, shown as the label.
                mTvServiceDuration.setText(typeCfg.getDuration().get(options1));
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View view) {
                TextView tvFinish = (TextView) view.findViewById(R.id.tv_finish);
                ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData is called before dismiss so that the selection reaches
                        // onOptionsSelect.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
            }
        }).setOutSideCancelable(false).build();

        pickerView.setPicker(typeCfg.getDuration());
        pickerView.show();

    }

    /**
     * 选择职业
     */
    private void showProfessionPicker() {
        new OnePickerDialog(this, new ArrayWheelAdapter<String>(this, professionList), new OnePickerDialog.onSelectListener() {
            @Override
            public void onSelect(AbstractWheelTextAdapter adapter, int position) {
                desc = professionList.get(position);
                mTvTeacherJob.setText(desc);
            }
        }).show();
    }

    /**
     * 按分组选择师傅职业
     */
    private void showTeacherJobPicker() {
        new TeacherJobPickerDialog(this, teacherGroups, null, null, new TeacherJobPickerDialog.onCityPickedListener() {
            @Override
            public void onPicked(TeacherGroup selectedGroup, TeacherChild selectedChild) {
                // The chosen job is stored in desc and shown in the label.
                desc = selectedChild.getName();
                mTvTeacherJob.setText(desc);
            }
        }).show();
    }


    /**
     * 发布或修改服务
     */
    private void saveService() {
        showLoadingDialog(true);
        UserApi api = RetrofitFactory.getInstance().create(UserApi.class);
        if (editType == 0) {  //创建
            RxUtils.applySchedulers(api.AddService(null, typeCfg.getId(), String.valueOf(subTypeId), null, priceJson, mode,
                    desc, DeviceInfo.getInstance().getLatitude(this), DeviceInfo.getInstance().getLongitude(this), modeDesc, serviceTimeValue, durationValue, targetValue,
                    null, 0, null, ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2), this).subscribe(new ResultSubscriber<AddServiceResp>(this) {
                @Override
                public void onSuccess(AddServiceResp response) {
                    showLoadingDialog(false);
                    // Code 0 is success and code 1 means this type was already published. Other
                    // codes only hide the loading dialog.
                    if (editType == 0 && response.getCode() == 0) {
                        showToast("发布成功");
                        // Posts a DynamicRefreshEvent, then closes the registered activities and
                        // this screen.
                        BusManager.getInstance().post(new DynamicRefreshEvent());
                        MyApplication.finishAllActivities();
                        finish();
                    } else if (response.getCode() == 1) {
                        showToast("该类型服务你已发布过!");
                    }
                }

                @Override
                public void onFailure(String message) {
                    showLoadingDialog(false);
                    showToast(message);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // The loading dialog is also hidden on completion, so every outcome clears it.
                    showLoadingDialog(false);
                }
            });
        } else {  //编辑
            RxUtils.applySchedulers(api.EditService(null, serviceBean.getType(), subTypeId, null, priceJson, mode,
                    desc, DeviceInfo.getInstance().getLatitude(this), DeviceInfo.getInstance().getLongitude(this), modeDesc, serviceTimeValue, durationValue, targetValue,
                    null, 0, null, serviceBean.getId(), ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2), this).subscribe(new ResultSubscriber<ApiResponse>(this) {
                @Override
                public void onSuccess(ApiResponse response) {
                    showLoadingDialog(false);
                    //重新赋值
                    serviceBean.setPrice(priceJson);
                    serviceBean.setMode(mode);
                    serviceBean.setDesc(desc);
                    serviceBean.setLat(DeviceInfo.getInstance().getLatitude(EditServiceActivity.this));
                    serviceBean.setLng(DeviceInfo.getInstance().getLongitude(EditServiceActivity.this));
                    serviceBean.setMode_desc(modeDesc);
                    serviceBean.setService_time(serviceTimeValue);
                    serviceBean.setDuration(durationValue);
                    serviceBean.setTarget(targetValue);
                    Intent data = getIntent();
                    data.putExtra("serviceListBean", serviceBean);
                    setResult(RESULT_OK, data);
                    showToast("修改成功");
                    finish();
                }

                @Override
                public void onFailure(String message) {
                    showLoadingDialog(false);
                    showToast(message);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    showLoadingDialog(false);
                }
            });
        }
    }


    /**
     * Arguments for this screen, passed as a Serializable extra under "bundleKey". first_type
     * picks the type in create mode, type tells create from edit, serviceListBean is the service
     * being edited, and desc seeds the text rows when there is no stored service.
     */
    public static class ServiceEditArgs implements Serializable {
        public int first_type;
        public int type;
        public ServiceListBean serviceListBean;
        public String desc;


    }
}
