/*
 * Holds one job's name, shown on the right wheel of TeacherJobPickerDialog.
 */
package com.fennoza.lookforme.citypicker.teacher;

public class TeacherChild {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
