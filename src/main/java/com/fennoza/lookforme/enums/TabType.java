/*
 * Channel tab kinds with codes 0 to 3 in declaration order; callers read the number through
 * value() rather than ordinal().
 */
package com.fennoza.lookforme.enums;

/**
 * 渠道类型
 */
public enum TabType {
    ReleaseFragment      (0),    // 发布
    BaseChannel          (1),    // 基本类目标签
    FindPeople           (2),    // 找人
    SellTime             (3);

    private int  mValue;

    TabType(int value) {
        this.mValue = value;
    }

    public int value() {
        return this.mValue;
    }
}
