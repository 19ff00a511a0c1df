/*
 * Codes for the action a verification flow serves: register 0, change phone 1, change password 2.
 */
package com.fennoza.lookforme.enums;

public enum AuthAction {
    Register(0),       // 注册
    ChangePhone(1),    // 更改手机
    ChangePwd(2);      // 更改密码

    private int mValue;

    AuthAction(int value) {
        this.mValue = value;
    }

    public int value() {
        return this.mValue;
    }
}
