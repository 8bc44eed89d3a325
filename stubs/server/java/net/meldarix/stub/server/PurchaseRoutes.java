/*
 * Stand-in backend (part of the stand-in server): purchase orders (list, audit list, detail,
 * audit states, putting an approved order into stock), purchase templates, single-product BOMs,
 * processing BOMs, processing runs (which consume raw materials by the BOM and add the output)
 * with their records, and processing templates.
 */
package net.meldarix.stub.server;

import static net.meldarix.stub.server.Store.str;
import static net.meldarix.stub.server.Store.plain;
import static net.meldarix.stub.server.Store.now;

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
        server.route("/Processbom/getProcessBomList", r -> bomPage(server.store(), r));
        server.route("/Processbom/getProcessBomDetail", r -> bomDetail(server.store(), own(server.store(), "processBoms", r)));
        server.route("/Processbom/deleteProcessBom", r -> rows(server.store(), "processBoms").remove(own(server.store(), "processBoms", r)));
        server.route("/Processbom/checkProcessBomExits", r -> bomOf(server.store(), r.str("shopId"), r.required("mid")) == null);
        server.route("/Processbom/addProcessBom", r -> saveBom(server.store(), r, null));
        server.route("/Processbom/editProcessBom", r -> saveBom(server.store(), r, own(server.store(), "processBoms", r)));
        server.route("/Processbom/getProcessList", r -> bomPicker(server.store(), r));
        server.route("/Processbom/getProcessBomDetailList", r -> bomsByIds(server.store(), r));
        server.route("/MaterIalMachining/MachiningBegin", r -> process(server.store(), r));
        server.route("/Processbom/getProcessBomLogList", r -> logPage(server.store(), r));
        server.route("/Processbom/getProcessBomLogDetail", r -> logDetail(server.store(), r));
        server.route("/template/getListTemplates", r -> templateList(server.store(), "processTemplates", r));
        server.route("/template/getListTemplate", r -> own(server.store(), "processTemplates", r));
        server.route("/template/addListTemplate", r -> saveProcessTemplate(server.store(), r, null));
        server.route("/template/editListTemplate", r -> saveProcessTemplate(server.store(), r, own(server.store(), "processTemplates", r)));
    }

    // ---- shared helpers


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
                    b.addProperty("purchaseUnit", str(line, "unit"));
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

    // ---- processing BOMs

    static JsonObject bomOf(Store store, String shopId, String mid) {
        for (JsonElement e : rows(store, "processBoms")) {
            if (str(e.getAsJsonObject(), "shopId").equals(shopId) && str(e.getAsJsonObject(), "mid").equals(mid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject material(Store store, String mid) {
        JsonObject m = store.find("materials", "id", mid);
        if (m == null) {
            throw new StubServer.ApiError("物料不存在");
        }
        return m;
    }

    /** The shop's BOMs whose output material's name and creator contain the filters. */
    private static JsonObject bomPage(Store store, StubServer.Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows(store, "processBoms")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject m = store.find("materials", "id", str(b, "mid"));
            if (str(b, "shopId").equals(r.str("shopId")) && m != null && str(m, "name").contains(r.str("material"))
                    && str(b, "user").contains(r.str("user"))) {
                JsonObject row = new JsonObject();
                for (String f : new String[]{"id", "type", "user", "createTime"}) {
                    row.addProperty(f, str(b, f));
                }
                row.addProperty("material", str(m, "name"));
                row.addProperty("kindNum", String.valueOf(b.getAsJsonArray("list").size()));
                out.add(row);
            }
        }
        return page(out, r.integer("page", 1), r.integer("num", 10));
    }

    /** A BOM with its output material's name and units, its default warehouse and its components' names, units and warehouses. */
    private static JsonObject bomDetail(Store store, JsonObject stored) {
        JsonObject b = stored.deepCopy();
        JsonObject m = material(store, str(b, "mid"));
        b.addProperty("material", str(m, "name"));
        b.add("unit", m.getAsJsonArray("unit"));
        b.addProperty("kindNum", String.valueOf(b.getAsJsonArray("list").size()));
        String[] place = CoreRoutes.placeNames(store, str(b, "wid"), str(b, "areaId"));
        b.addProperty("warehouse", place[0]);
        b.addProperty("warehouseArea", place[1]);
        for (JsonElement e : b.getAsJsonArray("list")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject dm = material(store, str(d, "mid"));
            d.addProperty("pid", str(b, "id"));
            d.addProperty("material", str(dm, "name"));
            d.add("unit", dm.getAsJsonArray("unit"));
            JsonArray names = new JsonArray();
            for (String wid : str(d, "wids").split(",")) {
                names.add(CoreRoutes.placeNames(store, wid, "")[0]);
            }
            d.add("warehouse", names);
        }
        return b;
    }

    /** A new BOM (stored null) or the stored one changed; one BOM per output material. */
    private static boolean saveBom(Store store, StubServer.Request r, JsonObject stored) {
        String mid = r.required("mid");
        material(store, mid);
        JsonObject other = bomOf(store, r.str("shopId"), mid);
        if (other != null && other != stored) {
            throw new StubServer.ApiError("加工BOM单已存在");
        }
        JsonArray list = list(r, "list");
        JsonObject b = stored;
        if (b == null) {
            b = new JsonObject();
            b.addProperty("id", store.nextId("processBoms"));
            b.addProperty("shopId", r.str("shopId"));
            b.addProperty("createTime", String.valueOf(now()));
            b.addProperty("user", userName(r));
            rows(store, "processBoms").add(b);
        }
        b.addProperty("mid", mid);
        b.addProperty("type", r.str("type"));
        b.addProperty("isNegative", "1".equals(r.str("isNegative")) ? "1" : "0");
        b.addProperty("wid", r.required("wid"));
        b.addProperty("areaId", r.str("areaId"));
        JsonArray components = new JsonArray();
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            material(store, str(c, "mid"));
            if (str(c, "wids").isEmpty()) {
                throw new StubServer.ApiError("请选择仓库消耗顺序");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", str(c, "id").isEmpty() || "0".equals(str(c, "id")) ? str(b, "id") + (components.size() + 1) : str(c, "id"));
            row.addProperty("mid", str(c, "mid"));
            row.addProperty("wids", str(c, "wids"));
            components.add(row);
        }
        b.add("list", components);
        return true;
    }

    /** The BOMs to process, as BomMaterial rows: filtered by the output material's name, type, category and barcode. */
    private static JsonObject bomPicker(Store store, StubServer.Request r) {
        String type = r.str("type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows(store, "processBoms")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject m = material(store, str(b, "mid"));
            boolean inCategory = r.str("cid").isEmpty();
            for (JsonElement c : m.getAsJsonArray("cate")) {
                inCategory |= str(c.getAsJsonObject(), "id").equals(r.str("cid")) || str(c.getAsJsonObject(), "pid").equals(r.str("cid"));
            }
            if (str(b, "shopId").equals(r.str("shopId")) && str(m, "name").contains(r.str("material")) && inCategory
                    && (type.isEmpty() || "-1".equals(type) || Arrays.asList(type.split(",")).contains(str(m, "type")))
                    && str(m, "barCode").contains(r.str("barCode"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(b, "id"));
                row.addProperty("mid", str(m, "id"));
                row.addProperty("name", str(m, "name"));
                row.addProperty("kindNum", String.valueOf(b.getAsJsonArray("list").size()));
                row.addProperty("type", str(b, "type"));
                row.addProperty("mType", str(m, "type"));
                row.add("cate", m.getAsJsonArray("cate"));
                row.addProperty("createTime", str(b, "createTime"));
                out.add(row);
            }
        }
        return page(out, r.integer("page", 1), r.integer("num", 15));
    }

    private static JsonArray bomsByIds(Store store, StubServer.Request r) {
        JsonArray out = new JsonArray();
        for (String id : r.required("id").split(",")) {
            for (JsonElement e : rows(store, "processBoms")) {
                if (str(e.getAsJsonObject(), "id").equals(id) && str(e.getAsJsonObject(), "shopId").equals(r.str("shopId"))) {
                    out.add(bomDetail(store, e.getAsJsonObject()));
                }
            }
        }
        return out;
    }

    // ---- processing runs and their records

    /** A material's minimum unit (its first when none is marked). */
    static JsonObject minUnit(JsonObject material) {
        for (JsonElement u : material.getAsJsonArray("unit")) {
            if ("1".equals(str(u.getAsJsonObject(), "isMin"))) {
                return u.getAsJsonObject();
            }
        }
        return material.getAsJsonArray("unit").get(0).getAsJsonObject();
    }

    /** Cost of one minimum unit of a batch: its purchase price is per purchase unit. */
    static BigDecimal unitCost(JsonObject material, JsonObject batch) {
        JsonObject unit = unit(material, str(batch, "purchaseUnit"));
        BigDecimal value = unit == null ? BigDecimal.ONE : decimal(str(unit, "value"));
        return decimal(str(batch, "purchasePrice")).divide(value.signum() == 0 ? BigDecimal.ONE : value, 6, RoundingMode.HALF_UP);
    }

    /**
     * Runs each requested BOM: its raw materials are taken from their batches in the BOM's
     * warehouse order (a BOM that allows negative stock takes what is missing from the first
     * warehouse), and the output is added as a new batch in the chosen warehouse and area, costed
     * at what was consumed. A BOM whose materials are short is recorded as failed and changes
     * nothing. Answers the id of the processing record.
     */
    private static String process(Store store, StubServer.Request r) {
        JsonArray requests = list(r, "content");
        JsonArray done = new JsonArray();
        int made = 0;
        for (JsonElement e : requests) {
            JsonObject req = e.getAsJsonObject();
            JsonObject bom = null;
            for (JsonElement b : rows(store, "processBoms")) {
                if (str(b.getAsJsonObject(), "id").equals(str(req, "bomId")) && str(b.getAsJsonObject(), "shopId").equals(r.str("shopId"))) {
                    bom = b.getAsJsonObject();
                }
            }
            if (bom == null) {
                throw new StubServer.ApiError("加工BOM单不存在");
            }
            JsonObject target = req.has("target") && req.get("target").isJsonObject() ? req.getAsJsonObject("target").deepCopy() : null;
            JsonObject row = new JsonObject();
            JsonArray used = new JsonArray();
            String reason = "";
            if (target == null || decimal(str(target, "num")).signum() <= 0) {
                target = new JsonObject();
                target.addProperty("id", str(bom, "mid"));
                target.addProperty("num", "0");
                target.addProperty("wid", str(bom, "wid"));
                target.addProperty("areaId", str(bom, "areaId"));
                reason = "产出物料数量不能为空";
            }
            JsonObject output = material(store, str(target, "id"));
            List<Object[]> takes = new ArrayList<>();
            JsonArray materials = req.has("materials") && req.get("materials").isJsonArray() ? req.getAsJsonArray("materials") : new JsonArray();
            for (int i = 0; i < materials.size() && reason.isEmpty(); i++) {
                JsonObject m = materials.get(i).getAsJsonObject();
                reason = plan(store, bom, m, takes);
            }
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement me : materials) {
                JsonObject m = me.getAsJsonObject();
                BigDecimal cost = BigDecimal.ZERO;
                if (reason.isEmpty()) {
                    for (Object[] take : takes) {
                        if (take[0] == m) {
                            JsonObject batch = (JsonObject) take[1];
                            BigDecimal qty = (BigDecimal) take[2];
                            batch.addProperty("surplus", plain(decimal(str(batch, "surplus")).subtract(qty)));
                            cost = cost.add(qty.multiply(unitCost(material(store, str(m, "id")), batch)));
                        }
                    }
                }
                total = total.add(cost);
                used.add(logLine(store, m, cost));
            }
            if (reason.isEmpty()) {
                made++;
                JsonObject min = minUnit(output);
                JsonArray batches = store.table("materialBatches");
                JsonObject b = new JsonObject();
                b.addProperty("batchId", nextBatchId(batches));
                b.addProperty("batchCode", "JG" + day() + String.format("%03d", made));
                b.addProperty("mid", str(output, "id"));
                b.addProperty("wid", str(target, "wid"));
                b.addProperty("areaId", str(target, "areaId"));
                b.addProperty("articleNo", "");
                b.addProperty("supplier", "");
                b.addProperty("purchasePrice", plain(total.divide(decimal(str(target, "num")), 4, RoundingMode.HALF_UP)));
                b.addProperty("purchaseUnit", str(min, "muId"));
                b.addProperty("productionTime", String.valueOf(now()));
                b.addProperty("expiryTime", "");
                b.addProperty("remark", "加工");
                b.addProperty("surplus", str(target, "num"));
                b.addProperty("shopId", r.str("shopId"));
                batches.add(b);
            }
            JsonObject t = logLine(store, target, total);
            String[] place = CoreRoutes.placeNames(store, str(target, "wid"), str(target, "areaId"));
            t.addProperty("wName", place[0]);
            t.addProperty("aName", place[1]);
            row.addProperty("status", reason.isEmpty() ? "0" : "1");
            row.addProperty("reason", reason);
            row.add("target", t);
            row.add("materials", used);
            done.add(row);
        }
        JsonObject log = new JsonObject();
        log.addProperty("id", store.nextId("processLogs"));
        log.addProperty("shopId", r.str("shopId"));
        log.addProperty("createTime", String.valueOf(now()));
        log.addProperty("createUName", userName(r));
        log.add("list", done);
        rows(store, "processLogs").add(log);
        return str(log, "id");
    }

    /** Plans taking a raw material from its batches; answers why it cannot be taken ("" when it can). */
    private static String plan(Store store, JsonObject bom, JsonObject m, List<Object[]> takes) {
        BigDecimal need = decimal(str(m, "num"));
        String wids = "";
        for (JsonElement c : bom.getAsJsonArray("list")) {
            if (str(c.getAsJsonObject(), "mid").equals(str(m, "id"))) {
                wids = str(c.getAsJsonObject(), "wids");
            }
        }
        JsonObject last = null;
        for (String wid : wids.split(",")) {
            for (JsonElement be : store.table("materialBatches")) {
                JsonObject batch = be.getAsJsonObject();
                BigDecimal surplus = decimal(str(batch, "surplus"));
                if (need.signum() > 0 && str(batch, "mid").equals(str(m, "id")) && str(batch, "wid").equals(wid)
                        && str(batch, "shopId").equals(str(bom, "shopId"))) {
                    if (last == null || wid.equals(wids.split(",")[0])) {
                        last = batch;
                    }
                    if (surplus.signum() > 0) {
                        BigDecimal qty = surplus.min(need);
                        takes.add(new Object[]{m, batch, qty});
                        need = need.subtract(qty);
                    }
                }
            }
        }
        if (need.signum() > 0) {
            if (!"1".equals(str(bom, "isNegative")) || last == null) {
                return material(store, str(m, "id")).get("name").getAsString() + "库存不足";
            }
            takes.add(new Object[]{m, last, need});
        }
        return "";
    }

    /** One material of a processing record: name, units, quantity (in minimum units), unit and cost. */
    private static JsonObject logLine(Store store, JsonObject line, BigDecimal cost) {
        JsonObject m = material(store, str(line, "id"));
        JsonObject out = new JsonObject();
        out.addProperty("mid", str(m, "id"));
        out.addProperty("mName", str(m, "name"));
        out.addProperty("num", str(line, "num"));
        out.addProperty("unitId", str(line, "unitId").isEmpty() ? str(minUnit(m), "muId") : str(line, "unitId"));
        out.addProperty("cost", cost.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return out;
    }

    private static JsonObject logPage(Store store, StubServer.Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows(store, "processLogs")) {
            JsonObject l = e.getAsJsonObject();
            if (str(l, "shopId").equals(r.str("shopId")) && within(time(l, "createTime"), r.str("beginTime"), r.str("endTime"))
                    && str(l, "createUName").contains(r.str("name"))) {
                int kinds = 0;
                for (JsonElement row : l.getAsJsonArray("list")) {
                    kinds += "0".equals(str(row.getAsJsonObject(), "status")) ? 1 : 0;
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", str(l, "id"));
                row.addProperty("logId", str(l, "id"));
                row.addProperty("finishedKind", String.valueOf(kinds));
                row.addProperty("createTime", str(l, "createTime"));
                row.addProperty("createUName", str(l, "createUName"));
                out.add(row);
            }
        }
        return page(out, r.integer("page", 1), r.integer("size", 10));
    }

    /** A processing record with each material's units. */
    private static JsonObject logDetail(Store store, StubServer.Request r) {
        for (JsonElement e : rows(store, "processLogs")) {
            JsonObject l = e.getAsJsonObject();
            if (str(l, "id").equals(r.required("logId")) && str(l, "shopId").equals(r.str("shopId"))) {
                JsonObject out = l.deepCopy();
                for (JsonElement row : out.getAsJsonArray("list")) {
                    JsonObject target = row.getAsJsonObject().getAsJsonObject("target");
                    target.add("unit", material(store, str(target, "mid")).getAsJsonArray("unit"));
                    for (JsonElement m : row.getAsJsonObject().getAsJsonArray("materials")) {
                        m.getAsJsonObject().add("unit", material(store, str(m.getAsJsonObject(), "mid")).getAsJsonArray("unit"));
                    }
                }
                return out;
            }
        }
        throw new StubServer.ApiError("加工记录不存在");
    }

    /**
     * A new processing template (stored null) or the stored one overwritten. The app sends each
     * quantity in minimum units with the unit it was counted in; the template keeps the count in
     * that unit, which is how the app reads it back.
     */
    private static String saveProcessTemplate(Store store, StubServer.Request r, JsonObject stored) {
        String name = r.required("name");
        JsonArray content = new JsonArray();
        for (JsonElement e : list(r, "content")) {
            JsonObject req = e.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.addProperty("bomId", str(req, "bomId"));
            if (req.has("target") && req.get("target").isJsonObject()) {
                line.add("target", counted(store, req.getAsJsonObject("target")));
            }
            JsonArray materials = new JsonArray();
            if (req.has("materials") && req.get("materials").isJsonArray()) {
                for (JsonElement m : req.getAsJsonArray("materials")) {
                    materials.add(counted(store, m.getAsJsonObject()));
                }
            }
            line.add("materials", materials);
            content.add(line);
        }
        JsonObject t = stored == null ? newTemplate(store, "processTemplates", r) : stored;
        t.addProperty("name", name);
        t.add("content", content);
        return str(t, "id");
    }

    private static JsonObject counted(Store store, JsonObject line) {
        JsonObject unit = unit(material(store, str(line, "id")), str(line, "unitId"));
        BigDecimal value = unit == null ? BigDecimal.ONE : decimal(str(unit, "value")).max(BigDecimal.ONE);
        JsonObject out = new JsonObject();
        out.addProperty("id", str(line, "id"));
        out.addProperty("num", plain(decimal(str(line, "num")).divide(value, 3, RoundingMode.HALF_UP)));
        out.addProperty("unitId", str(line, "unitId"));
        return out;
    }
}
