/*
 * Represents one selectable sub-module inside a business type. typeId and sub_item_id locate it,
 * the two beans carry its configuration and the user's service details, and selected records
 * whether it is chosen. Every field is set in the constructor and can be replaced later through
 * setters, and nothing here checks that the ids agree with the beans.
 */
package com.fennoza.lookforme.model;

import com.fennoza.lookforme.server.response.GetUserInfoResp;

/** 业务模块选择项
 */
public class TypeCfgModel {
    private int typeId; // 判断用户选择哪一个业务
    private int sub_item_id; // 判断业务中哪一个小模块
    private BaseCfgBean.SubItemCfgBean mSubItemCfgBean; // 小模块信息
    private GetUserInfoResp.ServiceListBean mServiceListBean; // 详情信息对象
    private boolean selected;

    /**
     * Takes the arguments in field order and stores each reference as given, so either bean may
     * arrive as null and later readers must allow for that.
     */
    public TypeCfgModel(int typeId, int sub_item_id, BaseCfgBean.SubItemCfgBean mSubItemCfgBean, GetUserInfoResp.ServiceListBean mServiceListBean, boolean selected) {
        this.typeId = typeId;
        this.sub_item_id = sub_item_id;
        this.mSubItemCfgBean = mSubItemCfgBean;
        this.mServiceListBean = mServiceListBean;
        this.selected = selected;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getSub_item_id() {
        return sub_item_id;
    }

    public void setSub_item_id(int sub_item_id) {
        this.sub_item_id = sub_item_id;
    }

    public BaseCfgBean.SubItemCfgBean getSubItemCfgBean() {
        return mSubItemCfgBean;
    }

    public void setSubItemCfgBean(BaseCfgBean.SubItemCfgBean mSubItemCfgBean) {
        this.mSubItemCfgBean = mSubItemCfgBean;
    }

    public GetUserInfoResp.ServiceListBean getServiceListBean() {
        return mServiceListBean;
    }

    public void setServiceListBean(GetUserInfoResp.ServiceListBean mServiceListBean) {
        this.mServiceListBean = mServiceListBean;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
