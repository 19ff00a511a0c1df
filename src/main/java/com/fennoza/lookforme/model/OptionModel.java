/*
 * One selectable option, tagged with the type it belongs to and its position in that type's list.
 * Only the selected flag can change after construction.
 */
package com.fennoza.lookforme.model;

/** 可选的选项
 */
public class OptionModel {
    private int type_id; // 所属类型
    private int index; // 在选项列表中的位置
    private String content;
    private boolean selected;

    public OptionModel(int type_id, int index, String content, boolean selected) {
        this.type_id = type_id;
        this.index = index;
        this.content = content;
        this.selected = selected;
    }

    public int getType_id() {
        return type_id;
    }

    public int getIndex() {
        return index;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The only mutator, so a list can toggle selection in place without rebuilding its options.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
