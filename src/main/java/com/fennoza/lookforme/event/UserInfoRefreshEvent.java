/*
 * Event with one flag: the no-argument constructor leaves login true, and the other sets it
 * explicitly.
 */
package com.fennoza.lookforme.event;

/**
 * 用户信息更新；logout 时 login 为 false
 */
public class UserInfoRefreshEvent {

    private boolean login = true;

    public UserInfoRefreshEvent() {
    }

    public UserInfoRefreshEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
