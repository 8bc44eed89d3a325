/*
 * Converts between JSON text and objects with Gson. Single objects go through the shared static
 * instance. List parsing walks a JSON array one element at a time into a new list.
 */
package net.meldarix.app.inventory.mvp.ui.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils {

    public static Gson gson = new Gson();

    /**
     * 将json转换成List<T>结构,src为json字符串，type为目标对象类型。
     */
    public static <T> List<T> fromJsonList(String src, Class<T> type) {
        // The list is created before the try block. A malformed, null or non-array source is
        // caught, and the method returns the elements converted so far, usually none, instead of
        // throwing.
        List<T> lst = new ArrayList<>();
        try {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray elements = parser.parse(src).getAsJsonArray();
            for (JsonElement element : elements) {
                lst.add(gson.fromJson(element, type));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lst;
    }

    public static <T> T fromJson(String src, Class<T> type) {
        return gson.fromJson(src, type);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
