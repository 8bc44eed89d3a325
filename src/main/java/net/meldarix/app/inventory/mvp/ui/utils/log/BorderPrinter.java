package net.meldarix.app.inventory.mvp.ui.utils.log;

import android.util.Log;

/**
 * The top and bottom lines of the box that JsonLogPrinter draws around a message, whose lines it
 * prefixes with "║ ".
 */
public class BorderPrinter {

    private static final String LINE = "═══════════════════════════════════════════════════════════════════════════════";

    public static void printBorder(String tag, boolean isTop) {
        Log.d(tag, (isTop ? "╔" : "╚") + LINE);
    }
}
