/*
 * Reads per-number enable flags for goods and materials from DataHelper settings; a missing
 * setting counts as 1, meaning enabled.
 */
package net.meldarix.app.inventory.mvp.ui.utils;

import android.content.Context;

import net.shandian.arms.utils.DataHelper;

public class ShowSettings {
    public static boolean isGoodsEnabled(Context context, String num) {
        return 1 == DataHelper.getInt(context, "isGoods" + num, 1);
    }

    public static boolean isMaterialEnabled(Context context, String num) {
        return 1 == DataHelper.getInt(context, "isMaterial" + num, 1);
    }
}
