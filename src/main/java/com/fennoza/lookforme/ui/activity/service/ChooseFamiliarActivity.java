/*
 * Collects up to five short items the user is familiar with, such as dishes, scenic spots or
 * games, and returns them to the caller as one space-separated string. initBeforeLayout reads a
 * FamiliarBundle from the "bundleKey" extra and picks the title from its familiarType, which
 * onPostCreateHook then displays. initViews sets the matching prompt and hints and spreads the
 * bundle's earlier content over the five inputs. Submitting joins the non-empty inputs and returns
 * them under "familiar" with RESULT_OK.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennoza.lookforme.R;
import com.fennoza.lookforme.enums.ServiceCategory;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;

import java.io.Serializable;

public class ChooseFamiliarActivity extends LFMBaseActivity {
    /**
     * Read from the Intent and dereferenced without a null check, so the "bundleKey" extra is
     * required.
     */
    private FamiliarBundle bundle;
    /**
     * Stays null when familiarType matches none of Food, Tourism or Game.
     */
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
        bundle= (FamiliarBundle) getIntent().getSerializableExtra("bundleKey");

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

        // Content is split on single spaces, and the tokens fill the inputs in order. Tokens past
        // the fifth have no case and are dropped. A double space yields an empty token, e.g. "a
        // b" leaves the second input empty and puts b in the third.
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

        // When all five inputs are empty, only a toast is shown and no result is set.
        if(TextUtils.isEmpty(et1)&&TextUtils.isEmpty(et2)&&TextUtils.isEmpty(et3)&&TextUtils.isEmpty(et4)&&TextUtils.isEmpty(et5)){
            showToast("你还没有输入任何熟悉内容");
            return;
        }
        // Each non-empty input is appended with a trailing space and empty ones are skipped, so
        // inputs a, empty, b build "a b " before the final trim.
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

        // At least one input was non-empty, so a space exists, and removing the last one turns "a
        // b " into "a b".
        sb.deleteCharAt(sb.lastIndexOf(" "));
        Intent intent=getIntent();
        // An input that itself contains a space becomes several items when this string is split
        // again on a later prefill.
        intent.putExtra("familiar",sb.toString());
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Passed through the Intent as a Serializable extra. content uses the same space-separated
     * format this screen returns, and familiarType is compared with ServiceCategory values.
     */
    public  static class FamiliarBundle implements Serializable{
        public String content;
        public int familiarType;
    }
}
