/*
 * Static helpers for the inventory screens. They split a quantity into large-unit and small-unit
 * parts for display, convert dp and sp to pixels, format second and millisecond timestamps, read
 * preferences and asset files, and adjust views. The request helpers first check connectivity.
 * They then build a parameter map with format and platform and, outside the login-type endpoints,
 * the shop id and token from ShopDataManager or from the "share_data" preferences. Finally they
 * add the caller's first map and send through HttpManager as GET or POST, logging the URL and
 * parameters with the token masked.
 */
package net.meldarix.app.inventory.mvp.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.meldarix.app.inventory.MyApplication;
import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.ReceiptMaterialEntity;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.utils.http.HttpCallback;
import net.meldarix.app.inventory.mvp.ui.utils.http.HttpManager;
import net.meldarix.app.inventory.mvp.ui.utils.log.Logger;

public class InventoryUtils {

    private static long nextSyncTime = 0;
    private static long lastSyncTime = 0;

    /**
     * 转换单位并格式化数量,
     * 根据指定的大单位和小单位，生成格式话的字符串，通过回调返回。
     */
    public static void convertQuantity(UnitBean largeUnitBean, double quantity, UnitBean smallUnitBean,
                                       double conversionRate, FormatCallback action) {
        // A zero quantity reports both parts as empty strings, so neither part is shown.
        if (quantity == 0) {
            action.callback("", "");
            return;
        }
        // The same unit id on both sides means nothing can be split. The whole quantity goes into
        // the small part with up to three decimals, e.g. 2.5 gives "2.5" and 2.0 gives "2".
        if (largeUnitBean.getMuId().equals(smallUnitBean.getMuId())) {
            action.callback("", new DecimalFormat("#.###").format(quantity));
            return;
        }
        // The quotient from NumberUtils.divide with scale 3 is cut toward zero by the long cast to
        // give whole large units, and the remainder stays in small units. For 25 at a rate of 12,
        // the quotient truncates to 2, the remainder is 1, and the callback gets "2" and "1".
        long tempLarge = (long) NumberUtils.divide(quantity, conversionRate, 3);
        double largeVal = NumberUtils.subtract(quantity, tempLarge * conversionRate);

        // Below one large unit only the small part is filled, with no abs, so a negative remainder
        // keeps its sign: -5 at rate 12 gives "" and "-5".
        if (tempLarge == 0) { //当求商结果为0时，表示接收的数量小于1。
            action.callback("", new DecimalFormat("#.###").format(largeVal));
        }
        else {
            // An exact multiple leaves the small part empty, e.g. 24 at rate 12 gives "2" and "".
            if (largeVal == 0) {
                action.callback(new DecimalFormat("#").format(tempLarge), "");
            } else {
                // Math.abs leaves the sign only on the large part. For -25 at rate 12 the quotient
                // truncates to -2 and the remainder is -1, so the callback gets "-2" and "1".
                action.callback(new DecimalFormat("#").format(tempLarge), new DecimalFormat("#.###").format(Math.abs(largeVal)));
            }
        }
    }

    /**
     * 同上，换算比例取自大单位的value。
     */
    public static void convertQuantityByUnitValue(UnitBean largeUnitBean, double quantity, UnitBean smallUnitBean, FormatCallback action) {

        if (quantity == 0) {
            action.callback("", "");
            return;
        }
        if (largeUnitBean.getMuId().equals(smallUnitBean.getMuId())) {
            action.callback("", new DecimalFormat("#.###").format(quantity));
            return;
        }
        double conversionRate = NumberUtils.toDouble(largeUnitBean.getValue(), 0D);
        long tempLarge = (long) NumberUtils.divide(quantity, conversionRate, 3);
        double largeVal = NumberUtils.subtract(quantity, tempLarge * conversionRate);

        if (tempLarge == 0) { //当求商结果为0时，表示接收的数量小于1。
            action.callback("", new DecimalFormat("#.###").format(largeVal));
        }
        else {
            if (largeVal == 0) {
                action.callback(new DecimalFormat("#").format(tempLarge), "");
            } else {
                action.callback(new DecimalFormat("#").format(tempLarge), new DecimalFormat("#.###").format(Math.abs(largeVal)));
            }
        }
    }

    /**
     * applyDimension multiplies dp by the display density, and the int cast truncates the result.
     * For example, 10 dp at density 2.625 gives 26.25, returned as 26.
     */
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Receives the large-unit and small-unit text produced by the convertQuantity methods. An
     * empty string marks a part that should stay hidden.
     */
    public interface FormatCallback{
        void callback(String largeUnitVal, String smallUnitVal);
    }

    /**
     * 获取秒单位的系统当前时间
     */
    public static long currentTimeSeconds(){
        // Epoch milliseconds are divided by 1000, so the fraction of the current second is
        // dropped.
        Calendar calendar = Calendar.getInstance();
        return calendar.getTime().getTime() / 1000L;
    }

    /**
     * 获取秒单位的30天前的时间
     */
    public static long thirtyDaysAgoSeconds() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries into the month and year, so a date early in a month or year still
        // moves back a full 30 days in the default time zone.
        calendar.add(Calendar.DAY_OF_YEAR, -30);

        return calendar.getTime().getTime() / 1000L;
    }

    /**
     * 根据数据生成格式化输出的字符串.
     *
     * @return 返回格式化输出的字符串
     */
    public static String formatQuantityWithUnits(double valueByRecipe,
                                                 ReceiptMaterialEntity.UnitDataBean largeUnit,
                                                 ReceiptMaterialEntity.UnitDataBean smallUnit,
                                                 int separator) {
        String strLargeUnit = largeUnit.getName(); //大单位
        String strSmallUnit = smallUnit.getName(); //小单位
        double conversionRate = NumberUtils.toDouble(largeUnit.getValue(), 1D);
        int largeVal;
        double smallVal;
        String newLargeVal;
        String newSmallVal;

        // Zero gives "0" and "0.000". With separator 0 the result is "0,0.000"; otherwise it is
        // "0.000" followed by the small unit name.
        if (valueByRecipe == 0) {
            newLargeVal = "0";
            newSmallVal = "0.000";
        } else if (strLargeUnit.equals(strSmallUnit)) {
            newLargeVal = "0";
            newSmallVal = NumberUtils.formatDecimal(valueByRecipe,3);
        } else {
            // largeVal is the count of whole large units from NumberUtils.toInt. smallVal is what
            // is left of the value, expressed in small units.
            largeVal = NumberUtils.toInt(valueByRecipe / conversionRate, 0);
            smallVal = NumberUtils.toDouble(valueByRecipe - largeVal * conversionRate, 0D);

            if (largeVal == 0) { //当求商结果为0时，表示接收的数量小数1。
                newLargeVal = "0";
                newSmallVal = NumberUtils.formatDecimal(smallVal, 3);
            } else if (smallVal == 0) { //当求余结果为0时，表示剛好为大单位的整数。
                newLargeVal = String.valueOf(largeVal);
                newSmallVal = "0.000";
            } else { //两者兼有。
                newLargeVal = String.valueOf(largeVal);
                newSmallVal = NumberUtils.formatDecimal(smallVal, 3);
            }
        }
        // Separator 0 yields a plain "large,small" pair without unit names. Any other value yields
        // display text with the unit names attached.
        if (separator == 0) {
            return newLargeVal + "," + newSmallVal;
        }
        // A large part of "0" is left out of the display text, so only the small quantity and its
        // unit name appear.
        if (newLargeVal.equals("0"))
            return newSmallVal + strSmallUnit;
        else
            return newLargeVal + strLargeUnit + newSmallVal + strSmallUnit;
    }

    /**
     * The same for units given as UnitBean.
     */
    public static String formatQuantityWithUnits(double valueByRecipe, UnitBean largeUnit, UnitBean smallUnit, int separator) {
        return formatQuantityWithUnits(valueByRecipe, toUnitData(largeUnit), toUnitData(smallUnit), separator);
    }

    /**
     * Only name and value are copied, which are the two fields the formatter reads.
     */
    private static ReceiptMaterialEntity.UnitDataBean toUnitData(UnitBean unit) {
        ReceiptMaterialEntity.UnitDataBean unitData = new ReceiptMaterialEntity.UnitDataBean();
        unitData.setName(unit.getName());
        unitData.setValue(unit.getValue());
        return unitData;
    }

    /**
     * Values live in the private "share_data" preferences file. A null or empty key, or an absent
     * key, yields an empty string.
     */
    public static String getPreferenceValue(String key){
        SharedPreferences pref = MyApplication.getInstance().getSharedPreferences("share_data", Context.MODE_PRIVATE);

        if (!TextUtils.isEmpty(key))
            return pref.getString(key, "");

        return "";
    }

    /**
     * 判断 s是否是一个整数
     */
    public static boolean isInteger(String input) {
        // Matches an optional leading sign followed by any number of digits. Because the digit run
        // may be empty, "" and a lone "+" or "-" also match, and no length limit applies.
        Matcher mer = Pattern.compile("^[-\\+]?[\\d]*$").matcher(input);
        return mer.matches();
    }

    /**
     * 判断是否有网络连接
     */
    public static boolean isNetworkAvailable() {
        // Uses the application context, so no Activity is needed to call it.
        Context context = MyApplication.getInstance();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // 获取网络连接管理的对象
            NetworkInfo[] info = connectivity
                    .getAllNetworkInfo();
            if (info != null) {
                // Returns true as soon as any network reported by getAllNetworkInfo is in the
                // CONNECTED state.
                for (NetworkInfo anInfo : info) {
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static String getVersionName(){
        return "2.8.7_sample_online";
    }

    // t1 为秒单位时间戳，t2 为毫秒单位时间戳
    public static boolean isSameDay(Context context, long t1, long t2) {
        // t1 is formatted as seconds and t2 as milliseconds, both with the
        // R.string.data_time_format pattern. The result is true only when the two strings are
        // equal, so what counts as the same day depends on that pattern.
        if (formatTimestampSeconds(t1, context.getString(R.string.data_time_format)).equals(
                formatTimestampMillis(t2, context.getString(R.string.data_time_format))
        )) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 格式化输出毫秒单位的日期字符串
     * @param timestamp 时间戳
     * @param format 格式
     * @return 返回一个String对象，时间格式化后的字符串
     */
    public static String formatTimestampMillis(long timestamp, String format) {
        try {
            // An empty format falls back to a full date-time pattern. A null or invalid pattern
            // makes SimpleDateFormat throw, and that is caught and turned into the fixed text
            // "1970.1.1".
            if ("".equals(format)) {
                format = "yyyy-MM-dd HH:mm:ss";
            }
            // A new SimpleDateFormat is built on each call, using the default locale and time
            // zone.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(new Date(timestamp));
        } catch (Exception e) {
            return "1970.1.1";
        }
    }

    /**
     * 发送请求方法，若访问接口同时携带参数，从或扩展参数访问
     */
    public static void sendRequest(HttpCallback callback, Context context,
                                   String url, Map<String, String>... params) {
        // Uses showLoading set to true.
        sendRequest(callback, context, true, url, params);
    }

    public static void sendRequest(HttpCallback callback, Context context, boolean showLoading,
                                   String url, Map<String, String>... params) {

        // Without a connection only a toast is shown and the callback is never invoked, so callers
        // get no response for that case.
        if (!isNetworkAvailable()) {
            ToastUtils.show(context.getString(R.string.net_unavailable));
            return;
        }

        // Base parameters go in first, so entries in the caller's map override them, including
        // shopId and token.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("format", "json");
        paramsMap.put("platform", "android");

        // The "entry/login" endpoint is sent without shop id or token.
        if (!url.equals("entry/login")) {
            // ShopDataManager is preferred. An empty value there falls back to the same key in the
            // share_data preferences, which in turn yields "" when absent.
            if (!"".equals(ShopDataManager.getInstance().getShopId(context)))
                paramsMap.put("shopId", ShopDataManager.getInstance().getShopId(context));
            else
                paramsMap.put("shopId", InventoryUtils.getPreferenceValue("shopId"));

            if (!"".equals(ShopDataManager.getInstance().getAccessToken(context)))
                paramsMap.put("token", ShopDataManager.getInstance().getAccessToken(context));
            else
                paramsMap.put("token", InventoryUtils.getPreferenceValue("token"));
        }

        // Only the first varargs map is used; any further maps are ignored.
        if (params != null && params.length > 0) {
            paramsMap.putAll(params[0]);
        }

        HttpManager.Builder builder = HttpManager.builder(context);
        // Sets a connect timeout of 30 and read and write timeouts of 60 through the builder's "2"
        // variants, with a circular loading indicator and toasts on. The merged map is sent as a
        // GET.
        builder.showLoading(showLoading)
                .loadingStyle(HttpManager.LoadingStyle.CIRCLE)
                .connectTimeout(30)
                .readTimeout2(60)
                .writeTimeout2(60)
                .showToast(true)
                .build2()
                .get(callback, url, paramsMap);
        // Logging happens after the request is dispatched. The parameter log goes through
        // paramsForLog, so the token is masked.
        Logger.debug(builder.getBaseUrl() + url);
        Logger.debug(paramsForLog(paramsMap));
    }

    /**
     * 发送请求方法，若访问接口同时携带参数，从或扩展参数访问
     */
    public static void sendRequestWithExtras(HttpCallback callback, Context context,
                                   String url, Map<String, String>... params) {
        // Both public overloads delegate to sendRequestWithExtras2; this one passes showLoading as
        // true.
        sendRequestWithExtras2(callback, context, true, url, params);
    }

    public static void sendRequestWithExtras(HttpCallback callback, Context context, boolean showLoading,
                                   String url, Map<String, String>... params) {

        sendRequestWithExtras2(callback, context, showLoading, url, params);
    }

    public static void sendRequestWithExtras2(HttpCallback callback, Context context,
                                    boolean showLoading, String url, Map<String, String>... params) {

        if (!isNetworkAvailable()) {
            ToastUtils.show(context.getString(R.string.net_unavailable));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("format", "json");
        paramsMap.put("platform", "android");

        // The "entry/login", "entry/sendCode" and "entry/doForgot" endpoints are sent without shop
        // id or token.
        if (!url.equals("entry/login") && !url.equals("entry/sendCode") && !url.equals("entry/doForgot")) {
            if (!"".equals(ShopDataManager.getInstance().getShopId(context)))
                paramsMap.put("shopId", ShopDataManager.getInstance().getShopId(context));
            else
                paramsMap.put("shopId", InventoryUtils.getPreferenceValue("shopId"));

            if (!"".equals(ShopDataManager.getInstance().getAccessToken(context)))
                paramsMap.put("token", ShopDataManager.getInstance().getAccessToken(context));
            else
                paramsMap.put("token", InventoryUtils.getPreferenceValue("token"));
        }

        // Unlike sendRequest, caller parameters are not merged into the base map. They stay in a
        // separate map that HttpManager.post receives next to it, so the base map itself is not
        // altered by them.
        Map<String, String> extendParams = new HashMap<>();
        if (params != null && params.length > 0) {
            extendParams.putAll(params[0]);
        }

        HttpManager.Builder builder = HttpManager.builder(context);
        builder.showLoading(showLoading)
                .loadingStyle(HttpManager.LoadingStyle.CIRCLE)
                .connectTimeout(30)
                .readTimeout2(60)
                .writeTimeout2(60)
                .showToast(true)
                .build2()
                .post(callback, url, paramsMap, extendParams);
        // The extras map is logged as it is, while the base map goes through paramsForLog.
        Logger.debug(builder.getBaseUrl() + url);
        Logger.debug(paramsForLog(paramsMap));
        Logger.debug(extendParams.toString());
    }

    // 日志输出时隐藏token
    private static String paramsForLog(Map<String, String> params) {
        // Works on a copy, so the map handed to HttpManager keeps the real token. Only the token
        // value is replaced by "***" in the copy.
        Map<String, String> copy = new HashMap<>(params);
        if (copy.containsKey("token")) {
            copy.put("token", "***");
        }
        return copy.toString();
    }

    /**
     * Reads the asset in one read sized by available() and decodes it as UTF-8. On IOException it
     * prints the stack trace and returns a fixed message string instead of null.
     */
    public static String readAssetFile(Context context, String filename) {
        try {
            InputStream is = context.getAssets().open(filename);

            int length = is.available();

            byte[]  buffer = new byte[length];
            is.read(buffer);
            is.close();
            String text = new String(buffer, "utf-8");
            return text;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "读取错误，请检查文件名";
    }

    /**
     * 格式化输出秒单位的日期字符串
     * @param timestamp 时间戳
     * @param format 格式
     * @return 返回一个String对象，时间格式化后的字符串
     */
    public static String formatTimestampSeconds(long timestamp, String format) {
        try {
            if ("".equals(format)) {
                format = "yyyy-MM-dd HH:mm:ss";
            }
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // The seconds value is multiplied by 1000 to get milliseconds for Date. The fallbacks
            // for an empty or invalid format match formatTimestampMillis.
            return sdf.format(new Date(timestamp * 1000L));
        } catch (Exception e) {
            return "1970.1.1";
        }
    }

    /**
     * 格式化输出秒单位的日期字符串,若timestamp为0，则输出"--"字符串。
     *
     * @param timestamp 时间戳
     * @param format 格式
     * @return 返回一个String对象，时间格式化后的字符串
     */
    public static String formatTimestampSecondsOrDash(long timestamp, String format) {
        // Zero is treated as "no time set" and shown as "--" instead of the epoch start.
        if (timestamp == 0)
            return "--";

        try {
            if ("".equals(format)) {
                format = "yyyy-MM-dd HH:mm:ss";
            }
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(new Date(timestamp * 1000L));
        } catch (Exception e) {
            return "1970.1.1";
        }
    }

    /**
     * Removes the watcher that an earlier bind of a recycled row stored in the field's tag under the
     * field's own id, so that text set for the new item is not written into the old one.
     */
    public static void detachWatcher(EditText editText) {
        // A tag that is absent or is not a TextWatcher leaves the field unchanged.
        Object old = editText.getTag(editText.getId());
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
    }

    /**
     * 设置view的visibility属性，当visibility相等时，不设置。
     */
    public static void setViewVisibility(View view, int showType) {
        // Each case sets the visibility only if it differs from the current one. Any value other
        // than VISIBLE, GONE or INVISIBLE changes nothing and shows a toast.
        switch (showType) {
            case View.VISIBLE:
                if (view.getVisibility() != View.VISIBLE)
                    view.setVisibility(View.VISIBLE);
                break;
            case View.GONE:
                if (view.getVisibility() != View.GONE)
                    view.setVisibility(View.GONE);
                break;
            case View.INVISIBLE:
                if (view.getVisibility() != View.INVISIBLE)
                    view.setVisibility(View.INVISIBLE);
                break;
            default:
                ToastUtils.show("setShowType, 传入非法参数。");
        }
    }

    /**
     * 将文本或时间戳进行setText
     */
    public static void setTextOrTime(Context context, String str, TextView view) {
        setTextOrTime(context, str, view, false);
    }
    public static void setTextOrTime(Context context, String str, TextView view, boolean isTime) {
        // Null or empty text clears the view. With isTime the text must be whole epoch seconds,
        // because Long.parseLong throws NumberFormatException otherwise and nothing here catches
        // it.
        if (str != null && str.length() > 0) {
            if (isTime) {
                view.setText(formatTimestampSeconds(Long.parseLong(str),
                        context.getString(R.string.data_time_format)));
            } else {
                view.setText(str);
            }
        } else {
            view.setText("");
        }
    }

    /**
     *
     * 根据文本字符串的长度来调整text的大小
     */
    public static void adjustTextSize(String s, TextView view) {
        // Null or up to 6 characters gives 16, 7 or 8 characters gives 13, and 9 or more gives 11.
        // TextView.setTextSize(float) takes sp units.
        if (s != null && s.length() > 6) {
            if (s.length() >= 9) {
                view.setTextSize(11);
            } else {
                view.setTextSize(13);
            }
        } else {
            view.setTextSize(16);
        }
    }

    public static int spToPx(Context context, float spVal) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 15 sp at scaledDensity 1.5 gives 22.5 + 0.5 = 23.
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
