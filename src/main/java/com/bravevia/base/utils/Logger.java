/*
 * Static logging front end. Each call drops a null message and does nothing unless the public
 * enabled switch is true; as a static boolean it starts false. The call then checks its own level
 * switch and derives a tag from the caller's stack frame. Tag and message go to printer when it is
 * non-null, otherwise to android.util.Log. All state is static and shared across threads without
 * synchronization, and getCallerElement's fixed stack index only fits when it is called directly
 * from a public level method.
 */
package com.bravevia.base.utils;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

    /**
     * When non-null, this receives every message that passes the switches, and android.util.Log is
     * not called.
     */
    private static LogPrinter printer;
    private static String tagPrefix = "";
    private static boolean debugEnabled = true;
    private static boolean errorEnabled = true;
    private static boolean infoEnabled = true;
    private static boolean verboseEnabled = true;
    private static boolean warnEnabled = true;
    private static boolean wtfEnabled = true;
    /**
     * This is checked after the null-message check. Because it starts false, nothing is logged
     * until some code sets it to true.
     */
    public static boolean enabled;

    private Logger() {}

    private static String buildTag(StackTraceElement trace) {
        String tag = trace.getClassName();
        tag = tag.substring(tag.lastIndexOf(".") + 1);
        tag = String.format("%s.%s(L:%d)", tag, trace.getMethodName(), trace.getLineNumber());
        if (!TextUtils.isEmpty(tagPrefix)) {
            return tagPrefix + ":" + tag;
        }
        return tag;
    }

    /**
     * The guards run in a fixed order: null message, master switch, level switch. The stack is
     * walked only after all three pass, so a suppressed message costs no stack capture. Every
     * other level method follows this same pattern.
     */
    public static void debug(String msg) {
        if (msg == null) {
            return;
        }
        if (!enabled) {
            return;
        }
        if (debugEnabled) {
            StackTraceElement trace = getCallerElement();
            if (printer != null) {
                printer.debug(buildTag(trace), msg);
            } else {
                Log.d(buildTag(trace), msg);
            }
        }
    }

    /**
     * Same flow as debug(String), but t is passed on unchecked, so a null t reaches the printer or
     * Log as is.
     */
    public static void debug(String msg, Throwable t) {
        if (msg == null) {
            return;
        }
        if (!enabled) {
            return;
        }
        if (debugEnabled) {
            StackTraceElement trace = getCallerElement();
            if (printer != null) {
                printer.debug(buildTag(trace), msg, t);
            } else {
                Log.d(buildTag(trace), msg, t);
            }
        }
    }

    public static void error(String msg) {
        if (msg == null) {
            return;
        }
        if (!enabled) {
            return;
        }
        if (errorEnabled) {
            StackTraceElement trace = getCallerElement();
            if (printer != null) {
                printer.error(buildTag(trace), msg);
            } else {
                Log.e(buildTag(trace), msg);
            }
        }
    }

    public static void error(String msg, Throwable t) {
        if (msg == null) {
            return;
        }
        if (!enabled) {
            return;
        }
        if (errorEnabled) {
            StackTraceElement trace = getCallerElement();
            if (printer != null) {
                printer.error(buildTag(trace), msg, t);
            } else {
                Log.e(buildTag(trace), msg, t);
            }
        }
    }

    public static void info(String msg) {
        if (msg == null) {
            return;
        }
        if (!enabled) {
            return;
        }
        if (infoEnabled) {
            StackTraceElement trace = getCallerElement();
            if (printer != null) {
                printer.info(buildTag(trace), msg);
            } else {
                Log.i(buildTag(trace), msg);
            }
        }
    }

    public static void info(String msg, Throwable t) {
        if (msg == null) {
            return;
        }
        if (!enabled) {
            return;
        }
        if (infoEnabled) {
            StackTraceElement trace = getCallerElement();
            if (printer != null) {
                printer.info(buildTag(trace), msg, t);
            } else {
                Log.i(buildTag(trace), msg, t);
            }
        }
    }

    public static void verbose(String msg) {
        if (msg == null) {
            return;
        }
        if (!enabled) {
            return;
        }
        if (verboseEnabled) {
            StackTraceElement trace = getCallerElement();
            if (printer != null) {
                printer.verbose(buildTag(trace), msg);
            } else {
                Log.v(buildTag(trace), msg);
            }
        }
    }

    public static void verbose(String msg, Throwable t) {
        if (msg == null) {
            return;
        }
        if (!enabled) {
            return;
        }
        if (verboseEnabled) {
            StackTraceElement trace = getCallerElement();
            if (printer != null) {
                printer.verbose(buildTag(trace), msg, t);
            } else {
                Log.v(buildTag(trace), msg, t);
            }
        }
    }

    public static void warn(String msg) {
        if (msg == null) {
            return;
        }
        if (!enabled) {
            return;
        }
        if (warnEnabled) {
            StackTraceElement trace = getCallerElement();
            if (printer != null) {
                printer.warn(buildTag(trace), msg);
            } else {
                Log.w(buildTag(trace), msg);
            }
        }
    }

    public static void warn(String msg, Throwable t) {
        if (msg == null) {
            return;
        }
        if (!enabled) {
            return;
        }
        if (warnEnabled) {
            StackTraceElement trace = getCallerElement();
            if (printer != null) {
                printer.warn(buildTag(trace), msg, t);
            } else {
                Log.w(buildTag(trace), msg, t);
            }
        }
    }

    /**
     * There is no message here to null-check, so only enabled and warnEnabled decide whether t is
     * logged.
     */
    public static void warn(Throwable t) {
        if (!enabled) {
            return;
        }
        if (warnEnabled) {
            StackTraceElement trace = getCallerElement();
            if (printer != null) {
                printer.warn(buildTag(trace), t);
            } else {
                Log.w(buildTag(trace), t);
            }
        }
    }

    public static void wtf(String msg) {
        if (msg == null) {
            return;
        }
        if (!enabled) {
            return;
        }
        if (wtfEnabled) {
            StackTraceElement trace = getCallerElement();
            if (printer != null) {
                printer.wtf(buildTag(trace), msg);
            } else {
                Log.wtf(buildTag(trace), msg);
            }
        }
    }

    public static void wtf(String msg, Throwable t) {
        if (msg == null) {
            return;
        }
        if (!enabled) {
            return;
        }
        if (wtfEnabled) {
            StackTraceElement trace = getCallerElement();
            if (printer != null) {
                printer.wtf(buildTag(trace), msg, t);
            } else {
                Log.wtf(buildTag(trace), msg, t);
            }
        }
    }

    /**
     * As with warn(Throwable), only enabled and wtfEnabled gate this call, and t itself is not
     * checked.
     */
    public static void wtf(Throwable t) {
        if (!enabled) {
            return;
        }
        if (wtfEnabled) {
            StackTraceElement trace = getCallerElement();
            if (printer != null) {
                printer.wtf(buildTag(trace), t);
            } else {
                Log.wtf(buildTag(trace), t);
            }
        }
    }

    // Index 4 skips the VM frames, this method and the logging method to reach its caller
    private static StackTraceElement getCallerElement() {
        // Adding a wrapper between a public level method and this call, or calling it from
        // buildTag, would shift the frame and tag the wrong method.
        return Thread.currentThread().getStackTrace()[4];
    }

    /**
     * Implementations receive tags already built, so they only route or format output. They must
     * supply every overload, because each public level method calls its matching signature.
     */
    public static interface LogPrinter {

        void debug(String tag, String msg);

        void debug(String tag, String msg, Throwable t);

        void error(String tag, String msg);

        void error(String tag, String msg, Throwable t);

        void info(String tag, String msg);

        void info(String tag, String msg, Throwable t);

        void verbose(String tag, String msg);

        void verbose(String tag, String msg, Throwable t);

        void warn(String tag, String msg);

        void warn(String tag, String msg, Throwable t);

        void warn(String tag, Throwable t);

        void wtf(String tag, String msg);

        void wtf(String tag, String msg, Throwable t);

        void wtf(String tag, Throwable t);

    }

}
