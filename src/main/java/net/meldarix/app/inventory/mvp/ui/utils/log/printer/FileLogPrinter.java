/*
 * Writes one log entry per call by appending it to a file for the current day. The file name and
 * the entry's time come from the same instant. The method is synchronized, so callers in this
 * process write whole entries one after another.
 */
package net.meldarix.app.inventory.mvp.ui.utils.log.printer;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.meldarix.app.inventory.MyApplication;

/**
 * Appends each message to log/<yyyy-MM-dd>.log under the app's files dir, one entry per call:
 * time, tag, caller header, message.
 */
public class FileLogPrinter {

    public static synchronized void printFile(String tag, String msg, String lineInfo) {
        Date now = new Date();
        File dir = new File(MyApplication.getContext().getFilesDir(), "log");
        // Both formats read the same Date, so an entry made at 23:59:59.999 lands in that day's
        // file.
        File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log");
        // lineInfo is placed directly before msg, with no separator between them.
        String entry = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + tag + " "
                + lineInfo + msg + System.lineSeparator();
        // mkdirs returns false whether the folder already exists or cannot be made, so a real
        // failure only shows when the open below throws an IOException.
        dir.mkdirs();
        // Opening in append mode keeps the day's earlier entries, and try-with-resources closes
        // the writer after each entry.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8")) {
            writer.write(entry);
        } catch (IOException e) {
            // A failed write is only reported to logcat; the caller is not told.
            Log.e(tag, "log file not written: " + file, e);
        }
    }
}
