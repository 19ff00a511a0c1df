package com.fennoza.lookforme.model;

/** 身高选项
 */
public class Height {
    private String height;

    public Height(String height) {
        this.height = height;
    }

    public String getHeight() {
        return height;
    }

    /** The picker labels an entry with its text. */
    @Override
    public String toString() {
        return height;
    }
}
