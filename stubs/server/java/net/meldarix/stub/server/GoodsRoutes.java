/*
 * Stand-in backend (part of the stand-in server): goods by barcode, the shop's goods list, a
 * good's detail and batches, the shelves, and the goods movements — stock-in as a new batch or
 * into a batch, shelving, unshelving (to loss, back into a batch, into a new batch) and loss from
 * a batch. A batch holds "surplus" in its warehouse and "shelvesNum" on the shelves.
 */
package net.meldarix.stub.server;

import static net.meldarix.stub.server.Store.str;
import static net.meldarix.stub.server.Store.num;
import static net.meldarix.stub.server.Store.plain;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

final class GoodsRoutes {

    private GoodsRoutes() {
    }

    static void register(StubServer server) {
        server.route("/shop/goods/getGoodsByBarcode", r -> byBarcode(server.store(), r));
        server.route("/shop/Goods/getInvoicingGoods", r -> goodsPage(server.store(), r));
        server.route("/Invoicing/getGoodsDetail", r -> detail(server.store(), goods(server.store(), r.required("gid"))));
        server.route("/invoicing/getGoodsBatch", r -> batches(server.store(), r));
        server.route("/Invoicing/getGoodsBatchByBatchId", r -> batchView(server.store(), batch(server.store(), r.required("batchId"))));
        server.route("/Shelves/getShelvesList", r -> shelves(server.store(), r.str("shopId")));
        server.route("/goodsinventory/addInventory", r -> "0".equals(r.str("type")) ? addInventory(server.store(), r) : StubServer.PASS);
        server.route("/goodsinventory/addNum", r -> "0".equals(r.str("type")) ? addNum(server.store(), r) : StubServer.PASS);
        server.route("/goodsinventory/addUp", r -> addUp(server.store(), r));
        server.route("/Invoicing/loss", r -> loss(server.store(), r));
        server.route("/invoicing/unShelveNewBatch", r -> unshelveNewBatch(server.store(), r));
    }

    /** The shop's good whose barcode or second barcode is the scanned code; {} when none is. */
    private static JsonObject byBarcode(Store store, StubServer.Request r) {
        String code = r.required("barcode");
        for (JsonElement e : AccountRoutes.rowsOfShop(store.table("goods"), r.str("shopId"))) {
            JsonObject g = e.getAsJsonObject();
            // A weighed good's scale code carries the good's first 7 digits, then the weight.
            boolean scale = "1".equals(str(g, "type")) && code.length() == 13 && code.startsWith("2")
                    && str(g, "barCode").startsWith(code.substring(0, 7));
            if (code.equals(str(g, "barCode")) || code.equals(str(g, "secBarCode")) || scale) {
                return detail(store, g);
            }
        }
        return new JsonObject();
    }

    /** One page of the shop's goods by name, barcodes and type; total and pageNum count pages, count rows. */
    private static JsonObject goodsPage(Store store, StubServer.Request r) {
        String type = r.str("type");
        JsonArray rows = new JsonArray();
        for (JsonElement e : AccountRoutes.rowsOfShop(store.table("goods"), r.str("shopId"))) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "goodsName").contains(r.str("goodsName")) && str(g, "barCode").contains(r.str("barCode"))
                    && str(g, "secBarCode").contains(r.str("secBarCode"))
                    && (type.isEmpty() || "-1".equals(type) || type.equals(str(g, "type")))) {
                rows.add(listRow(g));
            }
        }
        int num = r.integer("num", 10);
        JsonObject page = new JsonObject();
        page.add("list", Store.page(rows, r.integer("page", 1), num));
        page.addProperty("total", Store.pages(rows.size(), num));
        page.addProperty("pageNum", Store.pages(rows.size(), num));
        page.addProperty("count", rows.size());
        return page;
    }


    private static JsonObject listRow(JsonObject goods) {
        JsonObject row = goods.deepCopy();
        row.addProperty("gid", goods.get("id").getAsString());
        row.addProperty("gName", goods.get("goodsName").getAsString());
        return row;
    }

    static JsonObject goods(Store store, String gid) {
        JsonObject g = store.find("goods", "id", gid);
        if (g == null) {
            throw new StubServer.ApiError("商品不存在");
        }
        return g;
    }

    /** A good with its stock summed over its batches, and its shelves. */
    private static JsonObject detail(Store store, JsonObject goods) {
        JsonObject d = listRow(goods);
        JsonObject stock = CoreRoutes.stock(store.table("goodsBatches"), "gid", d.get("gid").getAsString(), "")
                .get(0).getAsJsonObject();
        BigDecimal surplus = new BigDecimal(stock.get("surplus").getAsString());
        BigDecimal shelved = new BigDecimal(stock.get("shelvesNum").getAsString());
        d.addProperty("surplus", plain(surplus));
        d.addProperty("shelvesNum", plain(shelved));
        d.addProperty("total", plain(surplus.add(shelved)));
        d.addProperty("batchNum", stock.get("batch").getAsString());
        if (!d.has("shelves")) {
            d.add("shelves", new JsonArray());
        }
        return d;
    }

    /** A good's batches (of the shops in shopIds, else of the caller's shop; in warehouse wid when given). */
    private static JsonObject batches(Store store, StubServer.Request r) {
        String gid = r.required("gid");
        String shops = "," + (r.str("shopIds").isEmpty() ? r.str("shopId") : r.str("shopIds")) + ",";
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("goodsBatches")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("gid").getAsString().equals(gid) && shops.contains("," + b.get("shopId").getAsString() + ",")
                    && (r.str("wid").isEmpty() || b.get("wid").getAsString().equals(r.str("wid")))
                    && (r.str("areaId").isEmpty() || b.get("areaId").getAsString().equals(r.str("areaId")))) {
                list.add(batchView(store, b));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    static JsonObject batch(Store store, String batchId) {
        JsonObject b = store.find("goodsBatches", "batchId", batchId);
        if (b == null) {
            throw new StubServer.ApiError("批次不存在");
        }
        return b;
    }

    /** A batch with its warehouse and area names, and its good's stock in the warehouses as totalSurplus. */
    private static JsonObject batchView(Store store, JsonObject batch) {
        JsonObject v = batch.deepCopy();
        String[] names = CoreRoutes.placeNames(store, batch.get("wid").getAsString(), batch.get("areaId").getAsString());
        v.addProperty("wName", names[0]);
        v.addProperty("aName", names[1]);
        v.addProperty("totalSurplus", CoreRoutes.stock(store.table("goodsBatches"), "gid", batch.get("gid").getAsString(), "")
                .get(0).getAsJsonObject().get("surplus").getAsString());
        return v;
    }

    /** The shop's shelves, each area under both names the app reads. */
    private static JsonArray shelves(Store store, String shopId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : AccountRoutes.rowsOfShop(store.table("shelves"), shopId)) {
            JsonObject shelf = e.getAsJsonObject().deepCopy();
            for (JsonElement a : shelf.getAsJsonArray("area")) {
                a.getAsJsonObject().addProperty("name", a.getAsJsonObject().get("areaName").getAsString());
            }
            out.add(shelf);
        }
        return out;
    }

    private static BigDecimal quantity(StubServer.Request r, String name) {
        BigDecimal n;
        try {
            n = new BigDecimal(r.required(name));
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError("数量格式错误");
        }
        if (n.signum() <= 0) {
            throw new StubServer.ApiError("数量必须大于0");
        }
        return n;
    }



    /** A new batch of the good in the given warehouse area, holding n in stock. */
    private static JsonObject newBatch(Store store, StubServer.Request r, String gid, BigDecimal n) {
        JsonObject goods = goods(store, gid);
        String wid = r.required("wid");
        String areaId = r.required("areaId");
        if (CoreRoutes.placeNames(store, wid, areaId)[1].isEmpty()) {
            throw new StubServer.ApiError("仓库或库区不存在");
        }
        JsonObject supplier = store.find("suppliers", "id", r.required("supplierId"));
        if (supplier == null) {
            throw new StubServer.ApiError("供应商不存在");
        }
        long max = 0;
        for (JsonElement e : store.table("goodsBatches")) {
            max = Math.max(max, Long.parseLong(e.getAsJsonObject().get("batchId").getAsString()));
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject b = new JsonObject();
        b.addProperty("batchId", String.valueOf(max + 1));
        b.addProperty("batchCode", r.str("batchCode").isEmpty() ? "P" + now + (max + 1) : r.str("batchCode"));
        b.addProperty("gid", gid);
        b.addProperty("gType", goods.get("type").getAsString());
        b.addProperty("wid", wid);
        b.addProperty("areaId", areaId);
        b.addProperty("articleNo", r.str("articleNo"));
        b.addProperty("supplier", supplier.get("name").getAsString());
        b.addProperty("purchasePrice", r.required("purchasePrice"));
        b.addProperty("productionTime", r.str("productionTime").isEmpty() ? "0" : r.str("productionTime"));
        b.addProperty("expiryTime", r.str("expiryTime").isEmpty() ? "0" : r.str("expiryTime"));
        b.addProperty("createTime", String.valueOf(now));
        b.addProperty("remark", r.str("remark"));
        b.addProperty("surplus", plain(n));
        b.addProperty("shelvesNum", "0");
        b.addProperty("shopId", r.str("shopId"));
        store.table("goodsBatches").add(b);
        return b;
    }

    /** The good's stock after a movement, as the result screens read it. */
    private static JsonObject amounts(Store store, String gid) {
        JsonObject d = detail(store, goods(store, gid));
        JsonObject out = new JsonObject();
        out.addProperty("inventoryAmount", d.get("surplus").getAsString());
        out.addProperty("shelfAmount", d.get("shelvesNum").getAsString());
        out.addProperty("totalAmount", d.get("total").getAsString());
        return out;
    }

    private static JsonObject stored(Store store, JsonObject batch, BigDecimal n) {
        JsonObject out = amounts(store, batch.get("gid").getAsString());
        out.addProperty("addAmount", plain(n));
        out.add("batchInfo", batchView(store, batch));
        return out;
    }

    private static JsonObject addInventory(Store store, StubServer.Request r) {
        BigDecimal n = quantity(r, "totalSurplus");
        return stored(store, newBatch(store, r, r.required("itemId"), n), n);
    }

    private static JsonObject addNum(Store store, StubServer.Request r) {
        BigDecimal n = quantity(r, "num");
        JsonObject b = batch(store, r.required("batchId"));
        b.addProperty("surplus", plain(num(b, "surplus").add(n)));
        return stored(store, b, n);
    }

    /** Moves n of a batch's stock onto a shelf area; the shelf becomes one of the good's shelves. */
    private static JsonObject addUp(Store store, StubServer.Request r) {
        BigDecimal n = quantity(r, "num");
        JsonObject b = batch(store, r.required("batchId"));
        if (num(b, "surplus").compareTo(n) < 0) {
            throw new StubServer.ApiError("上架数量超过批次库存");
        }
        JsonObject shelf = store.find("shelves", "id", r.required("shelfId"));
        JsonObject area = null;
        for (JsonElement a : shelf == null ? new JsonArray() : shelf.getAsJsonArray("area")) {
            if (a.getAsJsonObject().get("id").getAsString().equals(r.str("sAreaId"))) {
                area = a.getAsJsonObject();
            }
        }
        if (area == null) {
            throw new StubServer.ApiError("货架或货架区不存在");
        }
        b.addProperty("surplus", plain(num(b, "surplus").subtract(n)));
        b.addProperty("shelvesNum", plain(num(b, "shelvesNum").add(n)));
        JsonObject goods = goods(store, b.get("gid").getAsString());
        if (!goods.has("shelves")) {
            goods.add("shelves", new JsonArray());
        }
        JsonObject place = new JsonObject();
        place.addProperty("gid", goods.get("id").getAsString());
        place.addProperty("shelfId", shelf.get("id").getAsString());
        place.addProperty("shelfName", shelf.get("name").getAsString());
        place.addProperty("areaId", area.get("id").getAsString());
        place.addProperty("areaName", area.get("areaName").getAsString());
        if (!goods.getAsJsonArray("shelves").contains(place)) {
            goods.getAsJsonArray("shelves").add(place);
        }
        JsonObject out = amounts(store, goods.get("id").getAsString());
        out.addProperty("putawayNum", plain(n));
        out.addProperty("barCode", goods.get("barCode").getAsString());
        out.addProperty("gName", goods.get("goodsName").getAsString());
        out.addProperty("warehouse", shelf.get("name").getAsString() + "-" + area.get("areaName").getAsString());
        out.addProperty("inCode", b.get("batchCode").getAsString());
        return out;
    }

    /** Takes n of the good off the shelves of the shop, from the given batch first. */
    private static void takeOffShelves(Store store, String gid, String shopId, JsonObject first, BigDecimal n) {
        JsonArray order = new JsonArray();
        if (first != null) {
            order.add(first);
        }
        for (JsonElement e : AccountRoutes.rowsOfShop(store.table("goodsBatches"), shopId)) {
            if (e.getAsJsonObject().get("gid").getAsString().equals(gid) && e != first) {
                order.add(e);
            }
        }
        BigDecimal onShelves = BigDecimal.ZERO;
        for (JsonElement e : order) {
            onShelves = onShelves.add(num(e.getAsJsonObject(), "shelvesNum"));
        }
        if (onShelves.compareTo(n) < 0) {
            throw new StubServer.ApiError("下架数量超过上架数量");
        }
        BigDecimal left = n;
        for (JsonElement e : order) {
            JsonObject b = e.getAsJsonObject();
            BigDecimal take = num(b, "shelvesNum").min(left);
            b.addProperty("shelvesNum", plain(num(b, "shelvesNum").subtract(take)));
            left = left.subtract(take);
        }
    }

    private static void record(Store store, StubServer.Request r, String type, String gid, String batchId, BigDecimal n) {
        JsonObject loss = new JsonObject();
        loss.addProperty("id", store.nextId("goodsLosses"));
        loss.addProperty("type", type);
        loss.addProperty("gid", gid);
        loss.addProperty("batchId", batchId);
        loss.addProperty("num", plain(n));
        loss.addProperty("cause", r.str("cause"));
        loss.addProperty("shopId", r.str("shopId"));
        loss.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
        store.table("goodsLosses").add(loss);
    }

    private static JsonObject lossResult(Store store, String gid, JsonObject batch, String way, BigDecimal n) {
        JsonObject out = amounts(store, gid);
        out.addProperty("consumeNum", plain(n));
        out.addProperty("lossWay", way);
        if (batch != null) {
            out.addProperty("surplus", batch.get("surplus").getAsString());
            out.addProperty("totalSurplus", batch.get("surplus").getAsString());
        }
        return out;
    }

    /**
     * type 0: loss from a batch's stock; 1: unshelve to loss; 2: unshelve back into a batch's
     * stock. Quantities above what the batch or the shelves hold are refused.
     */
    private static JsonObject loss(Store store, StubServer.Request r) {
        String type = r.required("type");
        String gid = goods(store, r.required("gid")).get("id").getAsString();
        BigDecimal n = quantity(r, "num");
        JsonObject b = null;
        if ("0".equals(type)) {
            b = batch(store, r.required("batchId"));
            if (num(b, "surplus").compareTo(n) < 0) {
                throw new StubServer.ApiError("耗损数量超过批次库存");
            }
            b.addProperty("surplus", plain(num(b, "surplus").subtract(n)));
        } else if ("1".equals(type)) {
            takeOffShelves(store, gid, r.str("shopId"), null, n);
        } else if ("2".equals(type)) {
            b = batch(store, r.required("batchId"));
            takeOffShelves(store, gid, r.str("shopId"), b, n);
            b.addProperty("surplus", plain(num(b, "surplus").add(n)));
        } else {
            throw new StubServer.ApiError("不支持的类型");
        }
        record(store, r, type, gid, b == null ? "" : b.get("batchId").getAsString(), n);
        return lossResult(store, gid, b, "2".equals(type) ? "0" : "1", n);
    }

    /** Unshelves n of the good back to stock as a new batch. */
    private static JsonObject unshelveNewBatch(Store store, StubServer.Request r) {
        String gid = goods(store, r.required("gid")).get("id").getAsString();
        BigDecimal n = quantity(r, "num");
        JsonObject b = newBatch(store, r, gid, n);
        try {
            takeOffShelves(store, gid, r.str("shopId"), null, n);
        } catch (StubServer.ApiError e) {
            store.table("goodsBatches").remove(b);
            throw e;
        }
        record(store, r, "3", gid, b.get("batchId").getAsString(), n);
        return lossResult(store, gid, b, "0", n);
    }
}
