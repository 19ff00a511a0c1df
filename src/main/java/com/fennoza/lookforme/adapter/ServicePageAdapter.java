/*
 * Binds each service listing into an item_service_page row: a cover image with an optional video
 * button, the name, title, distance and price, and several text lines whose wording depends on the
 * listing's sub-type and type. Inside bindServicePage a switch on sub_type first fills describe,
 * mode and mode_describe, and then a switch on type overwrites some of those views and fills the
 * supplement line. Because rows are recycled, each branch writes the views it uses, and the
 * visibility toggles handle both the shown and hidden cases. Tapping the cover or the bottom block
 * opens the owner's person page.
 */
package com.fennoza.lookforme.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.config.GlideApp;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.model.BaseCfgBean;
import com.fennoza.lookforme.model.Price;
import com.fennoza.lookforme.server.response.ServiceResp;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.ImageUrlUtils;

import java.util.List;

public class ServicePageAdapter extends BaseQuickAdapter<ServiceResp.ListBean, BaseViewHolder> {


    public ServicePageAdapter(@Nullable List<ServiceResp.ListBean> data) {
        super(R.layout.item_service_page, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceResp.ListBean item) {
        bindServicePage(helper, item);


    }

    protected void bindServicePage(BaseViewHolder helper, ServiceResp.ListBean item) {

        ImageView iv = helper.getView(R.id.iv_img);
        // The BIGGER image variant of the item's images is loaded center-cropped into the cover,
        // with the default placeholder drawable set on the request.
        String imageUrl = ImageUrlUtils.getImageUrl(item.getImgs(), TextSize.BIGGER);
        GlideApp.with(mContext).load(imageUrl).placeholder(R.drawable.default_place_img).centerCrop().into(iv);

        // In this adapter library, setGone shows the view when the flag is true and removes it
        // from layout otherwise, so the play button appears only when the item has a video URL.
        helper.setGone(R.id.iv_video_play, !TextUtils.isEmpty(item.getVideo()));
        helper.setOnClickListener(R.id.iv_video_play, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.startVideoPreViewActivity(mContext, item.getVideo());
            }
        });


        helper.setText(R.id.tv_name, item.getName());

        // setVisible switches between VISIBLE and INVISIBLE, so an empty title hides the line but
        // keeps its space. The distance line below works the same way.
        if (TextUtils.isEmpty(item.getTitle())) {
            helper.setVisible(R.id.tv_introduce, false);
        } else {
            helper.setVisible(R.id.tv_introduce, true);
            helper.setText(R.id.tv_introduce, item.getTitle());
        }

        // When CfgUtils returns no distance text for the item's coordinates, the location view is
        // hidden.
        String location = CfgUtils.getDistanceText(item.getLat(), item.getLng());
        if (TextUtils.isEmpty(location)) {
            helper.setVisible(R.id.tv_location, false);
        } else {
            helper.setVisible(R.id.tv_location, true);
            helper.setText(R.id.tv_location, location);
        }

        Price price = CfgUtils.parsePrice(item.getPrice());
        // A parsed price of "0" shows a fixed label instead of an amount. Otherwise the text is
        // the currency sign, the price, a slash and the unit, so price 80 with unit X becomes
        // ￥80/X. Types 20, 15 and 22 later replace this with the amount alone.
        helper.setText(R.id.tv_price, price.getPrice().equals("0") ? "费用面议" : "￥" + price.getPrice() + "/" + price.getUnit());


        // These are the starting values for the sub-type switch: mode is the configured sub-type
        // name and the other two are empty. Most branches overwrite only describe or mode, and the
        // default branch sets all three.
        String describe = "";
        String mode = CfgUtils.getSubTypeName(item.getSub_type());
        String mode_describe = "";


        // Many branches use a fixed phrase and append " | " plus desc only when desc is non-empty.
        // The grouped sub-types 55 to 61 and 33 to 42 each share a fixed mode label and use the
        // sub-type name as the description.
        switch (item.getSub_type()) {

            case 64:
                mode = "维修师";
                describe = TextUtils.isEmpty(item.getDesc()) ? "维修" : "维修 | " + item.getDesc();
                break;

            // Removes every occurrence of 市 from the configured city name. The shortened city goes
            // into the description and into mode_describe as " | city". An unknown city leaves
            // both without it.
            case 5:
                String city = "";
                if (!TextUtils.isEmpty(CfgUtils.getCityName(item.getCity_id()))) {
                    city = CfgUtils.getCityName(item.getCity_id()).replace("市", "");
                }
                describe = "带你品尝" + city + "特色" + (TextUtils.isEmpty(item.getDesc()) ? "美食" : item.getDesc());
                mode_describe = TextUtils.isEmpty(city) ? "" : " | " + city;
                break;

            case 6:
                describe = "为你做一道美味的" + item.getDesc();
                break;

            case 10:
                describe = TextUtils.isEmpty(item.getDesc()) ? "带你游玩" : "带你游玩 | " + item.getDesc();
                break;

            case 9:
                describe = TextUtils.isEmpty(item.getDesc()) ? "陪你练习" : "陪你练习 | " + item.getDesc();
                break;

            case 1:
                describe = "每天叫你准时起床，不要赖床 ";
                break;
            case 2:
                describe = "每天叫你按时睡觉，不要熬夜 ";
                break;
            case 3:
                describe = "每天提醒你坚持运动，不要偷懒 ";
                break;
            case 4:
                describe = "每天提醒监督你戒烟";
                break;

            case 98:
                describe = "萌宠生病，点Ta医治";
                break;

            case 88:
                describe = item.getDesc();
                break;
            case 89:
                describe = "KTV聚会，点Ta表演助兴 ";
                break;
            case 90:
                describe = "宴请客人，点Ta表演助兴 ";
                break;
            case 91:
                describe = "生日宴请，点Ta表演助兴 ";
                break;
            case 92:
                describe = "婚礼庆典，点Ta表演助兴 ";
                break;
            case 93:
                describe = "年会庆典，点Ta表演助兴 ";
                break;
            case 94:
                describe = "庆典活动，点Ta表演助兴 ";
                break;
            case 95:
                describe = "商业活动，点Ta表演助兴 ";
                break;

            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
                mode = "代办服务";
                describe = CfgUtils.getSubTypeName(item.getSub_type());
                break;

            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
                mode = "到家服务";
                describe = CfgUtils.getSubTypeName(item.getSub_type());
                break;

            case 97:
                describe = "出差/旅行，帮你照看宠物";
                break;
            // Any other sub-type shows "sub-type name | desc", uses the sub-type name as mode and
            // clears mode_describe.
            default:
                describe = CfgUtils.getSubTypeName(item.getSub_type()) + " | " + item.getDesc();
                mode = CfgUtils.getSubTypeName(item.getSub_type());
                mode_describe = "";
                break;

        }

        // These writes happen before the type switch, which may overwrite any of them, so the
        // later per-type values win.
        helper.setText(R.id.tv_describe, describe);
        helper.setText(R.id.tv_mode, mode);
        helper.setText(R.id.tv_mode_describe, mode_describe);

        // Configuration for the item's type. Cases 9, 13, 14 and 22 read its option list, where
        // the item's mode is a 1-based option number.
        BaseCfgBean.TypeCfgBean typeCfgBean = CfgUtils.findTypeById(CfgUtils.findTypeById(item.getType()).getId());

        // Every branch writes tv_supplement, so a recycled row never keeps the previous item's
        // supplement. Branches also adjust the mode, description and price lines for their type.
        switch (item.getType()) {

            // For sub-type 5, re-applies the same " | city" text that the sub-type switch
            // computed.
            case 10:
                helper.setText(R.id.tv_supplement, "");
                if (item.getSub_type() == 5) {
                    String city = "";
                    if (!TextUtils.isEmpty(CfgUtils.getCityName(item.getCity_id()))) {
                        city = CfgUtils.getCityName(item.getCity_id()).replace("市", "");
                    }
                    helper.setText(R.id.tv_mode_describe, TextUtils.isEmpty(city) ? "" : " | " + city);
                }
                break;


            // Shows the amount without a unit unless the price is "0". The description becomes a
            // fixed slogan followed by desc, and the supplement is a fixed lesson count.
            case 20:
                String slogan = "正在收徒" + " | " + "培养你成为" + item.getDesc();
                Price price1 = CfgUtils.parsePrice(item.getPrice());
                helper.setText(R.id.tv_price, price.getPrice().equals("0") ? "费用面议" : "￥" + price1.getPrice());
                helper.setText(R.id.tv_describe, slogan);
                helper.setText(R.id.tv_supplement, "10节课");
                break;

            // Clears mode and moves "type name | sub-type name" into mode_describe. The
            // description becomes the sub-type name plus a fixed suffix.
            case 15:
                String title = CfgUtils.findTypeById(item.getType()).getName() + " | " + CfgUtils.getSubTypeName(item.getSub_type());
                Price price2 = CfgUtils.parsePrice(item.getPrice());
                helper.setText(R.id.tv_price, price.getPrice().equals("0") ? "费用面议" : "￥" + price2.getPrice());
                helper.setText(R.id.tv_mode, "");
                helper.setText(R.id.tv_supplement, "1节体验课");
                helper.setText(R.id.tv_mode_describe, title);
                helper.setText(R.id.tv_describe, CfgUtils.getSubTypeName(item.getSub_type()) + "体验课");
                break;


            case 9:
                // Mode is used as a 1-based index into the type's options only when it is between
                // 1 and the option count. For example, mode 2 with three options shows the name at
                // index 1, while mode 0 or 4 shows nothing.
                String supplement = typeCfgBean.getOption_cfg().getOption().size() >= item.getMode() && item.getMode() > 0 ? " | " + " " + typeCfgBean.getOption_cfg().getOption().get(item.getMode() - 1).getName() : "";
                helper.setText(R.id.tv_supplement, supplement);

                break;

            case 13:
                // Uses the same bounds check as type 9, but mode_desc follows the option name and
                // the result goes to mode_describe instead of the supplement.
                String supplement13 = typeCfgBean.getOption_cfg().getOption().size() >= item.getMode() && item.getMode() > 0 ? " | " + " " + typeCfgBean.getOption_cfg().getOption().get(item.getMode() - 1).getName() + " " + " " + item.getMode_desc() : "";
                helper.setText(R.id.tv_mode_describe, supplement13);
                helper.setText(R.id.tv_supplement, "");
                break;

            case 18:
                String title1 = CfgUtils.getSubTypeName(item.getSub_type());
                String desc18 = CfgUtils.findTypeById(item.getType()).getName();
                helper.setText(R.id.tv_describe, title1);
                helper.setText(R.id.tv_supplement, "");
                helper.setText(R.id.tv_mode, desc18);
                break;

            case 11:
                helper.setText(R.id.tv_describe, item.getDesc());
                helper.setText(R.id.tv_supplement, "");
                break;

            case 16:
                String title16 = CfgUtils.getSubTypeName(item.getSub_type());
                helper.setText(R.id.tv_describe, "点Ta到茶楼/咖啡馆" + " | " + "现场咨询");
                helper.setText(R.id.tv_supplement, "");
                helper.setText(R.id.tv_mode, title16);
                break;

            case 14:
                String desc14 = item.getDesc();
                // Requires mode above 1 and no greater than the option count. For example, mode 1
                // shows nothing, and mode 3 with four options shows mode_desc plus a fixed suffix.
                // The option name itself is not used.
                String supplement14 = typeCfgBean.getOption_cfg().getOption().size() >= item.getMode() && item.getMode() > 1 ? item.getMode_desc() + "人组合" : "";
                helper.setText(R.id.tv_mode, desc14);
                helper.setText(R.id.tv_supplement, supplement14);
                break;

            // Clears mode and shows company and post in mode_describe, each preceded by a space.
            case 24:
                helper.setText(R.id.tv_supplement, "点Ta见面");
                //职务
                String company = " " + item.getCompany() + " " + item.getPost();
                helper.setText(R.id.tv_mode, "");
                helper.setText(R.id.tv_mode_describe, company);
                break;

            case 21:
                helper.setText(R.id.tv_mode, item.getCompany());
                helper.setText(R.id.tv_mode_describe, "  " + item.getPost());

                helper.setText(R.id.tv_describe, item.getDesc());
                helper.setText(R.id.tv_supplement, "点Ta咨询");
                break;

            // Builds three lines from config lookups: the sub-type name plus a fixed suffix as
            // mode, a description that lists service targets, and a supplement that lists the
            // selected options.
            case 22:
                helper.setText(R.id.tv_mode, CfgUtils.getSubTypeName(item.getSub_type()) + "老师");

                StringBuilder sb = new StringBuilder();
                // Each index from CfgUtils selects an entry in the shared service-target list of
                // LocalManger.mBaseCfgBean, and the names are joined with trailing spaces. With no
                // targets, the description is just the sub-type name plus the fixed suffix.
                List<Integer> serviceTargetIndexes = CfgUtils.getServiceTargetIndexes(item.getTarget());
                for (int i = 0; i < serviceTargetIndexes.size(); i++) {
                    sb.append(LocalManger.mBaseCfgBean.getService_target().get(serviceTargetIndexes.get(i))).append(" ");
                }
                String structDesc21 = TextUtils.isEmpty(sb.toString()) ? CfgUtils.getSubTypeName(item.getSub_type()) + "体验课" : CfgUtils.getSubTypeName(item.getSub_type()) + "体验课" + " " + " |" + " " + sb.toString();
                helper.setText(R.id.tv_describe, structDesc21);

                Price price21 = CfgUtils.parsePrice(item.getPrice());
                helper.setText(R.id.tv_price, price.getPrice().equals("0") ? "费用面议" : "￥" + price21.getPrice());

                String supplement21 = "";
                if (item.getMode() > 0) {
                    // Option names are appended in configuration order, not in the order the
                    // indexes are returned, and indexes outside the option list are never matched.
                    // A mode of 0 or below gives only the fixed supplement text.
                    List<Integer> optionIndexes = CfgUtils.getOptionIndexes(item.getType(), item.getMode());
                    StringBuilder sb21 = new StringBuilder();
                    for (int i = 0; i < typeCfgBean.getOption_cfg().getOption().size(); i++) {
                        if (optionIndexes.contains(i)) {
                            sb21.append(typeCfgBean.getOption_cfg().getOption().get(i).getName()).append(" ");
                        }
                    }
                    supplement21 = "1节体验课" + " | " + sb21;
                } else {
                    supplement21 = "1节体验课";
                }
                helper.setText(R.id.tv_supplement, supplement21);
                break;

            // Other types keep the sub-type texts but clear the supplement and mode_describe,
            // which also drops the city text set for sub-type 5.
            default:
                helper.setText(R.id.tv_supplement, "");
                helper.setText(R.id.tv_mode_describe, "");
                break;

        }

        // Both the cover image and the bottom block open the person page with the item's name and
        // user id.
        LinearLayout ll = helper.getView(R.id.ll_bottom);
        iv.setOnClickListener((v) -> {
            MyApplication.startPersonPageActivity(mContext, item.getName(), item.getUser_id());
        });

        ll.setOnClickListener((v) -> {
            MyApplication.startPersonPageActivity(mContext, item.getName(), item.getUser_id());
        });

    }


}
