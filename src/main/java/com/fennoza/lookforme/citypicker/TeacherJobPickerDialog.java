/*
 * Builds a two-wheel dialog: the left wheel lists job group names and the right wheel lists the
 * jobs of the group on the left. Opening chooses the given group, or the first when it is absent
 * or null, and the given job within it. Turning the group wheel refills the job wheel from its
 * first job. onConfirm reads both positions back into groups and calls the listener only when a
 * real job sits under the right wheel.
 */
package com.fennoza.lookforme.citypicker;

import android.app.Activity;

import com.fennoza.lookforme.citypicker.teacher.TeacherChild;
import com.fennoza.lookforme.citypicker.teacher.TeacherGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Job group and job wheels; the given group and job are chosen at opening. A choice is handed on
 * only when a job is chosen.
 */
public class TeacherJobPickerDialog extends WheelPickerDialog {

    public interface onCityPickedListener {
        void onPicked(TeacherGroup group, TeacherChild child);
    }

    private final List<TeacherGroup> groups;

    private final onCityPickedListener listener;

    public TeacherJobPickerDialog(Activity activity, List<TeacherGroup> groups, TeacherGroup group, TeacherChild child, onCityPickedListener listener) {
        super(activity, 2);
        this.groups = groups;
        this.listener = listener;
        List<String> names = new ArrayList<>();
        for (TeacherGroup item : groups) {
            names.add(item.getName());
        }
        // indexOf gives -1 for a null or absent group, which becomes the first entry.
        int selected = Math.max(groups.indexOf(group), 0);
        fill(wheels[0], names, selected);
        showChildren(selected, child);
        wheels[0].setOnValueChangedListener((wheel, oldValue, newValue) -> showChildren(newValue, null));
    }

    private void showChildren(int groupIndex, TeacherChild child) {
        // With no groups, an empty list is used, so the job wheel shows one blank entry instead of
        // failing on get.
        List<TeacherChild> children = groups.isEmpty() ? new ArrayList<>() : groups.get(groupIndex).getChildList();
        List<String> names = new ArrayList<>();
        for (TeacherChild item : children) {
            names.add(item.getName());
        }
        // TeacherChild defines no equals, so only the same instance is found. Otherwise -1 chooses
        // the first job.
        fill(wheels[1], names, children.indexOf(child));
    }

    @Override
    protected void onConfirm() {
        // With no groups, or an empty chosen group, the wheels show only a blank entry. The dialog
        // then closes without calling the listener.
        if (groups.isEmpty() || groups.get(wheels[0].getValue()).getChildList().isEmpty()) {
            return;
        }
        TeacherGroup group = groups.get(wheels[0].getValue());
        listener.onPicked(group, group.getChildList().get(wheels[1].getValue()));
    }
}
