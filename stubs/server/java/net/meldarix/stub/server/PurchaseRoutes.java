/*
 * Stand-in backend (part of the stand-in server): purchase orders (list, audit list, detail,
 * audit states, putting an approved order into stock), purchase templates, single-product BOMs,
 * processing BOMs, processing runs (which consume raw materials by the BOM and add the output)
 * with their records, and processing templates.
 */
package net.meldarix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class PurchaseRoutes {

    private PurchaseRoutes() {
    }

    static void register(StubServer server) {
        server.route("/purchaseorder/getPurchaseOrderList", r -> orderPage(server.store(), r, false));
        server.route("/purchaseorder/getPurchaseOrderReviewList", r -> orderPage(server.store(), r, true));
        server.route("/purchaseorder/getDetail", r -> orderDetail(server.store(), r));
        server.route("/purchaseorder/editPurchaseOrderStatus", r -> changeStatus(server.store(), r));
        server.route("/purchaseorder/putPurchaseOrderStorage", r -> putIntoStock(server.store(), r));
        server.route("/purchaseorder/add", r -> submitOrder(server.store(), r));
        server.route("/template/getPurchaseTemplates", r -> templateList(server.store(), "purchaseTemplates", r));
        server.route("/template/getPurchaseTemplateContent", r -> content(server.store(), own(server.store(), "purchaseTemplates", r)));
        server.route("/template/savePurchaseTemplate", r -> savePurchaseTemplate(server.store(), r));
        server.route("/template/deleteTemplate", r -> deleteTemplate(server.store(), r));
        server.route("/Billmaterial/getBomList", r -> singleBomPage(server.store(), r));
        server.route("/Billmaterial/getBomDetail", r -> singleBomDetail(server.store(), r));
    }

    // ---- shared helpers

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static final String[] TIME_FIELDS = {"createTime", "auditTime"};

    /**
     * The rows of one of this area's tables. A negative time in the seed means that many seconds
     * before now; it is fixed to a date the first time the table is read.
     */
    static JsonArray rows(Store store, String table) {
        JsonArray rows = store.table(table);
        for (JsonElement e : rows) {
            for (String field : TIME_FIELDS) {
                JsonObject row = e.getAsJsonObject();
                if (row.has(field) && row.get(field).getAsString().startsWith("-")) {
                    row.addProperty(field, String.valueOf(now() + Long.parseLong(row.get(field).getAsString())));
                }
            }
        }
        return rows;
    }

    static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    static long time(JsonObject row, String field) {
        try {
            return Long.parseLong(str(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    static String plain(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    /** A row of the table with the id that belongs to the request's shop, or an error. */
    static JsonObject own(Store store, String table, StubServer.Request r) {
        String id = r.required("id");
        for (JsonElement e : rows(store, table)) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "id").equals(id) && str(row, "shopId").equals(r.str("shopId"))) {
                return row;
            }
        }
        throw new StubServer.ApiError("记录不存在");
    }

    /** A page of rows (newest first) with total as the page count. */
    static JsonObject page(List<JsonObject> rows, int page, int num) {
        rows.sort((a, b) -> Long.compare(time(b, "createTime"), time(a, "createTime")));
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        JsonObject out = new JsonObject();
        out.add("list", Store.page(all, page, num));
        out.addProperty("total", String.valueOf(Store.pages(rows.size(), num)));
        return out;
    }

    static boolean within(long t, String begin, String end) {
        return (begin.isEmpty() || t >= Long.parseLong(begin)) && (end.isEmpty() || t <= Long.parseLong(end));
    }

    static JsonArray list(StubServer.Request r, String field) {
        JsonElement json = r.json(field);
        if (json == null || !json.isJsonArray() || json.getAsJsonArray().size() == 0) {
            throw new StubServer.ApiError("提交数据不能为空");
        }
        return json.getAsJsonArray();
    }

    static String userName(StubServer.Request r) {
        return str(r.user(), "userName");
    }

    /** A material's unit with the id (null when none). */
    static JsonObject unit(JsonObject material, String muId) {
        if (material != null) {
            for (JsonElement u : material.getAsJsonArray("unit")) {
                if (str(u.getAsJsonObject(), "muId").equals(muId)) {
                    return u.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static String nextBatchId(JsonArray batches) {
        long max = 0;
        for (JsonElement e : batches) {
            max = Math.max(max, time(e.getAsJsonObject(), "batchId"));
        }
        return String.valueOf(max + 1);
    }

    static String day() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    // ---- purchase orders

    /** Own orders of the shop, or (audit) the orders of the brand's shops; filtered and paged. */
    private static JsonObject orderPage(Store store, StubServer.Request r, boolean audit) {
        String shopId = r.str("shopId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows(store, "purchaseOrders")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject shop = store.find("shops", "id", str(o, "shopId"));
            boolean mine = audit ? shop != null && str(shop, "brandId").equals(shopId) && !str(o, "shopId").equals(shopId)
                    : str(o, "shopId").equals(shopId);
            if (mine && within(time(o, "createTime"), r.str("begin"), r.str("end"))
                    && (r.str("auditBegin").isEmpty() || within(time(o, "auditTime"), r.str("auditBegin"), r.str("auditEnd")))
                    && (r.str("status").isEmpty() || str(o, "status").equals(r.str("status")))
                    && str(o, "createUser").contains(r.str("createUser")) && str(o, "auditUser").contains(r.str("auditUser"))) {
                JsonObject row = new JsonObject();
                for (String f : new String[]{"id", "code", "status", "createUser", "createTime", "auditUser", "auditTime"}) {
                    row.addProperty(f, str(o, f));
                }
                out.add(row);
            }
        }
        return page(out, r.integer("page", 1), r.integer("pagesize", 10));
    }

    /** An order of the shop, or (for the brand's audit) of one of the brand's shops. */
    private static JsonObject order(Store store, StubServer.Request r) {
        JsonObject o = null;
        for (JsonElement e : rows(store, "purchaseOrders")) {
            if (str(e.getAsJsonObject(), "id").equals(r.required("id"))) {
                o = e.getAsJsonObject();
            }
        }
        JsonObject shop = o == null ? null : store.find("shops", "id", str(o, "shopId"));
        if (shop == null || !(str(o, "shopId").equals(r.str("shopId")) || str(shop, "brandId").equals(r.str("shopId")))) {
            throw new StubServer.ApiError("采购单不存在");
        }
        return o;
    }

    private static JsonObject orderDetail(Store store, StubServer.Request r) {
        JsonObject o = order(store, r).deepCopy();
        o.add("content", content(store, o));
        return o;
    }

    /** The stored lines of an order or template as goodsList and materialList, with names, places and units. */
    private static JsonObject content(Store store, JsonObject owner) {
        JsonArray goods = new JsonArray();
        JsonArray materials = new JsonArray();
        for (JsonElement e : owner.getAsJsonArray("content")) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            boolean material = "-1".equals(str(line, "gType"));
            line.addProperty("name", str(line, "itemName"));
            line.addProperty("barCode", str(line, "itemCode"));
            String[] place = CoreRoutes.placeNames(store, str(line, "wid"), str(line, "areaId"));
            line.addProperty("warehouse", place[0]);
            line.addProperty("warehouseArea", place[1]);
            JsonObject supplier = store.find("suppliers", "id", str(line, "supplierId"));
            line.addProperty("supplier", supplier == null ? "" : str(supplier, "name"));
            if (material) {
                JsonObject m = store.find("materials", "id", str(line, "itemId"));
                line.add("unitList", m == null ? new JsonArray() : m.getAsJsonArray("unit"));
                JsonObject unit = unit(m, str(line, "unit"));
                line.addProperty("unitName", unit == null ? "" : str(unit, "name"));
                materials.add(line);
            } else {
                JsonObject g = store.find("goods", "id", str(line, "itemId"));
                line.addProperty("unitName", g == null ? "" : str(g, "unit"));
                goods.add(line);
            }
        }
        JsonObject content = new JsonObject();
        content.add("goodsList", goods);
        content.add("materialList", materials);
        return content;
    }

    /** 1 rejects and 2 approves a pending order; 4 cancels a pending or approved one. */
    private static boolean changeStatus(Store store, StubServer.Request r) {
        JsonObject o = order(store, r);
        String to = r.required("status");
        String from = str(o, "status");
        boolean allowed = ("1".equals(to) || "2".equals(to)) ? "0".equals(from)
                : "4".equals(to) && ("0".equals(from) || "2".equals(from));
        if (!allowed) {
            throw new StubServer.ApiError("采购单当前状态不能进行此操作");
        }
        if (!"4".equals(to)) {
            o.addProperty("auditTime", String.valueOf(now()));
            o.addProperty("auditUser", userName(r));
        }
        o.addProperty("status", to);
        return true;
    }

    /** An approved order's lines become goods and material batches; the order is then done. */
    private static boolean putIntoStock(Store store, StubServer.Request r) {
        JsonObject o = order(store, r);
        if (!"2".equals(str(o, "status"))) {
            throw new StubServer.ApiError("只有审核通过的采购单可以入库");
        }
        JsonObject content = content(store, o);
        int n = 0;
        for (String kind : new String[]{"goodsList", "materialList"}) {
            boolean material = "materialList".equals(kind);
            JsonArray batches = store.table(material ? "materialBatches" : "goodsBatches");
            for (JsonElement e : content.getAsJsonArray(kind)) {
                JsonObject line = e.getAsJsonObject();
                JsonObject b = new JsonObject();
                b.addProperty("batchId", nextBatchId(batches));
                b.addProperty("batchCode", (material ? "M" : "P") + day() + String.format("%03d", ++n));
                b.addProperty(material ? "mid" : "gid", str(line, "itemId"));
                if (!material) {
                    b.addProperty("gType", str(line, "gType"));
                    b.addProperty("createTime", String.valueOf(now()));
                    b.addProperty("shelvesNum", "0");
                } else {
                    b.addProperty("purchaseUnit", str(line, "unitName"));
                }
                for (String f : new String[]{"wid", "areaId", "articleNo", "supplier", "productionTime", "expiryTime", "remark"}) {
                    b.addProperty(f, str(line, f));
                }
                b.addProperty("purchasePrice", str(line, "unitPrice"));
                b.addProperty("surplus", str(line, "num"));
                b.addProperty("shopId", str(o, "shopId"));
                batches.add(b);
            }
        }
        o.addProperty("status", "3");
        return true;
    }

    /** A new order, or (with id) a rejected or approved one changed and sent for audit again. */
    private static String submitOrder(Store store, StubServer.Request r) {
        JsonArray lines = list(r, "content");
        JsonObject o;
        if (!r.str("id").isEmpty()) {
            o = order(store, r);
            if (!"1".equals(str(o, "status")) && !"2".equals(str(o, "status"))) {
                throw new StubServer.ApiError("采购单当前状态不能修改");
            }
        } else {
            JsonArray orders = rows(store, "purchaseOrders");
            o = new JsonObject();
            o.addProperty("id", store.nextId("purchaseOrders"));
            o.addProperty("shopId", r.str("shopId"));
            o.addProperty("createUid", str(r.user(), "id"));
            o.addProperty("createUser", userName(r));
            orders.add(o);
        }
        String code = r.str("code").trim();
        o.addProperty("code", code.isEmpty() ? "CG" + day() + String.format("%03d", Long.parseLong(str(o, "id"))) : code);
        o.addProperty("remark", r.str("remark"));
        o.addProperty("status", "0");
        o.addProperty("createTime", String.valueOf(now()));
        o.addProperty("auditTime", "");
        o.addProperty("auditUser", "");
        o.add("content", lines);
        return str(o, "id");
    }

    // ---- templates (purchase and processing)

    private static JsonArray templateList(Store store, String table, StubServer.Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows(store, table)) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "shopId").equals(r.str("shopId"))) {
                JsonObject row = new JsonObject();
                for (String f : new String[]{"id", "name", "createTime", "createUName"}) {
                    row.addProperty(f, str(t, f));
                }
                out.add(row);
            }
        }
        return page(out, 1, Math.max(1, out.size())).getAsJsonArray("list");
    }

    /** id "0" saves a new template; another id overwrites that template. */
    private static String savePurchaseTemplate(Store store, StubServer.Request r) {
        String name = r.required("name");
        JsonArray lines = list(r, "content");
        JsonObject t;
        if ("0".equals(r.str("id")) || r.str("id").isEmpty()) {
            t = newTemplate(store, "purchaseTemplates", r);
        } else {
            t = own(store, "purchaseTemplates", r);
        }
        t.addProperty("name", name);
        t.addProperty("remark", r.str("remark"));
        t.add("content", lines);
        return str(t, "id");
    }

    static JsonObject newTemplate(Store store, String table, StubServer.Request r) {
        JsonObject t = new JsonObject();
        t.addProperty("id", store.nextId(table));
        t.addProperty("shopId", r.str("shopId"));
        t.addProperty("createTime", String.valueOf(now()));
        t.addProperty("createUName", userName(r));
        rows(store, table).add(t);
        return t;
    }

    /** Deletes a purchase or processing template of the shop; another kind's id is passed on. */
    private static Object deleteTemplate(Store store, StubServer.Request r) {
        for (String table : new String[]{"purchaseTemplates", "processTemplates"}) {
            JsonArray rows = rows(store, table);
            for (int i = 0; i < rows.size(); i++) {
                JsonObject t = rows.get(i).getAsJsonObject();
                if (str(t, "id").equals(r.required("id")) && str(t, "shopId").equals(r.str("shopId"))) {
                    rows.remove(i);
                    return true;
                }
            }
        }
        return StubServer.PASS;
    }

    // ---- single-product BOMs

    /** isPublic "0" lists all, "1" the public and "-1" the private ones; totalPage and totalCount as the list reads them. */
    private static JsonObject singleBomPage(Store store, StubServer.Request r) {
        String isPublic = r.str("isPublic");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows(store, "singleBoms")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "shopId").equals(r.str("shopId")) && within(time(b, "createTime"), r.str("startTime"), r.str("endTime"))
                    && ("0".equals(isPublic) || isPublic.isEmpty() || ("1".equals(isPublic) == "1".equals(str(b, "isPublic"))))
                    && str(b, "createName").contains(r.str("createName")) && str(b, "bomNum").contains(r.str("bomNum"))
                    && str(b, "itemName").contains(r.str("gName"))) {
                JsonObject row = new JsonObject();
                for (String f : new String[]{"id", "bomNum", "itemName", "isPublic", "createName", "createTime"}) {
                    row.addProperty(f, str(b, f));
                }
                out.add(row);
            }
        }
        int num = r.integer("num", 10);
        JsonObject page = page(out, r.integer("page", 1), num);
        page.addProperty("totalPage", page.remove("total").getAsString());
        page.addProperty("totalCount", String.valueOf(out.size()));
        return page;
    }

    /** A BOM with each component's material name, units and the names of the warehouses it is consumed from. */
    private static JsonObject singleBomDetail(Store store, StubServer.Request r) {
        JsonObject bom = null;
        for (JsonElement e : rows(store, "singleBoms")) {
            if (str(e.getAsJsonObject(), "id").equals(r.required("bid")) && str(e.getAsJsonObject(), "shopId").equals(r.str("shopId"))) {
                bom = e.getAsJsonObject().deepCopy();
            }
        }
        if (bom == null) {
            throw new StubServer.ApiError("BOM单不存在");
        }
        for (JsonElement e : bom.getAsJsonArray("detail")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject m = store.find("materials", "id", str(d, "mid"));
            d.addProperty("mName", m == null ? "" : str(m, "name"));
            d.add("unitData", m == null ? null : m.getAsJsonArray("unit"));
            JsonArray names = new JsonArray();
            for (JsonElement wid : d.getAsJsonArray("wids")) {
                JsonObject name = new JsonObject();
                name.addProperty("name", CoreRoutes.placeNames(store, wid.getAsString(), "")[0]);
                names.add(name);
            }
            d.add("warehouseName", names);
        }
        return bom;
    }
}
