/*
 * Routes log calls to a printer chosen by level: levels 1 to 6 and unknown levels go to logcat in
 * chunks, 7 to the JSON printer and 8 to the file printer. Each call first builds the tag, the
 * message and a caller header from the stack. The whole path is skipped once configure has turned
 * logging off, and the flag and tag are static, so the setting holds for the whole process.
 */
package net.meldarix.app.inventory.mvp.ui.utils.log;

import android.support.annotation.Nullable;

import net.meldarix.app.inventory.mvp.ui.utils.log.printer.FileLogPrinter;
import net.meldarix.app.inventory.mvp.ui.utils.log.printer.JsonLogPrinter;
import net.meldarix.app.inventory.mvp.ui.utils.log.printer.LogcatPrinter;

public class Logger {
    /**
     * Used whenever a call passes a null tag; configure replaces it, possibly with null.
     */
    public static String TAG = "mLogUtil";
    private static boolean enabled = true;
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Log to debug level
     */
    public static void debug(Object object) {
        // Level 2 maps to Log.d in the logcat printer.
        logInternal(true, 2, null, object);
    }

    /**
     * Log level and the object
     */
    public static void log(int level, String tag, Object... object) {
        logInternal(true, level, tag, object);
    }

    public static void logInternal(boolean showLineNumber, int level, String tag, Object... object) {
        if (!enabled) {
            return;
        } else {
            String[] logInfo = buildLogInfo(tag, object);
            String finalTag = logInfo[0];
            String message = logInfo[1];
            String lineInfo = logInfo[2];
            // With line numbers off, the caller header is dropped for every printer.
            lineInfo = showLineNumber ? lineInfo : "";

            switch (level) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    LogcatPrinter.printChunked(level, finalTag, lineInfo + message);
                    break;
                case 7:
                    JsonLogPrinter.printJson(finalTag, message, lineInfo);
                    break;
                case 8:
                    FileLogPrinter.printFile(finalTag, message, lineInfo);
                    break;
                default:
                    // Levels outside 1 to 8 still reach printChunked, whose switch prints nothing
                    // for them.
                    LogcatPrinter.printChunked(level, finalTag, lineInfo + message);
                    break;
            }
        }
    }

    private static String formatArgs(Object... object) {

        StringBuilder stringBuilder = new StringBuilder();
        // Several arguments become one numbered line each after a leading newline, e.g. ("a",
        // null) gives "\nParam[0] = a\nParam[1] = null\n"; a single argument is just its toString,
        // or "null".
        if (object.length > 1) {
            stringBuilder.append("\n");
            for (int i = 0; i < object.length; i++) {

                Object item = object[i];
                if (item == null) {
                    stringBuilder.append("Param").append("[").append(i).append("]").append(" = ").append("null").append("\n");
                } else {
                    stringBuilder.append("Param").append("[").append(i).append("]").append(" = ").append(item.toString()).append("\n");

                }
            }
            return stringBuilder.toString();
        } else {
            Object o = object[0];
            if (o == null) {
                return "null";
            } else {
                return o.toString();
            }
        }


    }

    public static void configure(boolean enabledLogger, @Nullable String tag) {
        Logger.enabled = enabledLogger;
        Logger.TAG = tag;

    }

    /**
     * Frame 5 is taken as the caller, which assumes a fixed number of wrapper calls between the
     * app code and here; adding or removing one reads a different frame.
     */
    private static String[] buildLogInfo(String tag, Object... object) {
        // 调用方所在的栈帧
        StackTraceElement element = Thread.currentThread().getStackTrace()[5];
        String callerClsName = element.getClassName();
        // The package prefix is dropped and an inner-class suffix cut, e.g. "x.y.MainActivity$1"
        // becomes "MainActivity.java".
        String[] classNameInfo = callerClsName.split("\\.");
        if (classNameInfo.length > 0) {
            callerClsName = classNameInfo[classNameInfo.length - 1] + ".java";
        }
        if (callerClsName.contains("$")) {
            callerClsName = callerClsName.split("\\$")[0] + ".java";
        }
        String callerMethodName = element.getMethodName();
        int callerLineNumber = element.getLineNumber();
        // StackTraceElement reports an unknown line as a negative number, shown here as 0.
        if (callerLineNumber < 0) {
            callerLineNumber = 0;
        }

        String msg = new StringBuilder()
                .append(callerMethodName.substring(0, 1).toUpperCase())
                .append(callerMethodName.substring(1))
                .toString();

        String finalTag = tag == null ? TAG : tag;
        String finalMsg = object == null ? "Log with null object" : formatArgs(object);
        String headString = "[ (" + callerClsName + ":" + callerLineNumber + ")#" + msg + " ] ";

        return new String[]{finalTag, finalMsg, headString};
    }
}
