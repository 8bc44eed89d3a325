/*
 * Turns a Calendar into an epoch-seconds string. It also turns a "|"-separated list of area ids
 * into their names, looked up through ShopDataManager and joined with no separator.
 */
package net.meldarix.app.inventory.mvp.ui.utils;

import android.support.annotation.NonNull;

import java.util.Calendar;

import net.meldarix.app.inventory.MyApplication;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;

public class LocalizedText {

    /**
     * 将Calendar的时间转换为秒单位的字符串
     */
    public static String formatCalendarSeconds(Calendar calendar) {
        return StringUtils.valueOf(calendar.getTimeInMillis() / 1000L);
    }

    // 将以"|"分隔的各id转换为名称后拼接
    public static String translateNames(@NonNull String areaIds){
        String results = "";
        areaIds = StringUtils.valueOf(areaIds);
        String[] areas;
        String area;
        // A string without "|" returns "", even when it holds a single id. Ids whose name is empty
        // are skipped, so "a|b" gives the name of a directly followed by that of b.
        if (areaIds.contains("|")) {
            areas = areaIds.split("\\|");
            int len = areas.length;
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    area = StringUtils.valueOf(areas[i]);
                    area = ShopDataManager.getInstance().getAreaName(MyApplication.getInstance(), area);
                    if (!StringUtils.isEmpty(area))
                        results += area;
                }
            }
        }
        return results;
    }
}
