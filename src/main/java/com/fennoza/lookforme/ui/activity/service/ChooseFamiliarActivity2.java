/*
 * The same five-input editor for dishes, scenic spots or games as ChooseFamiliarActivity, but
 * submitting forwards the joined items onward instead of returning a result. It reads
 * FamiliarParams from the "bundleKey" extra, derives the title and hints from familiarType, and
 * prefills from the space-separated content. initViews registers the screen with MyApplication and
 * onDestroy unregisters it. onViewClicked hands create mode, the type_id and the description to
 * MyApplication.startEditServiceActivityWithDesc, and this screen never calls finish itself.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.EditMode;
import com.fennoza.lookforme.enums.ServiceCategory;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;

import java.io.Serializable;

public class ChooseFamiliarActivity2 extends LFMBaseActivity {
    /**
     * Required: it is cast from the "bundleKey" extra and read without a null check.
     */
    private FamiliarParams bundle;
    private String titleText;
    @BindView(R.id.tv_familiar_title)
    TextView mTvFamiliarTitle;
    @BindView(R.id.et_familiar_1)
    EditText mEtFamiliar1;
    @BindView(R.id.et_familiar_2)
    EditText mEtFamiliar2;
    @BindView(R.id.et_familiar_3)
    EditText mEtFamiliar3;
    @BindView(R.id.et_familiar_4)
    EditText mEtFamiliar4;
    @BindView(R.id.et_familiar_5)
    EditText mEtFamiliar5;

    @Override
    protected void onPostCreateHook() {
        //titleText设置成对应的service
        showNotice(titleText,true);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_familiar;
    }

    @Override
    protected void initBeforeLayout() {
        bundle= (FamiliarParams) getIntent().getSerializableExtra("bundleKey");

        // titleText stays null for a familiarType other than Food, Tourism or Game, and the
        // if-chain in initViews likewise leaves the prompt and hints untouched in that case.
        if(bundle.familiarType==ServiceCategory.Food.value()){
            titleText="擅长厨艺";
        }else if(bundle.familiarType==ServiceCategory.Tourism.value()){
            titleText="旅游景点";
        }else if(bundle.familiarType==ServiceCategory.Game.value()){
            titleText="代练项目";
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registration here is paired with removeActivity in onDestroy; keep the two together if
        // either one moves.
        MyApplication.addActivity(this);
        if (bundle.familiarType==ServiceCategory.Food.value()){
            mTvFamiliarTitle.setText("添加你擅长的菜（最多5个）");
            mEtFamiliar1.setHint("+输入菜名，如：回锅肉");
            mEtFamiliar2.setHint("+输入菜名");
            mEtFamiliar3.setHint("+输入菜名");
            mEtFamiliar4.setHint("+输入菜名");
            mEtFamiliar5.setHint("+输入菜名");
        }else
         if (bundle.familiarType==ServiceCategory.Game.value()){
            mTvFamiliarTitle.setText("添加你擅长的游戏（最多选5项)");
            mEtFamiliar1.setHint("+输入游戏名，如：王者荣耀");
            mEtFamiliar2.setHint("+输入游戏名");
            mEtFamiliar3.setHint("+输入游戏名");
            mEtFamiliar4.setHint("+输入游戏名");
            mEtFamiliar5.setHint("+输入游戏名");
        }else if(bundle.familiarType==ServiceCategory.Tourism.value()){
            mTvFamiliarTitle.setText("添加你熟悉的当地景点（最多5个）");
            mEtFamiliar1.setHint("+输入景区/景点");
            mEtFamiliar2.setHint("+输入景区/景点");
            mEtFamiliar3.setHint("+输入景区/景点");
            mEtFamiliar4.setHint("+输入景区/景点");
            mEtFamiliar5.setHint("+输入景区/景点");
        }

        // The content is split on single spaces and the first five tokens fill the inputs in
        // order; "x y z" fills inputs one to three and leaves four and five showing their hints.
        if(!TextUtils.isEmpty(bundle.content)){
            String[] familiars = bundle.content.split(" ");
            for(int i=0;i<familiars.length;i++){
                switch (i){
                    case 0:
                        mEtFamiliar1.setText(familiars[0]);
                        break;
                    case 1:
                        mEtFamiliar2.setText(familiars[1]);
                        break;
                    case 2:
                        mEtFamiliar3.setText(familiars[2]);
                        break;
                    case 3:
                        mEtFamiliar4.setText(familiars[3]);
                        break;
                    case 4:
                        mEtFamiliar5.setText(familiars[4]);
                        break;
                }
            }
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        String et1=mEtFamiliar1.getText().toString();
        String et2=mEtFamiliar2.getText().toString();
        String et3=mEtFamiliar3.getText().toString();
        String et4=mEtFamiliar4.getText().toString();
        String et5=mEtFamiliar5.getText().toString();

        // Nothing is forwarded when all inputs are empty; a toast is shown and the screen stays
        // open.
        if(TextUtils.isEmpty(et1)&&TextUtils.isEmpty(et2)&&TextUtils.isEmpty(et3)&&TextUtils.isEmpty(et4)&&TextUtils.isEmpty(et5)){
            showToast("你还没有输入任何熟悉内容");
            return;
        }
        // Non-empty inputs are joined by single spaces and empty ones are skipped, e.g. empty, x,
        // y gives "x y " before the trailing space is removed.
        StringBuilder sb= new StringBuilder();
        if(!TextUtils.isEmpty(et1)){
            sb.append(et1+" ");
        }
        if(!TextUtils.isEmpty(et2)){
            sb.append(et2+" ");
        }
        if(!TextUtils.isEmpty(et3)){
            sb.append(et3+" ");
        }
        if(!TextUtils.isEmpty(et4)){
            sb.append(et4+" ");
        }
        if(!TextUtils.isEmpty(et5)){
            sb.append(et5+" ");
        }

        // At least one input added a space, so lastIndexOf finds one and the delete cannot go out
        // of range.
        sb.deleteCharAt(sb.lastIndexOf(" "));
        // Create mode and the bundle's type_id go along with the description; the fourth argument
        // is passed as null.
        MyApplication.startEditServiceActivityWithDesc(this,EditMode.Create.value(),bundle.type_id,null,sb.toString());
    }
    @Override
    protected void onDestroy() {
        // Unregistered before the base class teardown runs.
        MyApplication.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Serializable so it can travel as an Intent extra. content and familiarType work as in
     * FamiliarBundle, and type_id is forwarded to the service editor on submit.
     */
    public  static class FamiliarParams implements Serializable {
        public String content;
        public int familiarType;
        public int type_id;
        public String sub_id;
    }
}
