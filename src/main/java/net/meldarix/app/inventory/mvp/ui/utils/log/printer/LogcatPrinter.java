/*
 * Writes a message to logcat in pieces of at most 4000 characters, mapping priorities 1 to 6 onto
 * Log.v, d, i, w, e and wtf.
 */
package net.meldarix.app.inventory.mvp.ui.utils.log.printer;

import android.util.Log;

public class LogcatPrinter {

    /**
     * 按每段4000个字符分段输出
     */
    public static void printChunked(int priority, String tag, String message) {
        // Example: 9000 characters gives 2 full chunks, [0,4000) and [4000,8000), then the
        // remainder [8000,9000); at an exact multiple such as 8000, the last call prints an empty
        // string.
        int chunkCount = message.length() / 4000;

        if (chunkCount > 0) {
            int start = 0;
            for (int i = 0; i < chunkCount; i++) {
                int max = start + 4000;
                printLine(priority, tag, message.substring(start, max));
                start = max;
            }

            printLine(priority, tag, message.substring(start, message.length()));
        } else {
            printLine(priority, tag, message);
        }
    }

    private static void printLine(int priority, String tag, String chunk) {

        // Other priorities match no case and print nothing.
        switch (priority) {
            case 1:
                Log.v(tag, chunk);
                break;
            case 2:
                Log.d(tag, chunk);
                break;
            case 3:
                Log.i(tag, chunk);
                break;
            case 4:
                Log.w(tag, chunk);
                break;
            case 5:
                Log.e(tag, chunk);
                break;
            case 6:
                Log.wtf(tag, chunk);
        }


    }
}
