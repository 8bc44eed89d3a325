/*
 * Stand-in backend (part of the stand-in server): shelf checks and storage-with-shelving of goods
 * and their records, goods looked up by barcode or listed for the shelf screens, and stocktaking of
 * goods and materials (stock per area, templates, batch stocktakes run as background tasks, and
 * their logs).
 */
package net.meldarix.stub.server;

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
        server.route("/shop/goods/getGoodsByBarcode", r -> goodsByBarcode(server.store(), r));
        server.route("/shop/Goods/getInvoicingGoods", r -> goodsPage(server.store(), r));
    }

    // ---- shared helpers ----

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** A seeded row dated "daysAgo" days before the server's clock gets its createTime on first read. */
    static String createTime(JsonObject row) {
        if (!row.has("createTime") && row.has("daysAgo")) {
            long seconds = System.currentTimeMillis() / 1000 - row.get("daysAgo").getAsLong() * 86400;
            row.addProperty("createTime", String.valueOf(seconds));
        }
        return row.has("createTime") ? row.get("createTime").getAsString() : "0";
    }

    /** A record code: prefix, today's date and the next number of the table. */
    static String code(Store store, String prefix, String table) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%03d", store.table(table).size() + 1);
    }

    static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    static BigDecimal num(JsonObject row, String field) {
        String v = str(row, field);
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    static String plain(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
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
        log.addProperty("logId", store.nextId("shelfLogs"));
        log.addProperty("kind", kind);
        log.addProperty("code", code(store, "check".equals(kind) ? "PD" : "SJ", "shelfLogs"));
        log.addProperty("shopId", shopId);
        log.addProperty("createTime", now());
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
    private static Object goodsByBarcode(Store store, StubServer.Request r) {
        String code = r.required("barcode");
        for (JsonElement e : store.table("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!str(g, "shopId").equals(r.str("shopId"))) {
                continue;
            }
            boolean scale = "1".equals(str(g, "type")) && code.length() == 13 && code.startsWith("2")
                    && str(g, "barCode").startsWith(code.substring(0, 7));
            if (code.equals(str(g, "barCode")) || code.equals(str(g, "secBarCode")) || scale) {
                return g;
            }
        }
        return new JsonObject();
    }

    /** A page of the shop's goods by name, barcode, second barcode and type. */
    private static JsonObject goodsPage(Store store, StubServer.Request r) {
        JsonArray rows = new JsonArray();
        String type = r.str("type");
        for (JsonElement e : store.table("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "shopId").equals(r.str("shopId")) && str(g, "goodsName").contains(r.str("goodsName"))
                    && str(g, "barCode").contains(r.str("barCode")) && str(g, "secBarCode").contains(r.str("secBarCode"))
                    && (type.isEmpty() || "-1".equals(type) || str(g, "type").equals(type))) {
                rows.add(g);
            }
        }
        int num = r.integer("num", 10);
        JsonObject out = page(rows, r.integer("page", 1), num);
        out.addProperty("count", String.valueOf(rows.size()));
        out.addProperty("pageNum", out.get("total").getAsString());
        return out;
    }
}
