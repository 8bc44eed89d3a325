/*
 * Stand-in backend (part of the stand-in server): materials and picking — a material's detail and
 * one of its batches, storing a material as a new batch or into an old one, a loss from a batch,
 * the shop's takers, handing materials to a taker (out of the batches' stock), a taker's received
 * materials, and the check of what a taker used and gave back (returns go back to the batches).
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
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MaterialRoutes {

    /** Validity types as the app reads them: "0" months, "1" days, "2" years. */
    private static final String[] VALIDITY_UNITS = {"月", "日", "年"};

    private MaterialRoutes() {
    }

    static void register(StubServer server) {
        server.route("/Material/getMaterialDetail", r -> detail(server.store(), r));
        server.route("/Invoicing/getMaterialBatchByBatchId", r -> batchById(server.store(), r));
        server.route("/Material/loss", r -> loss(server.store(), r));
        server.route("/goodsinventory/addInventory", r -> "1".equals(r.str("type")) ? addBatch(server.store(), r) : StubServer.PASS);
        server.route("/goodsinventory/addNum", r -> "1".equals(r.str("type")) ? addNum(server.store(), r) : StubServer.PASS);
        server.route("/shop/picker/getPickerList", r -> AccountRoutes.rowsOfShop(server.store().table("pickers"), r.str("shopId")));
        server.route("/Materialreceive/receive", r -> receive(server.store(), r));
        server.route("/Materialreceive/getDetailByOwner", r -> heldBy(server.store(), r.required("owner")));
        server.route("/Materialcheck/checkMaterial", r -> check(server.store(), r));
    }




    /** A quantity parameter that must be a number above 0. */
    private static BigDecimal quantity(StubServer.Request r, String name) {
        try {
            BigDecimal value = new BigDecimal(r.required(name));
            if (value.signum() > 0) {
                return value;
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new StubServer.ApiError("数量必须大于0");
    }

    private static JsonObject material(Store store, String mid) {
        JsonObject m = store.find("materials", "id", mid);
        if (m == null) {
            throw new StubServer.ApiError("物料不存在");
        }
        return m;
    }

    /** The material's batches, oldest production first. */
    private static List<JsonObject> batchesOf(Store store, String mid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.table("materialBatches")) {
            if (str(e.getAsJsonObject(), "mid").equals(mid)) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort(Comparator.comparing(b -> num(b, "productionTime")));
        return out;
    }

    private static BigDecimal stockOf(Store store, String mid) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject b : batchesOf(store, mid)) {
            total = total.add(num(b, "surplus"));
        }
        return total;
    }

    private static JsonObject batch(Store store, String mid, String batchId) {
        JsonObject b = store.find("materialBatches", "batchId", batchId);
        if (b == null || (!mid.isEmpty() && !str(b, "mid").equals(mid))) {
            throw new StubServer.ApiError("批次不存在");
        }
        return b;
    }

    /** The material with its total stock (num), batches in stock (batchNum) and its validity unit as text. */
    private static JsonObject detail(Store store, StubServer.Request r) {
        JsonObject d = material(store, r.required("mid")).deepCopy();
        int inStock = 0;
        for (JsonObject b : batchesOf(store, str(d, "id"))) {
            inStock += num(b, "surplus").signum() > 0 ? 1 : 0;
        }
        d.addProperty("num", plain(stockOf(store, str(d, "id"))));
        d.addProperty("batchNum", String.valueOf(inStock));
        String type = str(d, "validityType");
        d.addProperty("validityTypeNum", type);
        d.addProperty("validityType", type.matches("[012]") ? VALIDITY_UNITS[Integer.parseInt(type)] : "");
        if (!d.has("distributionRela")) {
            d.add("distributionRela", new JsonArray());
        }
        return d;
    }

    /** One batch with its place names and the material's total stock. */
    private static JsonObject batchById(Store store, StubServer.Request r) {
        JsonObject b = batch(store, "", r.required("batchId")).deepCopy();
        String[] names = CoreRoutes.placeNames(store, str(b, "wid"), str(b, "areaId"));
        b.addProperty("wName", names[0]);
        b.addProperty("aName", names[1]);
        b.addProperty("totalSurplus", plain(stockOf(store, str(b, "mid"))));
        return b;
    }

    /** Takes a loss out of one batch, refused past the batch's surplus, and records it. */
    private static JsonObject loss(Store store, StubServer.Request r) {
        JsonObject b = batch(store, r.required("mid"), r.required("batchId"));
        BigDecimal lost = quantity(r, "num");
        if (lost.compareTo(num(b, "surplus")) > 0) {
            throw new StubServer.ApiError("耗损数量大于批次剩余数量");
        }
        b.addProperty("surplus", plain(num(b, "surplus").subtract(lost)));
        JsonObject record = new JsonObject();
        record.addProperty("id", store.nextId("materialLosses"));
        record.addProperty("shopId", r.str("shopId"));
        record.addProperty("mid", str(b, "mid"));
        record.addProperty("batchId", str(b, "batchId"));
        record.addProperty("num", plain(lost));
        record.addProperty("remark", r.str("remark"));
        record.addProperty("creator", str(r.user(), "userName"));
        record.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        store.table("materialLosses").add(record);
        JsonObject data = new JsonObject();
        data.addProperty("lossNum", plain(lost));
        data.addProperty("surplus", str(b, "surplus"));
        return data;
    }

    /** Stores a material as a new batch in a warehouse area. */
    private static JsonObject addBatch(Store store, StubServer.Request r) {
        JsonObject m = material(store, r.required("itemId"));
        String[] place = CoreRoutes.placeNames(store, r.required("wid"), r.required("areaId"));
        if (place[1].isEmpty()) {
            throw new StubServer.ApiError("仓库或库区不存在");
        }
        BigDecimal stored = quantity(r, "totalSurplus");
        JsonObject supplier = store.find("suppliers", "id", r.required("supplierId"));
        if (supplier == null) {
            throw new StubServer.ApiError("供应商不存在");
        }
        long now = System.currentTimeMillis() / 1000;
        String code = r.str("batchCode").trim();
        if (code.isEmpty()) {
            code = "M" + new SimpleDateFormat("yyyyMMdd").format(new Date(now * 1000))
                    + String.format("%03d", store.table("materialBatches").size() + 1);
        }
        for (JsonObject other : batchesOf(store, str(m, "id"))) {
            if (str(other, "batchCode").equals(code)) {
                throw new StubServer.ApiError("批次编码已存在");
            }
        }
        long id = 0;
        for (String table : new String[]{"goodsBatches", "materialBatches"}) {
            for (JsonElement e : store.table(table)) {
                id = Math.max(id, Long.parseLong(str(e.getAsJsonObject(), "batchId")));
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("batchId", String.valueOf(id + 1));
        b.addProperty("batchCode", code);
        b.addProperty("mid", str(m, "id"));
        b.addProperty("wid", r.str("wid"));
        b.addProperty("areaId", r.str("areaId"));
        b.addProperty("articleNo", r.str("articleNo"));
        b.addProperty("supplier", str(supplier, "name"));
        b.addProperty("supplierId", str(supplier, "id"));
        b.addProperty("purchasePrice", r.str("purchasePrice"));
        b.addProperty("purchaseUnit", r.str("purchaseUnit"));
        b.addProperty("productionTime", r.str("productionTime"));
        b.addProperty("expiryTime", r.str("expiryTime"));
        b.addProperty("remark", r.str("remark"));
        b.addProperty("surplus", plain(stored));
        b.addProperty("shopId", r.str("shopId"));
        b.addProperty("createTime", String.valueOf(now));
        store.table("materialBatches").add(b);
        return stored(store, b);
    }

    /** Stores more of a material into one of its batches. */
    private static JsonObject addNum(Store store, StubServer.Request r) {
        JsonObject b = batch(store, r.required("itemId"), r.required("batchId"));
        b.addProperty("surplus", plain(num(b, "surplus").add(quantity(r, "num"))));
        return stored(store, b);
    }

    /** The answer to a storage: the material's stock (materials lie in warehouses, none on shelves) and the batch. */
    private static JsonObject stored(Store store, JsonObject batch) {
        String total = plain(stockOf(store, str(batch, "mid")));
        JsonObject data = new JsonObject();
        data.addProperty("totalAmount", total);
        data.addProperty("shelfAmount", "0");
        data.addProperty("inventoryAmount", total);
        JsonObject info = new JsonObject();
        info.addProperty("batchId", str(batch, "batchId"));
        info.addProperty("batchCode", str(batch, "batchCode"));
        data.add("batchInfo", info);
        return data;
    }

    /**
     * Plans to take qty from the rows in order, each up to its surplus less what is planned from it
     * already (taken); records the amounts in into. Refused when the rows hold too little.
     */
    private static void allocate(List<JsonObject> rows, BigDecimal qty, Map<JsonObject, BigDecimal> taken,
                                 Map<JsonObject, BigDecimal> into, String refusal) {
        for (JsonObject row : rows) {
            if (qty.signum() <= 0) {
                break;
            }
            BigDecimal free = num(row, "surplus").subtract(taken.getOrDefault(row, BigDecimal.ZERO));
            BigDecimal part = free.min(qty);
            if (part.signum() > 0) {
                taken.merge(row, part, BigDecimal::add);
                into.merge(row, part, BigDecimal::add);
                qty = qty.subtract(part);
            }
        }
        if (qty.signum() > 0) {
            throw new StubServer.ApiError(refusal);
        }
    }

    private static void takeOut(Map<JsonObject, BigDecimal> plan) {
        for (Map.Entry<JsonObject, BigDecimal> e : plan.entrySet()) {
            e.getKey().addProperty("surplus", plain(num(e.getKey(), "surplus").subtract(e.getValue())));
        }
    }

    private static BigDecimal number(JsonObject row, String field) {
        BigDecimal value = num(row, field);
        if (value.signum() < 0) {
            throw new StubServer.ApiError("数量不能小于0");
        }
        return value;
    }

    /**
     * Hands materials to a taker: each out of the batches named for it, the rest out of its other
     * batches, oldest first; the taker then holds them, batch by batch.
     */
    private static JsonObject receive(Store store, StubServer.Request r) {
        String shopId = r.str("shopId");
        JsonObject picker = store.find("pickers", "id", r.required("owner"));
        if (picker == null || !str(picker, "shopId").equals(shopId)) {
            throw new StubServer.ApiError("领料人不存在");
        }
        r.required("reason");
        JsonElement info = r.json("materialInfo");
        if (info == null || !info.isJsonArray() || info.getAsJsonArray().size() == 0) {
            throw new StubServer.ApiError("请选择物料");
        }
        Map<JsonObject, BigDecimal> plan = new LinkedHashMap<>();
        Map<JsonObject, BigDecimal> ignored = new LinkedHashMap<>();
        for (JsonElement e : info.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject m = material(store, str(item, "materialId"));
            BigDecimal wanted = number(item, "number");
            String refusal = str(m, "name") + "库存不足";
            if (wanted.signum() == 0) {
                throw new StubServer.ApiError(str(m, "name") + "的领料数量不能为0");
            }
            if (item.has("batch") && item.get("batch").isJsonArray()) {
                for (JsonElement be : item.getAsJsonArray("batch")) {
                    JsonObject part = be.getAsJsonObject();
                    BigDecimal n = number(part, "number");
                    List<JsonObject> one = new ArrayList<>();
                    one.add(batch(store, str(m, "id"), str(part, "batchId")));
                    allocate(one, n.min(wanted), plan, ignored, refusal);
                    wanted = wanted.subtract(n.min(wanted));
                }
            }
            allocate(batchesOf(store, str(m, "id")), wanted, plan, ignored, refusal);
        }
        takeOut(plan);
        long now = System.currentTimeMillis() / 1000;
        JsonObject record = new JsonObject();
        record.addProperty("id", store.nextId("materialReceipts"));
        record.addProperty("shopId", shopId);
        record.addProperty("owner", str(picker, "id"));
        record.addProperty("ownerName", r.str("ownerName"));
        record.addProperty("reason", r.str("reason"));
        record.addProperty("remarks", r.str("remarks"));
        record.addProperty("creatorName", r.str("creatorName"));
        record.addProperty("time", String.valueOf(now));
        record.add("materialInfo", info);
        store.table("materialReceipts").add(record);
        for (Map.Entry<JsonObject, BigDecimal> e : plan.entrySet()) {
            JsonObject holding = new JsonObject();
            holding.addProperty("id", store.nextId("pickerHoldings"));
            holding.addProperty("recordId", str(record, "id"));
            holding.addProperty("shopId", shopId);
            holding.addProperty("owner", str(picker, "id"));
            holding.addProperty("materialId", str(e.getKey(), "mid"));
            holding.addProperty("batchId", str(e.getKey(), "batchId"));
            holding.addProperty("surplus", plain(e.getValue()));
            store.table("pickerHoldings").add(holding);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", str(record, "id"));
        data.addProperty("time", String.valueOf(now));
        return data;
    }

    /** What a taker still holds, by material (first received first), each with its batches. */
    private static Map<String, List<JsonObject>> holdings(Store store, String owner) {
        Map<String, List<JsonObject>> byMaterial = new LinkedHashMap<>();
        for (JsonElement e : store.table("pickerHoldings")) {
            JsonObject h = e.getAsJsonObject();
            if (str(h, "owner").equals(owner) && num(h, "surplus").signum() > 0) {
                byMaterial.computeIfAbsent(str(h, "materialId"), k -> new ArrayList<>()).add(h);
            }
        }
        return byMaterial;
    }

    private static JsonArray heldBy(Store store, String owner) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : holdings(store, owner).entrySet()) {
            JsonObject m = material(store, e.getKey());
            StringBuilder ids = new StringBuilder();
            StringBuilder names = new StringBuilder();
            for (JsonElement c : m.getAsJsonArray("cate")) {
                JsonObject cate = c.getAsJsonObject();
                ids.append(ids.length() > 0 ? "," : "").append(str(cate, "id"));
                names.append(names.length() > 0 ? "," : "")
                        .append("0".equals(str(cate, "pid")) ? "" : str(cate, "pName") + "-").append(str(cate, "name"));
            }
            JsonObject row = new JsonObject();
            row.addProperty("materialId", str(m, "id"));
            row.addProperty("materialName", str(m, "name"));
            row.addProperty("barCode", str(m, "barCode"));
            row.addProperty("materialType", str(m, "type"));
            row.addProperty("typeStr", str(m, "typeStr"));
            row.addProperty("materialCategory", ids.toString());
            row.addProperty("materialCategoryName", names.toString());
            row.add("materialUnit", m.getAsJsonArray("unit"));
            BigDecimal total = BigDecimal.ZERO;
            JsonArray batches = new JsonArray();
            for (JsonObject h : e.getValue()) {
                JsonObject source = batch(store, "", str(h, "batchId"));
                String[] place = CoreRoutes.placeNames(store, str(source, "wid"), str(source, "areaId"));
                JsonObject b = new JsonObject();
                b.addProperty("id", str(h, "id"));
                b.addProperty("recordId", str(h, "recordId"));
                b.addProperty("materialId", str(m, "id"));
                for (String field : new String[]{"batchId", "batchCode", "wid", "areaId", "purchasePrice", "purchaseUnit",
                        "supplier", "supplierId", "productionTime", "expiryTime", "articleNo"}) {
                    b.addProperty(field, str(source, field));
                }
                b.addProperty("warehouseName", place[0]);
                b.addProperty("areaName", place[1]);
                b.addProperty("surplus", str(h, "surplus"));
                batches.add(b);
                total = total.add(num(h, "surplus"));
            }
            row.addProperty("surplus", plain(total));
            row.add("batch", batches);
            out.add(row);
        }
        return out;
    }

    /**
     * A taker's check: per material, what was used (consumeNum) and what goes back (returnNum)
     * leave the taker's holdings — first from the batches named, the rest from the others — and
     * what goes back returns to its warehouse batch. Refused when a taker holds too little.
     */
    private static String check(Store store, StubServer.Request r) {
        String owner = r.required("owner");
        JsonElement detail = r.json("materialDetail");
        if (detail == null || !detail.isJsonArray() || detail.getAsJsonArray().size() == 0) {
            throw new StubServer.ApiError("请输入剩余量或回库量");
        }
        Map<String, List<JsonObject>> held = holdings(store, owner);
        Map<JsonObject, BigDecimal> taken = new LinkedHashMap<>();
        Map<JsonObject, BigDecimal> consumed = new LinkedHashMap<>();
        Map<JsonObject, BigDecimal> returned = new LinkedHashMap<>();
        for (JsonElement e : detail.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            List<JsonObject> rows = held.getOrDefault(str(item, "materialId"), new ArrayList<>());
            String refusal = str(item, "materialName") + "的耗损量与回库量超过领用量";
            BigDecimal consume = number(item, "consumeNum");
            BigDecimal back = number(item, "returnNum");
            if (item.has("batchDetail") && item.get("batchDetail").isJsonArray()) {
                for (JsonElement be : item.getAsJsonArray("batchDetail")) {
                    JsonObject part = be.getAsJsonObject();
                    List<JsonObject> one = new ArrayList<>();
                    for (JsonObject h : rows) {
                        if (str(h, "id").equals(str(part, "id"))) {
                            one.add(h);
                        }
                    }
                    BigDecimal c = number(part, "consumeNum").min(consume);
                    BigDecimal b = number(part, "returnNum").min(back);
                    allocate(one, c, taken, consumed, refusal);
                    allocate(one, b, taken, returned, refusal);
                    consume = consume.subtract(c);
                    back = back.subtract(b);
                }
            }
            allocate(rows, consume, taken, consumed, refusal);
            allocate(rows, back, taken, returned, refusal);
        }
        takeOut(taken);
        for (Map.Entry<JsonObject, BigDecimal> e : returned.entrySet()) {
            JsonObject source = batch(store, "", str(e.getKey(), "batchId"));
            source.addProperty("surplus", plain(num(source, "surplus").add(e.getValue())));
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", store.nextId("materialChecks"));
        record.addProperty("shopId", r.str("shopId"));
        record.addProperty("owner", owner);
        record.addProperty("ownerName", r.str("ownerName"));
        record.addProperty("creatorName", r.str("creatorName"));
        record.addProperty("remark", r.str("remark"));
        record.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        record.add("materialDetail", detail);
        store.table("materialChecks").add(record);
        return str(record, "id");
    }
}
