/*
 * One report reason with an id, its text and a checked flag. The id and text are fixed at
 * construction, while setChecked flips the chosen state in place.
 */
package com.fennoza.lookforme.model;

/** 举报理由
 */
public class ReportModel {
    private int id;
    private String content;
    private boolean checked;

    public ReportModel(int id, String content, boolean checked) {
        this.id = id;
        this.content = content;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
