/*
 * Holds one gender option for a picker: an integer type code, its display name and whether it is
 * currently selected. All three are set in the constructor and can be changed afterwards through
 * setters.
 */
package com.fennoza.lookforme.model;

/** 性别选项
 */
public class SexModel {
    private int type;
    private String sexName;
    private boolean selected;

    public SexModel(int type, String sexName, boolean selected) {
        this.type = type;
        this.sexName = sexName;
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSexName() {
        return sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
