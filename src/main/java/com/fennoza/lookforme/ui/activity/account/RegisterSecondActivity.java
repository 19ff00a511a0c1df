/*
 * Collects the second registration step: a nickname, a city chosen from a picker, and a gender.
 * These are forwarded, together with the mobile, password, code and recommend phone read from the
 * incoming intent, to MyApplication.startPerfectInfoActivity. A click on the address view opens
 * the picker at once when provinceList is already filled. Otherwise it first runs
 * LoadProvincesTask to build the list from LocalManger.mBaseCfgBean, and the task opens the picker
 * when it finishes. Picker callbacks write province, city and cityId, and validateAndNext reads
 * the text views and gender when the next view is clicked.
 */
package com.fennoza.lookforme.ui.activity.account;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.citypicker.CityPickerDialog;
import com.fennoza.lookforme.citypicker.Util;
import com.fennoza.lookforme.citypicker.address.City;
import com.fennoza.lookforme.citypicker.address.County;
import com.fennoza.lookforme.citypicker.address.Province;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.model.BaseCfgBean;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class RegisterSecondActivity extends LFMBaseActivity {


    @BindView(R.id.et_nike_name)
    EditText mEtNikeName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rb_women)
    RadioButton mRbWomen;
    @BindView(R.id.rb_man)
    RadioButton mRbMan;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    /**
     * Read from the intent extra "bundleKey" in initBeforeLayout. validateAndNext reads its fields,
     * so the starting intent must carry it.
     */
    private RegisterForm registerForm;
    /**
     * 性别  1为男  2为女
     */
    private int gender = 0;


    /**
     * Hold the latest picker result and are passed back into CityPickerDialog as its starting
     * selection, so reopening the picker shows the previous choice.
     */
    private Province province;
    private City city;

    /**
     * Filled by LoadProvincesTask. Whether it is empty decides if an address click loads data
     * first or opens the picker directly.
     */
    private ArrayList<Province> provinceList = new ArrayList<Province>();
    /**
     * Area id of the picked city, parsed back from City.getAreaId. It stays 0 until a pick that
     * includes a city.
     */
    private int cityId;

    @Override
    protected void onPostCreateHook() {
        showNotice("注册", true);
    }

    @Override
    protected void initBeforeLayout() {
        registerForm = (RegisterForm) getIntent().getSerializableExtra("bundleKey");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_second;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Paired with removeActivity in onDestroy, so every instance added to MyApplication's list
        // is also taken out of it.
        MyApplication.addActivity(this);
    }


    @OnClick({R.id.rb_man, R.id.rb_women, R.id.tv_address, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_man:
                gender = 1;
                break;
            case R.id.rb_women:
                gender = 2;

                break;
            case R.id.tv_address:
                // A non-empty list means an earlier load already ran. Running the task again would
                // append a second copy of every province to the same list.
                if (provinceList.size() > 0) {
                    showCityPicker();
                } else {
                    // The Integer argument reaches loadProvinces through doInBackground but is
                    // never read there.
                    new LoadProvincesTask(RegisterSecondActivity.this).execute(new Integer[]{0});
                }
                break;
            case R.id.tv_next:
                validateAndNext();
                break;
        }
    }


    private void validateAndNext() {


        // Checks run in the order nickname, address, gender. The first one that fails shows its
        // toast and returns, so each tap gives at most one message.
        String nikeName = mEtNikeName.getText().toString();
        String address = mTvAddress.getText().toString();

        if (TextUtils.isEmpty(nikeName)) {
            showToast("请输入昵称或姓名");
            return;
        }

        if (TextUtils.isEmpty(address)) {
            showToast("请选择地区");
            return;
        }
        // 0 means no radio button has been clicked yet, because only onViewClicked sets gender to
        // 1 or 2.
        if (gender == 0) {

            showToast("请选择性别");
            return;

        }

        // registerForm must be non-null here, since its four fields are read directly.
        MyApplication.startPerfectInfoActivity(RegisterSecondActivity.this, registerForm.mobile, registerForm.pwd, registerForm.code, registerForm.recommendPhone, nikeName, address, cityId, gender);


    }


    // 显示地址选择对话框
    private void showCityPicker() {
        new CityPickerDialog(RegisterSecondActivity.this, provinceList, province, city, null, new CityPickerDialog.onCityPickedListener() {
            @Override
            public void onPicked(Province selectProvince, City selectCity, County selectCounty) {
                // Each part that is present adds its name plus a space. For example, province "A"
                // with city "B" gives "A B ". If getAreaName returns null, concatenation yields
                // the text "null", which the replace then removes.
                String address = ((selectProvince != null) ? selectProvince
                        .getAreaName() + " " : "")
                        + ((selectCity != null) ? selectCity.getAreaName() + " "
                        : "");

                address = address.replace("null", "");

                province = selectProvince;
                city = selectCity;
                // A pick without a city still overwrites province and city, but it leaves the
                // address text and cityId unchanged.
                if (city != null) {
                    mTvAddress.setText(address);
                    // Area ids are built with String.valueOf of an int in loadProvinces, so they
                    // parse back into the same number.
                    cityId = Integer.parseInt(city.getAreaId());
                }
            }
        }).show();

    }

    @Override
    protected void onDestroy() {
        MyApplication.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Serializable so the previous screen can pass it as the "bundleKey" intent extra.
     */
    public static class RegisterForm implements Serializable {

        public String mobile;
        public String pwd;
        public String code;
        public String recommendPhone;


    }


    /**
     * Runs loadProvinces on a background thread. A loading dialog is shown from onPreExecute until
     * onLoadFinished dismisses it on the UI thread.
     */
    private class LoadProvincesTask extends AsyncTask<Integer, Object, Object> {
        Context context;
        Dialog loadingDialog;

        protected Object doInBackground(Integer... params) {
            return this.loadProvinces(params);
        }

        protected void onPostExecute(Object result) {
            this.onLoadFinished((Boolean) result);
        }

        // 未选地区时初始化地区选择器
        public LoadProvincesTask(Context context) {
            this.context = context;
            // Created in the constructor, which runs on the calling UI thread, and shown only once
            // execute triggers onPreExecute.
            loadingDialog = Util.createLoadingDialog(context, "请稍等...", true, 0);

        }

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
        }

        protected void onLoadFinished(Boolean result) {
            loadingDialog.dismiss();
            // The outcome is judged by provinceList size, not by the Boolean result, so any
            // province added counts as success.
            if (provinceList.size() > 0) {
                showCityPicker();
            } else {
                Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
            }
        }

        protected Boolean loadProvinces(Integer... params) {
            // For each configured province, the whole city list is scanned and every city whose
            // pid equals the province id is attached. For example, a province with id 3 collects
            // each CityBean with pid 3. The work grows as provinces times cities.
            for (int num = 0; num < LocalManger.mBaseCfgBean.getProvince().size(); num++) {
                Province pro = new Province();
                pro.setAreaId(String.valueOf(LocalManger.mBaseCfgBean.getProvince().get(num).getId()));
                pro.setAreaName(LocalManger.mBaseCfgBean.getProvince().get(num).getName());
                for (BaseCfgBean.CityBean cityBean : LocalManger.mBaseCfgBean.getCity()) {
                    int pid = cityBean.getPid();
                    int cid = LocalManger.mBaseCfgBean.getProvince().get(num).getId();
                    if (pid == cid) {
                        City city = new City();
                        city.setAreaId(String.valueOf(cityBean.getId()));
                        city.setAreaName(String.valueOf(cityBean.getName()));
                        pro.getCities().add(city);
                    }
                }
                provinceList.add(pro);

                // Returns true right after the last province is added. With no provinces the loop
                // never runs and the method returns false.
                if (num == LocalManger.mBaseCfgBean.getProvince().size() - 1) {
                    return true;
                }
            }
            return false;
        }

    }


}
