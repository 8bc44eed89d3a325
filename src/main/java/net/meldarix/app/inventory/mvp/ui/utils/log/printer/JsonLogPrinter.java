/*
 * Pretty-prints a JSON log message with four-space indentation and writes it to logcat at debug
 * level, one Log.d call per line, between two BorderPrinter.printBorder calls.
 */
package net.meldarix.app.inventory.mvp.ui.utils.log.printer;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.meldarix.app.inventory.mvp.ui.utils.log.BorderPrinter;
import net.meldarix.app.inventory.mvp.ui.utils.log.Logger;

public class JsonLogPrinter {
    public static void printJson(String tag, String json, String headString) {
        String message = json;
        try {
            // Text that starts with neither { nor [, or that fails to parse, is printed unchanged.
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                message = jsonObject.toString(4);
            } else if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                message = jsonArray.toString(4);
            }
        } catch (JSONException e) {
        }


        BorderPrinter.printBorder(tag, true);

        // The caller header becomes the first framed line, and each line gets the "║ " prefix.
        message = headString + Logger.LINE_SEPARATOR + message;
        String[] lines = message.split(Logger.LINE_SEPARATOR);
        for (String line : lines) {
            Log.d(tag, "\u2551 " + line);
        }

        BorderPrinter.printBorder(tag, false);
    }
}
