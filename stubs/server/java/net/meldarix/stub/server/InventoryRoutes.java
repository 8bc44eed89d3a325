/*
 * Stand-in backend (part of the stand-in server): shelf checks and storage-with-shelving of goods
 * and their records, goods looked up by barcode or listed for the shelf screens, and stocktaking of
 * goods and materials (stock per area, templates, batch stocktakes run as background tasks, and
 * their logs).
 */
package net.meldarix.stub.server;

import static net.meldarix.stub.server.Store.str;
import static net.meldarix.stub.server.Store.num;
import static net.meldarix.stub.server.Store.plain;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class InventoryRoutes {

    private InventoryRoutes() {
    }

    static void register(StubServer server) {
        server.route("/goodsinventory/getCheckShelfLogList", r -> shelfLogs(server.store(), r, "check"));
        server.route("/goodsinventory/getStorageNShelveLogList", r -> shelfLogs(server.store(), r, "storage"));
        server.route("/goodsinventory/getCheckShelfLogDetailList", r -> shelfLog(server.store(), r, "check"));
        server.route("/goodsinventory/getStorageNShelveLogDetailList", r -> shelfLog(server.store(), r, "storage"));
        server.route("/Goodsinventory/addShelvesInventory", r -> shelve(server.store(), r, "check"));
        server.route("/Goodsinventory/storageAndShelve", r -> shelve(server.store(), r, "storage"));
        server.route("/Goodsinventory/getGoodsInventoryList", r -> goodsStockPage(server.store(), r));
        server.route("/GoodsInventory/getGoodsInventoryListByGids", r -> stockRows(server.store(), r, GOODS));
        server.route("/material/getListByMidsAndAreaId", r -> stockRows(server.store(), r, MATERIALS));
        server.route("/Goodsinventory/batchSetGoodsInventory", r -> stocktake(server.store(), r, GOODS));
        server.route("/Goodsinventory/batchSetMaterialInventory", r -> stocktake(server.store(), r, MATERIALS));
        server.route("/invoicing/getCheckInventoryLogList", r -> stocktakeLogs(server.store(), r));
        server.route("/invoicing/getCheckInventoryLogDetail", r -> stocktakeLog(server.store(), r));
        server.route("/template/getInventoryGoodsTemplates", r -> templates(server.store(), r, GOODS));
        server.route("/template/getInventoryMaterialTemplates", r -> templates(server.store(), r, MATERIALS));
        server.route("/template/getInventoryGoodsTemplate", r -> template(server.store(), r, GOODS));
        server.route("/template/getInventoryMaterialTemplate", r -> template(server.store(), r, MATERIALS));
        server.route("/Template/addInventoryGoodsTemplate", r -> saveTemplate(server.store(), r, GOODS, false));
        server.route("/Template/editInventoryGoodsTemplate", r -> saveTemplate(server.store(), r, GOODS, true));
        server.route("/Template/addInventoryMaterialTemplate", r -> saveTemplate(server.store(), r, MATERIALS, false));
        server.route("/Template/editInventoryMaterialTemplate", r -> saveTemplate(server.store(), r, MATERIALS, true));
        server.route("/Template/deleteTemplate", r -> deleteTemplate(server.store(), r));
        AccountRoutes.TASK_WORK.put("goodsStocktake", (store, task) -> applyStocktake(store, task, GOODS));
        AccountRoutes.TASK_WORK.put("materialStocktake", (store, task) -> applyStocktake(store, task, MATERIALS));
    }

    /** What a stocktake counts: goods or materials, with their tables and the app's type code. */
    static final class Kind {
        final String type;
        final String items;
        final String batches;
        final String itemField;
        final String nameField;
        final String what;

        Kind(String type, String items, String batches, String itemField, String nameField, String what) {
            this.type = type;
            this.items = items;
            this.batches = batches;
            this.itemField = itemField;
            this.nameField = nameField;
            this.what = what;
        }
    }

    static final Kind GOODS = new Kind("1", "goods", "goodsBatches", "gid", "goodsName", "商品");
    static final Kind MATERIALS = new Kind("0", "materials", "materialBatches", "mid", "name", "物料");

    // ---- shared helpers ----

    /** A row's createTime, a seeded "daysAgo" turned into one on first read (DispatchRoutes.dated). */
    static String createTime(JsonObject row) {
        String time = str(DispatchRoutes.dated(row), "createTime");
        return time.isEmpty() ? "0" : time;
    }

    /** A record code: prefix, today's date and the next number of the table. */
    static String code(Store store, String prefix, String table) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%03d", store.table(table).size() + 1);
    }

    /** A free numeric logId for a new log of the table. */
    static String nextLogId(Store store, String table) {
        long max = 0;
        for (JsonElement e : store.table(table)) {
            max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), "logId")));
        }
        return String.valueOf(max + 1);
    }




    /** A count the app sent: a number not below zero, else the request is refused. */
    static BigDecimal count(String value, String what) {
        try {
            BigDecimal n = new BigDecimal(value.trim());
            if (n.signum() < 0) {
                throw new StubServer.ApiError(what + "的数量不能小于0");
            }
            return n;
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(what + "的数量不正确");
        }
    }

    static boolean inRange(String time, StubServer.Request r, String begin, String end) {
        long t = Long.parseLong(time);
        long from = r.str(begin).isEmpty() ? Long.MIN_VALUE : Long.parseLong(r.str(begin));
        long to = r.str(end).isEmpty() ? Long.MAX_VALUE : Long.parseLong(r.str(end));
        return t >= from && t <= to;
    }

    /** The rows of a page and the page count under "total" (as a number's text). */
    static JsonObject page(JsonArray rows, int page, int size) {
        JsonObject out = new JsonObject();
        out.add("list", Store.page(rows, page, size));
        out.addProperty("total", String.valueOf(Store.pages(rows.size(), size)));
        return out;
    }

    static JsonObject good(Store store, String gid, String shopId) {
        JsonObject g = store.find("goods", "id", gid);
        if (g == null || !str(g, "shopId").equals(shopId)) {
            throw new StubServer.ApiError("商品不存在");
        }
        return g;
    }

    static List<JsonObject> batchesOf(Store store, String table, String field, String id, String shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.table(table)) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, field).equals(id) && str(b, "shopId").equals(shopId)) {
                out.add(b);
            }
        }
        return out;
    }

    // ---- shelf checks and storage with shelving ----

    private static JsonObject shelfLogs(Store store, StubServer.Request r, String kind) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.table("shelfLogs")) {
            JsonObject log = e.getAsJsonObject();
            if (!str(log, "kind").equals(kind) || !str(log, "shopId").equals(r.str("shopId"))
                    || !inRange(createTime(log), r, "beginTime", "endTime")
                    || !log.getAsJsonObject("createUName").get("name").getAsString().contains(r.str("createUName"))
                    || !str(log, "code").contains(r.str("code"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String f : new String[]{"logId", "code", "createTime"}) {
                row.add(f, log.get(f));
            }
            row.add("createUName", log.get("createUName"));
            rows.add(row);
        }
        List<JsonElement> sorted = new ArrayList<>();
        rows.forEach(sorted::add);
        sorted.sort((a, b) -> Long.compare(Long.parseLong(str(b.getAsJsonObject(), "createTime")),
                Long.parseLong(str(a.getAsJsonObject(), "createTime"))));
        JsonArray newestFirst = new JsonArray();
        sorted.forEach(newestFirst::add);
        return page(newestFirst, r.integer("page", 1), r.integer("size", 10));
    }

    private static JsonObject shelfLog(Store store, StubServer.Request r, String kind) {
        JsonObject log = store.find("shelfLogs", "logId", r.required("logId"));
        if (log == null || !str(log, "kind").equals(kind) || !str(log, "shopId").equals(r.str("shopId"))) {
            throw new StubServer.ApiError("记录不存在");
        }
        createTime(log);
        JsonObject out = new JsonObject();
        for (String f : new String[]{"code", "createTime", "remark", "list"}) {
            out.add(f, log.get(f));
        }
        return out;
    }

    /**
     * A shelf check sets each good's shelved count to the counted number; storage with shelving
     * adds the number to the good's stock and to its shelved count. Either way a record is kept.
     */
    private static boolean shelve(Store store, StubServer.Request r, String kind) {
        String shopId = r.str("shopId");
        JsonElement goodsList = r.json("goodsList");
        if (goodsList == null || !goodsList.isJsonArray() || goodsList.getAsJsonArray().size() == 0) {
            throw new StubServer.ApiError("请添加商品");
        }
        JsonArray lines = new JsonArray();
        List<Runnable> writes = new ArrayList<>();
        for (JsonElement e : goodsList.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = good(store, str(item, "gid"), shopId);
            BigDecimal n = count(str(item, "num"), str(g, "goodsName"));
            if ("storage".equals(kind) && n.signum() == 0) {
                throw new StubServer.ApiError(str(g, "goodsName") + "的数量不能为0");
            }
            List<JsonObject> batches = batchesOf(store, "goodsBatches", "gid", str(g, "id"), shopId);
            if (batches.isEmpty()) {
                throw new StubServer.ApiError(str(g, "goodsName") + "没有入库批次");
            }
            BigDecimal before = BigDecimal.ZERO;
            for (JsonObject b : batches) {
                before = before.add(num(b, "shelvesNum"));
            }
            BigDecimal after = "check".equals(kind) ? n : before.add(n);
            writes.add(() -> {
                if ("check".equals(kind)) {
                    BigDecimal left = n;
                    for (int i = 0; i < batches.size(); i++) {
                        JsonObject b = batches.get(i);
                        BigDecimal put = i == batches.size() - 1 ? left : left.min(num(b, "surplus").max(BigDecimal.ZERO));
                        b.addProperty("shelvesNum", plain(put));
                        left = left.subtract(put);
                    }
                } else {
                    JsonObject b = batches.get(batches.size() - 1);
                    b.addProperty("surplus", plain(num(b, "surplus").add(n)));
                    b.addProperty("shelvesNum", plain(num(b, "shelvesNum").add(n)));
                }
            });
            JsonObject line = new JsonObject();
            line.addProperty("gid", str(g, "id"));
            line.addProperty("itemName", str(g, "goodsName"));
            line.addProperty("barCode", str(g, "barCode"));
            line.addProperty("secBarCode", str(g, "secBarCode"));
            line.addProperty("unit", str(g, "unit"));
            line.addProperty("changeBefore", plain(before));
            line.addProperty("changeAfter", plain(after));
            lines.add(line);
        }
        writes.forEach(Runnable::run);
        JsonObject log = new JsonObject();
        log.addProperty("logId", nextLogId(store, "shelfLogs"));
        log.addProperty("kind", kind);
        log.addProperty("code", code(store, "check".equals(kind) ? "PD" : "SJ", "shelfLogs"));
        log.addProperty("shopId", shopId);
        log.addProperty("createTime", String.valueOf(Store.now()));
        JsonObject creator = new JsonObject();
        creator.addProperty("name", str(r.user(), "name"));
        log.add("createUName", creator);
        log.addProperty("remark", "check".equals(kind) ? r.str("remark") : "");
        log.add("list", lines);
        store.table("shelfLogs").add(log);
        return true;
    }

    // ---- goods lookups ----

    /** A goods row as the app reads it; a weighed good (type "1") also matches its scale codes. */

    /** A page of the shop's goods by name, barcode, second barcode and type. */

    /** A good's batches in one warehouse area, named, as the batch split reads them. */

    // ---- stock per warehouse area ----

    /**
     * One row per item and warehouse area that holds its batches (in wid and areaId when given):
     * the item's fields with the place, the stock summed over the batches and their number.
     */
    static List<JsonObject> areaRows(Store store, Kind kind, JsonObject item, String wid, String areaId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : batchesOf(store, kind.batches, kind.itemField, str(item, "id"), str(item, "shopId"))) {
            if ((!wid.isEmpty() && !str(b, "wid").equals(wid)) || (!areaId.isEmpty() && !str(b, "areaId").equals(areaId))) {
                continue;
            }
            JsonObject row = null;
            for (JsonObject existing : rows) {
                if (str(existing, "areaId").equals(str(b, "areaId"))) {
                    row = existing;
                }
            }
            if (row == null) {
                row = item.deepCopy();
                String[] names = CoreRoutes.placeNames(store, str(b, "wid"), str(b, "areaId"));
                row.addProperty(kind.itemField, str(item, "id"));
                row.addProperty("wid", str(b, "wid"));
                row.addProperty("areaId", str(b, "areaId"));
                row.addProperty("name", str(item, kind.nameField));
                row.addProperty("warehouse", names[0]);
                row.addProperty("warehouseArea", names[1]);
                row.addProperty("wName", names[0]);
                row.addProperty("aName", names[1]);
                row.addProperty("areaName", names[1]);
                row.addProperty("surplus", "0");
                row.addProperty("batch", "0");
                rows.add(row);
            }
            row.addProperty("surplus", plain(num(row, "surplus").add(num(b, "surplus"))));
            row.addProperty("batch", String.valueOf(Integer.parseInt(str(row, "batch")) + 1));
        }
        return rows;
    }

    /** A page of the shop's goods stock per warehouse area; type "1" normal goods, "2" weighed ones. */
    private static JsonObject goodsStockPage(Store store, StubServer.Request r) {
        String type = "1".equals(r.str("type")) ? "0" : "2".equals(r.str("type")) ? "1" : "";
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.table("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "shopId").equals(r.str("shopId")) && str(g, "goodsName").contains(r.str("goodsName"))
                    && (str(g, "barCode").contains(r.str("barCode")) || str(g, "secBarCode").contains(r.str("barCode")))
                    && str(g, "secBarCode").contains(r.str("secBarCode")) && (type.isEmpty() || str(g, "type").equals(type))) {
                areaRows(store, GOODS, g, r.str("wid"), r.str("areaId")).forEach(rows::add);
            }
        }
        return page(rows, r.integer("page", 1), r.integer("num", 15));
    }

    /** The stock rows of the items named in "param" ([{mid or gid, aid or areaId}]). */
    private static JsonArray stockRows(Store store, StubServer.Request r, Kind kind) {
        JsonElement param = r.json("param");
        if (param == null || !param.isJsonArray()) {
            throw new StubServer.ApiError("参数param不能为空");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : param.getAsJsonArray()) {
            JsonObject ask = e.getAsJsonObject();
            String id = str(ask, "mid").isEmpty() ? str(ask, "gid") : str(ask, "mid");
            String areaId = str(ask, "aid").isEmpty() ? str(ask, "areaId") : str(ask, "aid");
            JsonObject item = store.find(kind.items, "id", id);
            if (item != null && str(item, "shopId").equals(r.str("shopId")) && !areaId.isEmpty()) {
                areaRows(store, kind, item, "", areaId).forEach(out::add);
            }
        }
        return out;
    }

    /** The material list of the stocktake screen: materials per area held in the warehouse. */
    static JsonObject materialStockPage(Store store, StubServer.Request r) {
        String name = r.str("name");
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.table("materials")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "shopId").equals(r.str("shopId")) && str(m, "name").contains(name)
                    && str(m, "barCode").contains(r.str("barCode")) && (r.str("cid").isEmpty()
                    || m.getAsJsonArray("cate").toString().contains("\"" + r.str("cid") + "\""))) {
                areaRows(store, MATERIALS, m, r.str("wid"), r.str("areaId")).forEach(rows::add);
            }
        }
        return page(rows, r.integer("page", 1), r.integer("num", 20));
    }

    // ---- stocktakes ----

    /** Checks the counted entries and starts the task that applies them; answers the task id. */
    private static String stocktake(Store store, StubServer.Request r, Kind kind) {
        JsonElement data = r.json("data");
        if (data == null || !data.isJsonArray() || data.getAsJsonArray().size() == 0) {
            throw new StubServer.ApiError("请添加" + kind.what);
        }
        for (JsonElement e : data.getAsJsonArray()) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject item = store.find(kind.items, "id", str(entry, "itemId"));
            if (item == null || !str(item, "shopId").equals(r.str("shopId"))) {
                throw new StubServer.ApiError(kind.what + "不存在");
            }
            count(str(entry, "surplus"), str(item, kind.nameField));
            if ("0".equals(str(entry, "batchId"))) {
                if (areaRows(store, kind, item, str(entry, "wid"), str(entry, "areaId")).isEmpty()) {
                    throw new StubServer.ApiError(str(item, kind.nameField) + "在该库区没有库存批次");
                }
            } else {
                JsonObject batch = store.find(kind.batches, "batchId", str(entry, "batchId"));
                if (batch == null || !str(batch, kind.itemField).equals(str(item, "id"))) {
                    throw new StubServer.ApiError(str(item, kind.nameField) + "的批次不存在");
                }
            }
        }
        JsonObject task = new JsonObject();
        task.addProperty("id", store.nextId("tasks"));
        task.addProperty("type", kind == GOODS ? "goodsStocktake" : "materialStocktake");
        task.addProperty("shopId", r.str("shopId"));
        task.addProperty("status", "0");
        task.add("data", data);
        task.addProperty("isUpdateZero", r.str("isUpdateZero"));
        task.addProperty("createUName", str(r.user(), "name"));
        store.table("tasks").add(task);
        return task.get("id").getAsString();
    }

    /**
     * The work of a finished stocktake task: each counted batch takes its count, a count without
     * a batch is spread over the item's batches in that area, and with isUpdateZero every other
     * batch of the counted warehouses goes to 0. The changes are kept as a stocktaking log.
     */
    private static void applyStocktake(Store store, JsonObject task, Kind kind) {
        String shopId = str(task, "shopId");
        List<String> counted = new ArrayList<>();
        List<String> wids = new ArrayList<>();
        JsonArray lines = new JsonArray();
        for (JsonElement e : task.getAsJsonArray("data")) {
            JsonObject entry = e.getAsJsonObject();
            String key = str(entry, "itemId") + "@" + str(entry, "areaId");
            if (!counted.contains(key)) {
                counted.add(key);
                wids.add(str(entry, "wid"));
            }
        }
        for (String key : counted) {
            String[] parts = key.split("@", -1);
            JsonObject item = store.find(kind.items, "id", parts[0]);
            List<JsonObject> batches = areaBatches(store, kind, parts[0], parts[1], shopId);
            BigDecimal before = total(batches);
            String unitId = "";
            for (JsonElement e : task.getAsJsonArray("data")) {
                JsonObject entry = e.getAsJsonObject();
                if (!key.equals(str(entry, "itemId") + "@" + str(entry, "areaId"))) {
                    continue;
                }
                unitId = str(entry, "unitId");
                BigDecimal n = new BigDecimal(str(entry, "surplus").trim());
                if ("0".equals(str(entry, "batchId"))) {
                    for (int i = 0; i < batches.size(); i++) {
                        BigDecimal put = i == batches.size() - 1 ? n : n.min(num(batches.get(i), "surplus").max(BigDecimal.ZERO));
                        batches.get(i).addProperty("surplus", plain(put));
                        n = n.subtract(put);
                    }
                } else {
                    store.find(kind.batches, "batchId", str(entry, "batchId")).addProperty("surplus", plain(n));
                }
            }
            lines.add(logLine(store, kind, item, batches.get(0), unitId, before, total(batches), false));
        }
        if ("1".equals(str(task, "isUpdateZero"))) {
            for (JsonElement e : store.table(kind.batches)) {
                JsonObject b = e.getAsJsonObject();
                String key = str(b, kind.itemField) + "@" + str(b, "areaId");
                if (str(b, "shopId").equals(shopId) && wids.contains(str(b, "wid")) && !counted.contains(key)
                        && num(b, "surplus").signum() != 0) {
                    counted.add(key);
                    List<JsonObject> batches = areaBatches(store, kind, str(b, kind.itemField), str(b, "areaId"), shopId);
                    BigDecimal before = total(batches);
                    batches.forEach(zeroed -> zeroed.addProperty("surplus", "0"));
                    lines.add(logLine(store, kind, store.find(kind.items, "id", str(b, kind.itemField)), b, "", before,
                            BigDecimal.ZERO, true));
                }
            }
        }
        JsonObject log = new JsonObject();
        log.addProperty("logId", nextLogId(store, "stocktakeLogs"));
        log.addProperty("type", kind.type);
        log.addProperty("code", code(store, "PK", "stocktakeLogs"));
        log.addProperty("shopId", shopId);
        log.addProperty("createTime", String.valueOf(Store.now()));
        log.addProperty("createUName", str(task, "createUName"));
        log.add("lines", lines);
        store.table("stocktakeLogs").add(log);
    }

    static List<JsonObject> areaBatches(Store store, Kind kind, String id, String areaId, String shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : batchesOf(store, kind.batches, kind.itemField, id, shopId)) {
            if (str(b, "areaId").equals(areaId)) {
                out.add(b);
            }
        }
        return out;
    }

    static BigDecimal total(List<JsonObject> batches) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject b : batches) {
            sum = sum.add(num(b, "surplus"));
        }
        return sum;
    }

    /** A log line: an item's stock in one area before and after; a write-to-zero is also its wastage. */
    static JsonObject logLine(Store store, Kind kind, JsonObject item, JsonObject batch, String unitId,
                              BigDecimal before, BigDecimal after, boolean zeroed) {
        String[] names = CoreRoutes.placeNames(store, str(batch, "wid"), str(batch, "areaId"));
        JsonObject line = new JsonObject();
        line.addProperty("itemName", str(item, kind.nameField));
        line.addProperty("barCode", str(item, "barCode"));
        line.addProperty("wName", names[0]);
        line.addProperty("aName", names[1]);
        line.addProperty("unitId", unitId);
        line.addProperty("unitName", kind == GOODS ? str(item, "unit") : "");
        line.add("unitRelation", kind == GOODS ? new JsonArray() : item.getAsJsonArray("unit"));
        line.addProperty("before", plain(before));
        line.addProperty("after", plain(after));
        line.addProperty("change", plain(after.subtract(before)));
        line.addProperty("wastageChange", zeroed ? plain(after.subtract(before)) : "0");
        return line;
    }

    private static JsonObject stocktakeLogs(Store store, StubServer.Request r) {
        List<JsonObject> logs = new ArrayList<>();
        for (JsonElement e : store.table("stocktakeLogs")) {
            JsonObject log = e.getAsJsonObject();
            if (str(log, "type").equals(r.str("type")) && str(log, "shopId").equals(r.str("shopId"))
                    && inRange(createTime(log), r, "beginTime", "endTime") && str(log, "createUName").contains(r.str("createUName"))) {
                logs.add(log);
            }
        }
        logs.sort((a, b) -> Long.compare(Long.parseLong(str(b, "createTime")), Long.parseLong(str(a, "createTime"))));
        JsonArray rows = new JsonArray();
        for (JsonObject log : logs) {
            JsonObject row = new JsonObject();
            for (String f : new String[]{"logId", "code", "createTime", "createUName"}) {
                row.add(f, log.get(f));
            }
            rows.add(row);
        }
        JsonObject out = page(rows, r.integer("page", 1), r.integer("size", 10));
        out.remove("total");
        out.addProperty("count", String.valueOf(rows.size()));
        return out;
    }

    private static JsonObject stocktakeLog(Store store, StubServer.Request r) {
        JsonObject log = store.find("stocktakeLogs", "logId", r.required("logId"));
        if (log == null || !str(log, "shopId").equals(r.str("shopId"))) {
            throw new StubServer.ApiError("盘库记录不存在");
        }
        JsonObject title = new JsonObject();
        title.addProperty("code", str(log, "code"));
        title.addProperty("createTime", createTime(log));
        title.addProperty("createUName", str(log, "createUName"));
        JsonObject out = page(log.getAsJsonArray("lines"), r.integer("page", 1), r.integer("size", 10));
        out.add("logDetail", title);
        return out;
    }

    // ---- templates ----

    private static JsonArray templates(Store store, StubServer.Request r, Kind kind) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.table("stocktakeTemplates")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "type").equals(kind.type) && str(t, "shopId").equals(r.str("shopId"))
                    && inRange(createTime(t), r, "startTime", "endTime")) {
                found.add(t);
            }
        }
        found.sort((a, b) -> Long.compare(Long.parseLong(str(b, "createTime")), Long.parseLong(str(a, "createTime"))));
        JsonArray out = new JsonArray();
        for (JsonObject t : found) {
            JsonObject row = new JsonObject();
            for (String f : new String[]{"id", "name", "createTime", "createUName"}) {
                row.add(f, t.get(f));
            }
            out.add(row);
        }
        return out;
    }

    private static JsonObject findTemplate(Store store, StubServer.Request r, Kind kind) {
        JsonObject t = store.find("stocktakeTemplates", "id", r.required("id"));
        if (t == null || (kind != null && !str(t, "type").equals(kind.type)) || !str(t, "shopId").equals(r.str("shopId"))) {
            throw new StubServer.ApiError("模板不存在");
        }
        return t;
    }

    private static JsonObject template(Store store, StubServer.Request r, Kind kind) {
        JsonObject t = findTemplate(store, r, kind).deepCopy();
        createTime(t);
        return t;
    }

    /** A new template, or the template "id" overwritten; items are kept as [{mid: item id, aid}]. */
    private static String saveTemplate(Store store, StubServer.Request r, Kind kind, boolean overwrite) {
        JsonObject t = overwrite ? findTemplate(store, r, kind) : new JsonObject();
        String name = r.required("name");
        JsonElement items = r.json("items");
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) {
            throw new StubServer.ApiError("请添加" + kind.what);
        }
        JsonArray kept = new JsonArray();
        for (JsonElement e : items.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("mid", str(item, "mid").isEmpty() ? str(item, "gid") : str(item, "mid"));
            row.addProperty("aid", str(item, "aid"));
            kept.add(row);
        }
        JsonObject content = new JsonObject();
        content.addProperty("isUpdateZero", "1".equals(r.str("isUpdateZero")) ? "1" : "0");
        content.add("items", kept);
        if (!overwrite) {
            t.addProperty("id", store.nextId("stocktakeTemplates"));
            t.addProperty("type", kind.type);
            t.addProperty("shopId", r.str("shopId"));
            t.addProperty("createTime", String.valueOf(Store.now()));
            store.table("stocktakeTemplates").add(t);
        }
        t.addProperty("name", name);
        t.addProperty("createUName", r.str("userName"));
        t.addProperty("wid", r.str("wid"));
        t.add("content", content);
        return t.get("id").getAsString();
    }

    /** Deletes a stocktaking template; another kind of template id is left to the next handler of the path. */
    private static Object deleteTemplate(Store store, StubServer.Request r) {
        JsonObject t = store.find("stocktakeTemplates", "id", r.required("id"));
        if (t == null || !str(t, "shopId").equals(r.str("shopId"))) {
            return StubServer.PASS;
        }
        store.table("stocktakeTemplates").remove(t);
        return true;
    }
}
