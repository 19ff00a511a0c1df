/*
 * Lets header rows and TypeCfgModel item rows share one type in a sectioned list built on
 * SectionEntity. Header rows come from the five-argument constructor and carry a title plus desc,
 * color and isType. Item rows come from the one-argument constructor and hold a TypeCfgModel.
 */
package com.fennoza.lookforme.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/** 进行section处理和设置颜色
 */
public class TypeSectionModel extends SectionEntity<TypeCfgModel> {

    private boolean isType;
    private String color;
    private String desc;

    /**
     * @param isHeader     true是组分开条，false小模块
     * @param title        设置大标题
     * @param desc         设置描述
     * @param color        设置颜色
     */
    public TypeSectionModel(boolean isHeader, String title, String desc, String color, boolean isType) {
        super(isHeader, title);
        this.isType = isType;
        this.color = color;
        this.desc = desc;
    }

    /**
     * Leaves isType false and color and desc null, since an item row takes its data from the
     * wrapped TypeCfgModel.
     */
    public TypeSectionModel(TypeCfgModel t) {
        super(t);
    }

    public boolean isType() {
        return isType;
    }

    public void setType(boolean type) {
        isType = type;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
