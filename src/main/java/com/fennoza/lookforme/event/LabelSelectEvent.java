/*
 * Event carrying one chosen label string, fixed at construction.
 */
package com.fennoza.lookforme.event;

/**
 * 选择职业标签
 */
public class LabelSelectEvent {

    private String label;

    public LabelSelectEvent(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
