package com.fennoza.lookforme.enums;

public enum FilterKey {
    SERVICE_DURING(0),
    ATTACHMENT_MODE(1),
    PERFORMANCE(2),
    STUDENT_TARGET(3),
    TUTORING_MODE(4),
    SERVICE_TIME(5),
    FOOD(6),
    SPORT(7),
    MODEL(8),
    LAW(9),
    ART(10),
    BOSS(11),
    // 默认筛选
    DEFAULT(999);

    private int mValue;

    FilterKey(int value) {
        this.mValue = value;
    }

    /**
     * DEFAULT returns 999, far outside the 0 to 11 codes of the other keys.
     */
    public int value() {
        return this.mValue;
    }
}
