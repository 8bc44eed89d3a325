/*
 * Stand-in backend (part of the stand-in server): the warehouse screens' reads and writes — the
 * shops that own warehouses, a warehouse's stock summary and its goods with their stock, the older
 * quick dispatch (matching the picked items, taking the stock out, its records), and a material's
 * batch stock check.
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
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class WarehouseRoutes {

    private WarehouseRoutes() {
    }

    static void register(StubServer server) {
        server.route("/shop/Brandconfig/getWasehouseShop", r -> warehouseShops(server.store(), r.str("shopId")));
        server.route("/shop/Brandconfig/getWarehouseShop", r -> warehouseShops(server.store(), r.str("shopId")));
        server.route("/invoicing/getInventoryGoodsList", r -> goodsPage(server.store(), r, false));
        server.route("/invoicing/getGoodsExactly", r -> goodsPage(server.store(), r, true).get("list"));
        // the older dispatch screens' requests (HttpManager, no urlname header); the newer screens' go on to their handlers
        server.route("/Dispatchrecord/matchItemList", r -> older(r) ? matchItems(server.store(), r) : StubServer.PASS);
        server.route("/Dispatchrecord/addQuickDispatch", r -> older(r) ? addDispatch(server.store(), r) : StubServer.PASS);
        server.route("/DispatchRecord/getDispatchRecordList", r -> older(r) ? dispatchPage(server.store(), r) : StubServer.PASS);
        server.route("/Dispatchrecord/getDispatchRecordDetail", r -> older(r) ? dispatchDetail(server.store(), r.required("id")) : StubServer.PASS);
        server.route("/Goodsinventory/setInventory", r -> stockCheck(server.store(), r));
    }

    private static boolean older(StubServer.Request r) {
        return r.header("urlname").isEmpty();
    }




    /**
     * A warehouse row with what it holds: kinds and amounts of goods (type 0 by piece, 1 weighed
     * in kg, 2 weighed in g) and kinds of materials with stock there.
     */
    static JsonObject withStock(Store store, JsonObject w) {
        String wid = str(w, "id");
        Set<String>[] kinds = new Set[]{new LinkedHashSet<String>(), new LinkedHashSet<String>(), new LinkedHashSet<String>()};
        BigDecimal[] amounts = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        for (JsonElement e : store.table("goodsBatches")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject goods = store.find("goods", "id", str(b, "gid"));
            int type = goods == null ? 0 : Math.min(2, Math.max(0, Integer.parseInt(str(goods, "type"))));
            if (wid.equals(str(b, "wid")) && num(b, "surplus").signum() > 0) {
                kinds[type].add(str(b, "gid"));
                amounts[type] = amounts[type].add(num(b, "surplus"));
            }
        }
        Set<String> materials = new LinkedHashSet<>();
        for (JsonElement e : store.table("materialBatches")) {
            JsonObject b = e.getAsJsonObject();
            if (wid.equals(str(b, "wid")) && num(b, "surplus").signum() > 0) {
                materials.add(str(b, "mid"));
            }
        }
        w.addProperty("kindGoods", String.valueOf(kinds[0].size()));
        w.addProperty("kindWeightKg", String.valueOf(kinds[1].size()));
        w.addProperty("kindWeightG", String.valueOf(kinds[2].size()));
        w.addProperty("numGoods", plain(amounts[0]));
        w.addProperty("numWeightKg", plain(amounts[1]));
        w.addProperty("numWeightG", plain(amounts[2]));
        w.addProperty("kindMaterial", String.valueOf(materials.size()));
        return w;
    }

    /**
     * The shops of the current shop's brand that own a warehouse (a brand's own warehouses carry
     * shop id "0" and count for the brand), or the shop alone when it has no brand.
     */
    private static JsonArray warehouseShops(Store store, String shopId) {
        JsonObject current = store.find("shops", "id", shopId);
        String brandId = current == null ? "" : str(current, "brandId");
        Set<String> owners = new LinkedHashSet<>();
        for (JsonElement e : store.table("warehouses")) {
            JsonObject w = e.getAsJsonObject();
            owners.add("0".equals(str(w, "shopId")) ? str(w, "brandId") : str(w, "shopId"));
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("shops")) {
            JsonObject shop = e.getAsJsonObject();
            boolean mine = "0".equals(brandId) ? str(shop, "id").equals(shopId) : str(shop, "brandId").equals(brandId);
            if (mine && owners.contains(str(shop, "id"))) {
                JsonObject brand = store.find("shops", "id", str(shop, "brandId"));
                JsonObject row = new JsonObject();
                row.addProperty("shopId", str(shop, "id"));
                row.addProperty("shopName", str(shop, "shopName"));
                row.addProperty("brandId", str(shop, "brandId"));
                row.addProperty("brandName", brand == null ? "" : str(brand, "shopName"));
                row.addProperty("ischain", str(shop, "ischain"));
                out.add(row);
            }
        }
        return out;
    }

    private static boolean typeIn(String types, String type) {
        return types.isEmpty() || "-1".equals(types) || Arrays.asList(types.split(",")).contains(type);
    }

    private static boolean matches(String value, String wanted, boolean exactly) {
        return wanted.isEmpty() || (exactly ? value.equals(wanted) : value.contains(wanted));
    }

    /** Whether the goods has a batch (even an empty one) in the warehouse. */
    private static boolean heldIn(Store store, String gid, String wid) {
        for (JsonElement e : store.table("goodsBatches")) {
            if (str(e.getAsJsonObject(), "gid").equals(gid) && str(e.getAsJsonObject(), "wid").equals(wid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One page of the goods with batches in warehouse wid, each with its stock and batch count there,
     * filtered by name, barcodes and type (exactly: the barcodes must be equal). total = pages.
     */
    private static JsonObject goodsPage(Store store, StubServer.Request r, boolean exactly) {
        String wid = r.required("wid");
        String barCode = r.str("barCode").isEmpty() ? r.str("barcode") : r.str("barCode");
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.table("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!matches(str(g, "goodsName"), r.str("goodsName"), false) || !matches(str(g, "barCode"), barCode, exactly)
                    || !matches(str(g, "secBarCode"), r.str("secBarCode"), exactly) || !typeIn(r.str("type"), str(g, "type"))) {
                continue;
            }
            if (!heldIn(store, str(g, "id"), wid)) {
                continue;
            }
            JsonObject stock = CoreRoutes.stock(store.table("goodsBatches"), "gid", str(g, "id"), wid).get(0).getAsJsonObject();
            JsonObject row = g.deepCopy();
            row.addProperty("gid", str(g, "id"));
            row.addProperty("gName", str(g, "goodsName"));
            row.addProperty("surplus", stock.get("surplus").getAsString());
            row.addProperty("batch", stock.get("batch").getAsString());
            row.addProperty("batchNum", stock.get("batch").getAsString());
            row.addProperty("shelvesNum", stock.get("shelvesNum").getAsString());
            JsonObject shop = store.find("shops", "id", str(g, "shopId"));
            row.addProperty("shopName", shop == null ? "" : str(shop, "shopName"));
            rows.add(row);
        }
        int num = r.integer("num", 10);
        JsonObject page = new JsonObject();
        page.add("list", Store.page(rows, r.integer("page", 1), num));
        page.addProperty("total", Store.pages(rows.size(), num));
        page.addProperty("count", rows.size());
        return page;
    }

    /** The shop a warehouse's goods and materials belong to (a brand warehouse's is the brand). */
    private static String shopOf(JsonObject warehouse) {
        return "0".equals(str(warehouse, "shopId")) ? str(warehouse, "brandId") : str(warehouse, "shopId");
    }

    private static JsonObject named(String field, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(field, value);
        return o;
    }

    /**
     * Matches the picked goods (by barcode, then name, unit and type) and materials (by name, then
     * unit names) of the source shop with the destination shop's; each match is answered under
     * the picked item's id (importId) with the destination's id (exportId), each miss under its
     * error group.
     */
    private static JsonObject matchItems(Store store, StubServer.Request r) {
        String dst = r.required("dstShopId");
        JsonElement list = r.json("itemList");
        JsonObject items = list == null ? new JsonObject() : list.getAsJsonObject();
        JsonArray goods = new JsonArray();
        JsonObject goodsError = new JsonObject();
        for (String group : new String[]{"barCodeError", "nameError", "unitError", "typeError"}) {
            goodsError.add(group, new JsonArray());
        }
        for (JsonElement e : items.has("goods") ? items.getAsJsonArray("goods") : new JsonArray()) {
            JsonObject wanted = e.getAsJsonObject();
            JsonObject found = null;
            for (JsonElement g : store.table("goods")) {
                JsonObject row = g.getAsJsonObject();
                if (str(row, "shopId").equals(dst) && str(row, "barCode").equals(str(wanted, "barCode"))) {
                    found = row;
                }
            }
            String group = found == null ? "barCodeError" : !str(found, "goodsName").equals(str(wanted, "itemName")) ? "nameError"
                    : !str(found, "unit").equals(str(wanted, "unit")) ? "unitError" : !str(found, "type").equals(str(wanted, "type")) ? "typeError" : null;
            if (group != null) {
                goodsError.getAsJsonArray(group).add(named("itemName", str(wanted, "itemName")));
                continue;
            }
            JsonObject match = named("importId", str(wanted, "goodsId"));
            match.addProperty("exportId", str(found, "id"));
            match.addProperty("name", str(found, "goodsName"));
            match.addProperty("type", str(found, "type"));
            match.addProperty("unit", str(found, "unit"));
            goods.add(match);
        }
        JsonArray materials = new JsonArray();
        JsonObject materialError = new JsonObject();
        materialError.add("nameError", new JsonArray());
        materialError.add("unitError", new JsonArray());
        for (JsonElement e : items.has("material") ? items.getAsJsonArray("material") : new JsonArray()) {
            JsonObject wanted = e.getAsJsonObject();
            JsonObject source = store.find("materials", "id", str(wanted, "id"));
            JsonObject found = null;
            for (JsonElement m : store.table("materials")) {
                JsonObject row = m.getAsJsonObject();
                if (str(row, "shopId").equals(dst) && str(row, "name").equals(str(wanted, "name"))) {
                    found = row;
                }
            }
            if (found == null || source == null) {
                materialError.getAsJsonArray("nameError").add(named("name", str(wanted, "name")));
            } else if (!unitNames(found).equals(unitNames(source))) {
                materialError.getAsJsonArray("unitError").add(named("name", str(wanted, "name")));
            } else {
                JsonObject match = named("importId", str(wanted, "id"));
                match.addProperty("exportId", str(found, "id"));
                match.addProperty("name", str(found, "name"));
                materials.add(match);
            }
        }
        JsonObject out = new JsonObject();
        out.add("goods", goods);
        out.add("material", materials);
        out.add("goodsError", goodsError);
        out.add("materialError", materialError);
        return out;
    }

    private static Set<String> unitNames(JsonObject material) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonElement u : material.getAsJsonArray("unit")) {
            names.add(str(u.getAsJsonObject(), "name") + "=" + str(u.getAsJsonObject(), "value"));
        }
        return names;
    }

    /**
     * Takes an amount of one item out of warehouse wid: from the given batch, or (batchId "0")
     * from its batches oldest first. Returns the batches taken from as {batchId, batchCode, num}.
     */
    private static JsonArray takeOut(Store store, String table, String itemField, String itemId, String wid, String batchId,
                                     BigDecimal amount, String name) {
        List<JsonObject> batches = new ArrayList<>();
        BigDecimal held = BigDecimal.ZERO;
        for (JsonElement e : store.table(table)) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, itemField).equals(itemId) && str(b, "wid").equals(wid) && num(b, "surplus").signum() > 0
                    && ("0".equals(batchId) || batchId.isEmpty() || str(b, "batchId").equals(batchId))) {
                batches.add(b);
                held = held.add(num(b, "surplus"));
            }
        }
        if (amount.signum() <= 0 || amount.compareTo(held) > 0) {
            throw new StubServer.ApiError(name + "库存不足，当前库存" + plain(held));
        }
        batches.sort((a, b) -> str(a, "productionTime").compareTo(str(b, "productionTime")));
        JsonArray taken = new JsonArray();
        for (JsonObject b : batches) {
            BigDecimal part = amount.min(num(b, "surplus"));
            if (part.signum() > 0) {
                b.addProperty("surplus", plain(num(b, "surplus").subtract(part)));
                JsonObject t = named("batchId", str(b, "batchId"));
                t.addProperty("batchCode", str(b, "batchCode"));
                t.addProperty("num", plain(part));
                taken.add(t);
                amount = amount.subtract(part);
            }
        }
        return taken;
    }

    /**
     * A quick dispatch: the goods and materials leave the out-warehouse (a quantity above its
     * stock is refused, and nothing changes), and a shipped record is kept.
     */
    private static JsonObject addDispatch(Store store, StubServer.Request r) {
        JsonObject out = store.find("warehouses", "id", r.required("outWarehouse"));
        JsonObject into = store.find("warehouses", "id", r.required("intoWarehouse"));
        if (out == null || into == null) {
            throw new StubServer.ApiError("仓库不存在");
        }
        if (str(out, "id").equals(str(into, "id"))) {
            throw new StubServer.ApiError("出货仓库与入货仓库不能相同");
        }
        JsonElement goodsDetail = r.json("goodsDetail");
        JsonElement materialDetail = r.json("materialDetail");
        JsonArray goods = goodsDetail == null ? new JsonArray() : goodsDetail.getAsJsonArray();
        JsonArray materials = materialDetail == null ? new JsonArray() : materialDetail.getAsJsonArray();
        if (goods.size() == 0 && materials.size() == 0) {
            throw new StubServer.ApiError("请选择出货商品或物料");
        }
        JsonArray goodsBefore = store.table("goodsBatches").deepCopy();
        JsonArray materialsBefore = store.table("materialBatches").deepCopy();
        JsonObject record = new JsonObject();
        JsonArray goodsOut = new JsonArray();
        JsonArray materialsOut = new JsonArray();
        try {
            for (JsonElement e : goods) {
                JsonObject g = e.getAsJsonObject();
                JsonObject row = store.find("goods", "id", str(g, "id"));
                JsonObject item = named("gid", str(g, "id"));
                item.add("batches", takeOut(store, "goodsBatches", "gid", str(g, "id"), str(out, "id"), str(g, "batchId"),
                        new BigDecimal(str(g, "num").isEmpty() ? "0" : str(g, "num")), row == null ? "" : str(row, "goodsName")));
                goodsOut.add(item);
            }
            for (JsonElement e : materials) {
                JsonObject m = e.getAsJsonObject();
                JsonObject row = store.find("materials", "id", str(m, "mid"));
                JsonObject item = named("mid", str(m, "mid"));
                item.add("batches", takeOut(store, "materialBatches", "mid", str(m, "mid"), str(out, "id"), str(m, "batchId"),
                        new BigDecimal(str(m, "num").isEmpty() ? "0" : str(m, "num")), row == null ? "" : str(row, "name")));
                materialsOut.add(item);
            }
        } catch (RuntimeException refused) {
            restore(store.table("goodsBatches"), goodsBefore);
            restore(store.table("materialBatches"), materialsBefore);
            throw refused;
        }
        String id = store.nextId("warehouseDispatches");
        long now = System.currentTimeMillis() / 1000;
        String number = r.str("receiptNumber").trim();
        record.addProperty("id", id);
        record.addProperty("receiptNumber", number.isEmpty() ? "DB" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id : number);
        record.addProperty("dynamic", "1");
        record.addProperty("type", "1");
        record.addProperty("cause", r.str("cause"));
        record.addProperty("remark", r.str("remark"));
        record.addProperty("outWarehouse", str(out, "id"));
        record.addProperty("intoWarehouse", str(into, "id"));
        record.addProperty("createUid", str(r.user(), "id"));
        record.addProperty("createName", str(r.user(), "userName"));
        record.addProperty("createTime", String.valueOf(now));
        record.add("goods", goodsOut);
        record.add("materials", materialsOut);
        store.table("warehouseDispatches").add(record);
        JsonObject answer = named("id", id);
        answer.addProperty("dispatchId", id);
        answer.addProperty("receiptNumber", str(record, "receiptNumber"));
        return answer;
    }

    private static void restore(JsonArray table, JsonArray copy) {
        while (table.size() > 0) {
            table.remove(0);
        }
        table.addAll(copy);
    }

    private static boolean idIn(String ids, String id) {
        return ids.trim().isEmpty() || Arrays.asList(ids.split(",")).contains(id);
    }

    /** A record as the list shows it: warehouse names in place of their ids, with their region ids. */
    private static JsonObject listed(Store store, JsonObject record) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "receiptNumber", "dynamic", "type", "cause", "remark", "createUid", "createName", "createTime"}) {
            row.addProperty(field, str(record, field));
        }
        JsonObject out = store.find("warehouses", "id", str(record, "outWarehouse"));
        JsonObject into = store.find("warehouses", "id", str(record, "intoWarehouse"));
        row.addProperty("outWarehouse", out == null ? "" : str(out, "name"));
        row.addProperty("intoWarehouse", into == null ? "" : str(into, "name"));
        row.addProperty("outAddress", out == null ? "" : DispatchRoutes.regions(out));
        row.addProperty("intoAddress", into == null ? "" : DispatchRoutes.regions(into));
        return row;
    }

    /** Dispatch records in the time range, between the given warehouses, by the given user; newest first, paged. */
    private static JsonObject dispatchPage(Store store, StubServer.Request r) {
        long from = (long) r.number("startTime", 0);
        long to = (long) r.number("endTime", Long.MAX_VALUE);
        JsonArray rows = new JsonArray();
        JsonArray all = store.table("warehouseDispatches");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject d = all.get(i).getAsJsonObject();
            long time = Long.parseLong(str(d, "createTime"));
            if (time >= from && time <= to && idIn(r.str("outWarehouse"), str(d, "outWarehouse"))
                    && idIn(r.str("intoWarehouse"), str(d, "intoWarehouse"))
                    && (r.str("createUid").isEmpty() || str(d, "createUid").equals(r.str("createUid")))
                    && (r.str("dynamic").isEmpty() || str(d, "dynamic").equals(r.str("dynamic")))) {
                rows.add(listed(store, d));
            }
        }
        int num = r.integer("num", 30);
        JsonObject page = new JsonObject();
        page.add("list", Store.page(rows, r.integer("page", 1), num));
        page.addProperty("totalPage", Store.pages(rows.size(), num));
        return page;
    }

    /** One record with its goods and materials, each with the batches it left from. */
    private static JsonObject dispatchDetail(Store store, String id) {
        JsonObject record = store.find("warehouseDispatches", "id", id);
        if (record == null) {
            throw new StubServer.ApiError("调度单不存在");
        }
        JsonObject data = listed(store, record);
        JsonArray goods = new JsonArray();
        for (JsonElement e : record.getAsJsonArray("goods")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = store.find("goods", "id", str(item, "gid"));
            JsonObject row = named("itemName", g == null ? "" : str(g, "goodsName"));
            row.addProperty("barCode", g == null ? "" : str(g, "barCode"));
            row.addProperty("unit", g == null ? "" : str(g, "unit"));
            JsonArray batches = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement b : item.getAsJsonArray("batches")) {
                JsonObject batch = b.getAsJsonObject().deepCopy();
                batch.addProperty("unit", str(row, "unit"));
                total = total.add(num(batch, "num"));
                batches.add(batch);
            }
            row.addProperty("num", plain(total));
            row.add("batchIfo", batches);
            goods.add(row);
        }
        JsonArray materials = new JsonArray();
        for (JsonElement e : record.getAsJsonArray("materials")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject m = store.find("materials", "id", str(item, "mid"));
            JsonObject row = named("itemId", str(item, "mid"));
            row.addProperty("itemName", m == null ? "" : str(m, "name"));
            row.add("unitData", m == null ? new JsonArray() : m.getAsJsonArray("unit"));
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement b : item.getAsJsonArray("batches")) {
                total = total.add(num(b.getAsJsonObject(), "num"));
            }
            row.addProperty("num", plain(total));
            row.add("batchInfo", item.getAsJsonArray("batches"));
            materials.add(row);
        }
        JsonObject detail = new JsonObject();
        detail.add("goodsDetail", goods);
        detail.add("materialDetail", materials);
        data.add("itemDetail", detail);
        return data;
    }

    /**
     * A material's stock check: each listed batch of it takes the counted amount (a negative
     * count or a batch of another material is refused). Answers res true.
     */
    private static JsonObject stockCheck(Store store, StubServer.Request r) {
        String mid = r.required("mid");
        JsonElement data = r.json("data");
        if (data == null || data.getAsJsonArray().size() == 0) {
            throw new StubServer.ApiError("参数data不能为空");
        }
        for (JsonElement e : data.getAsJsonArray()) {
            JsonObject counted = e.getAsJsonObject();
            JsonObject batch = store.find("materialBatches", "batchId", str(counted, "batchId"));
            if (batch == null || !str(batch, "mid").equals(mid) || num(counted, "surplus").signum() < 0) {
                throw new StubServer.ApiError("批次" + str(counted, "batchId") + "不能盘库");
            }
        }
        for (JsonElement e : data.getAsJsonArray()) {
            JsonObject counted = e.getAsJsonObject();
            store.find("materialBatches", "batchId", str(counted, "batchId")).addProperty("surplus", plain(num(counted, "surplus")));
        }
        JsonObject out = new JsonObject();
        out.addProperty("res", true);
        return out;
    }
}
