package cn.tongdun.android.shell;

import android.content.Context;
import android.provider.Settings;

import cn.tongdun.android.shell.exception.FMException;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for Tongdun's FMAgent, a device fingerprint service: onEvent answers a "black box" that
 * is the SHA-256 of the device's ANDROID_ID, the app's package and the environment given to init
 * (production until then).
 */
public class FMAgent {

    public static final String ENV_SANDBOX = "sandbox";
    public static final String ENV_PRODUCTION = "production";

    private static String environment = ENV_PRODUCTION;

    public static void init(Context context, String env) throws FMException {
        if (context == null || !(ENV_SANDBOX.equals(env) || ENV_PRODUCTION.equals(env))) {
            throw new FMException("FMAgent.init needs a context and ENV_SANDBOX or ENV_PRODUCTION");
        }
        environment = env;
    }

    public static String onEvent(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String device = androidId + "/" + context.getPackageName() + "/" + environment;
        try {
            StringBuilder blackBox = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(device.getBytes(Charset.forName("UTF-8")))) {
                blackBox.append(String.format("%02x", b));
            }
            return blackBox.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
