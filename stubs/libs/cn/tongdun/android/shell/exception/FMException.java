package cn.tongdun.android.shell.exception;

/**
 * Stand-in for Tongdun's FMException: FMAgent could not start.
 */
public class FMException extends Exception {

    public FMException(String message) {
        super(message);
    }
}
