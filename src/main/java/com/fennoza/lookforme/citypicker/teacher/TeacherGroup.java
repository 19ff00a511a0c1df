/*
 * Holds one job group's name and its jobs for the two wheels of TeacherJobPickerDialog.
 */
package com.fennoza.lookforme.citypicker.teacher;

import java.util.ArrayList;
import java.util.List;

public class TeacherGroup {
    private String name;
    /**
     * Starts empty and is returned as is by getChildList, so callers add jobs to this list
     * directly.
     */
    private List<TeacherChild> childList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TeacherChild> getChildList() {
        return childList;
    }
}
