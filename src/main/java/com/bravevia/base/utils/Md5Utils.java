/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as lowercase hex. A null input
 * throws NullPointerException from getBytes.
 */
package com.bravevia.base.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String md5(String info) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] encryption = md5.digest(info.getBytes("UTF-8"));

            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < encryption.length; i++) {
                // Pads single-digit values so the result always has 32 characters: byte 0x0A gives
                // "a", which is stored as "0a".
                if (Integer.toHexString(0xFF & encryption[i]).length() == 1) {
                    stringBuffer.append("0").append(Integer.toHexString(0xFF & encryption[i]));
                } else {
                    stringBuffer.append(Integer.toHexString(0xFF & encryption[i]));
                }
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

}
