package com.bravevia.base.net;

/**
 * Common envelope of every server answer: code 0 or 1 is success, 10001 and 10002 are session
 * errors, anything else carries a message for the user.
 */
public class ApiResponse {

    public int code;

    public String msg;
}
