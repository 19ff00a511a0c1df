/*
 * Whether a screen creates a new item (0) or edits an existing one (1).
 */
package com.fennoza.lookforme.enums;

/**
 * 编辑状态
 */
public enum EditMode {
    Create (0),
    Edit   (1);

    private int mValue;

    EditMode(int _value) {
        this.mValue = _value;
    }

    public int value() {
        return this.mValue;
    }
}
