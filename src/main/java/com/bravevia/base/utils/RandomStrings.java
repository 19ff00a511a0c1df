/*
 * Builds random strings, each character drawn uniformly from 62 letters and digits by one shared
 * SecureRandom.
 */
package com.bravevia.base.utils;

import java.security.SecureRandom;

public class RandomStrings {

    private static final String ALPHANUMERIC =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    public static String randomAlphanumeric(int count) {
        // Count 0 yields an empty string; a negative count throws here.
        StringBuilder sb = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            sb.append(ALPHANUMERIC.charAt(random.nextInt(ALPHANUMERIC.length())));
        }
        return sb.toString();
    }
}
