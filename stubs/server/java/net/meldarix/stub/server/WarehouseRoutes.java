/*
 * Stand-in backend (part of the stand-in server): the warehouse screens' reads and writes — the
 * shops that own warehouses, a warehouse's goods with their stock, a warehouse's stock summary,
 * goods and materials of chosen shops, and a material's batch stock check.
 */
package net.meldarix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Arrays;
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
    }

    private static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static BigDecimal num(JsonObject row, String field) {
        String v = str(row, field);
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    private static String plain(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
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

    /**
     * One page of the goods held in warehouse wid, each with its stock and batch count there,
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
            JsonObject stock = CoreRoutes.stock(store.table("goodsBatches"), "gid", str(g, "id"), wid).get(0).getAsJsonObject();
            if ("0".equals(stock.get("batch").getAsString())) {
                continue;
            }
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
}
