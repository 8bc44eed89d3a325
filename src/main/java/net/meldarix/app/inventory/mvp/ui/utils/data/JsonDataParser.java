/*
 * Turns server JSON responses into entity lists. Categories are read with Gson from the "data"
 * array and regrouped so each first-level category comes before its children. Wares are read field
 * by field, including a nested area array. Both methods start from a new list and only print a
 * JSONException, so a caller gets an empty list, or the wares collected before the failure,
 * instead of an exception. The two methods share no state and can be called in any order.
 */
package net.meldarix.app.inventory.mvp.ui.utils.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.Area;
import net.meldarix.app.inventory.entity.Category;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json解析工具类
 */
public class JsonDataParser {

    /**
     * 解析分类数据
     *
     * @param retObj 服务器返回obj
     * @return 分类集合
     */
    public static List<Category> parseCategories(JSONObject retObj) {
        List<Category> categoryList = new ArrayList<>();
        String dataKey = "data";
        try {
            // Only a "data" value that is a JSONArray is parsed; a null response, a missing key or
            // any other value type returns the empty list.
            if (retObj != null && retObj.has(dataKey)
                    && (retObj.get(dataKey) instanceof JSONArray)) {
                JSONArray dataArray = retObj.getJSONArray(dataKey);
                List<Category> tempCategories =
                        GsonUtils.fromJsonList(dataArray.toString(), Category.class);
                // Groups are keyed by the first-level id: a first-level category (pid "0") files
                // under its own id and a child under its pid, so both end up in the same group.
                Map<String, LinkedList<Category>> categoryMap = new HashMap<>();

                if (tempCategories != null && !tempCategories.isEmpty()) {
                    //一级分类放在各自分组的最前面
                    for (Category category : tempCategories) {
                        String pid = StringUtils.safeString(category.getPid());
                        String id = StringUtils.safeString(category.getId());
                        if (pid.equals("0")) {
                            LinkedList<Category> firstCategories = categoryMap.get(id);
                            if (firstCategories == null) {
                                firstCategories = new LinkedList<>();
                                categoryMap.put(id, firstCategories);
                            }
                            // Inserting at index 0 keeps the parent at the head even when its
                            // children came earlier in the array; for example [child pid 5, parent
                            // id 5 pid 0] gives group "5" = [parent, child].
                            firstCategories.add(0, category);
                        } else {
                            LinkedList<Category> secondCategories = categoryMap.get(pid);//二级
                            if (secondCategories == null) {
                                secondCategories = new LinkedList<>();
                                categoryMap.put(pid, secondCategories);
                            }
                            // Children keep their array order within a group; a child whose parent
                            // is absent still forms a group, just without a head.
                            secondCategories.add(category);
                        }
                    }
                }


                // Groups are concatenated in HashMap iteration order, so the order between groups
                // need not follow the server array; only the order within each group is set above.
                for (String id : categoryMap.keySet()) {
                    categoryList.addAll(categoryMap.get(id));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return categoryList;
    }

    /**
     * json 解析数据
     *
     * @param retObj json
     * @return Ware 列表
     */
    public static List<Ware> parseWares(JSONObject retObj) {
        // Each element of "data" becomes one Ware; a key absent from an element leaves the
        // matching field unset.
        List<Ware> wares = new ArrayList<>();
        try {
            if (retObj.has("data")) {
                JSONArray waresData = retObj.getJSONArray("data");
                for (int i = 0; i < waresData.length(); i++) {
                    Ware ware = new Ware();
                    // A non-object element or a value getString cannot read throws JSONException,
                    // which ends the loop and returns the wares added so far.
                    JSONObject waresObject = waresData.getJSONObject(i);
                    if (waresObject.has("id")) {
                        ware.setId(waresObject.getString("id"));
                    }
                    if (waresObject.has("shopId")) {
                        ware.setShopId(waresObject.getString("shopId"));
                    }
                    if (waresObject.has("name")) {
                        ware.setName(waresObject.getString("name"));
                    }
                    if (waresObject.has("type")) {
                        ware.setType(waresObject.getString("type"));
                    }
                    if (waresObject.has("createUid")) {
                        ware.setCreateUid(waresObject.getString("createUid"));
                    }
                    if (waresObject.has("createTime")) {
                        ware.setCreateTime(waresObject.getString("createTime"));
                    }
                    if (waresObject.has("owner")) {
                        ware.setOwner(waresObject.getString("owner"));
                    }

                    // When present, "area" must be an array; each entry becomes an Area, and the
                    // built list is set on the ware.
                    if (waresObject.has("area")) {
                        JSONArray area = waresObject.getJSONArray("area");
                        List<Area> areaList = new ArrayList<>();
                        for (int j = 0; j < area.length(); j++) {
                            Area areaObject = new Area();
                            JSONObject object = area.getJSONObject(j);
                            if (object.has("id")) {
                                areaObject.setId(object.getString("id"));
                            }
                            if (object.has("shopId")) {
                                areaObject.setShopId(object.getString("shopId"));
                            }
                            if (object.has("wid")) {
                                areaObject.setWid(object.getString("wid"));
                            }
                            if (object.has("name")) {
                                areaObject.setName(object.getString("name"));
                            }
                            // Both "name" and "areaName" set the area's name; because it is read
                            // later, "areaName" wins when an entry has both.
                            if (object.has("areaName")) {
                                areaObject.setName(object.getString("areaName"));
                            }
                            if (object.has("createUid")) {
                                areaObject.setCreateUid(object.getString("createUid"));
                            }
                            if (object.has("createTime")) {
                                areaObject.setCreateTime(object.getString("createTime"));
                            }
                            areaList.add(areaObject);
                        }
                        ware.setAreaList(areaList);
                    }
                    wares.add(ware);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return wares;
    }
}
