/*
 * Regex checks for sign-up and login fields; String.matches requires the whole string to match, so
 * no anchors are needed, and a null argument throws NullPointerException.
 */
package com.fennoza.lookforme.utils;

import android.util.Patterns;

/**
 * 账号、密码、邮箱、昵称、手机号及验证码的格式规则
 */
public class InputValidator {

    /**
     * 字母、数字或下划线
     */
    public static boolean isValidAccount(String account, int minLength, int maxLength) {
        // The bounds become the quantifier: 6 and 16 give [A-Za-z0-9_]{6,16}; a minLength above
        // maxLength makes the pattern invalid and throws PatternSyntaxException.
        return account.matches("[A-Za-z0-9_]{" + minLength + "," + maxLength + "}");
    }

    /**
     * 字母、数字或英文符号，不含空格
     */
    public static boolean isValidPassword(String password, int minLength, int maxLength) {
        return password.matches("[\\x21-\\x7E]{" + minLength + "," + maxLength + "}");
    }

    public static boolean isValidMail(String mail) {
        return Patterns.EMAIL_ADDRESS.matcher(mail).matches();
    }

    /**
     * 汉字、字母、数字或下划线
     */
    public static boolean isValidNickName(String nickName, int minLength, int maxLength) {
        return nickName.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]{" + minLength + "," + maxLength + "}");
    }

    /**
     * 11 位手机号，1 开头，第二位 3-9
     */
    public static boolean isValidPhoneNumber(String phoneNumber) {
        // "13812345678" passes: 1, then 3, then nine more digits.
        return phoneNumber.matches("1[3-9]\\d{9}");
    }

    /**
     * 4 到 6 位数字
     */
    public static boolean isValidVerificationCode(String code) {
        return code.matches("\\d{4,6}");
    }
}
