/*
 * Stand-in backend (part of the stand-in server): the shared reads that several areas' screens
 * make — a shop's warehouses with their areas, suppliers, material categories, material lists,
 * and goods and material stock summed from their batches, and a material's batches.
 */
package net.meldarix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

final class CoreRoutes {

    private CoreRoutes() {
    }

    static void register(StubServer server) {
        server.route("/Warehouse/warehouseList", r -> warehouses(server.store(), r.str("shopId")));
        server.route("/supplier/suppierList", r -> AccountRoutes.rowsOfShop(server.store().table("suppliers"), r.str("shopId")));
        server.route("/Material/getCategoryList", r -> server.store().table("materialCategories"));
        server.route("/Material/getMaterialList", r -> r.params.containsKey("areaId")
                ? InventoryRoutes.materialStockPage(server.store(), r) : materialPage(server.store(), r, null));
        server.route("/Material/getInventoryMaterialList", r -> materialPage(server.store(), r, r.str("wid")));
        server.route("/Material/getMaterialNum", r -> stock(server.store().table("materialBatches"), "mid", r.str("mids"), r.str("wid")));
        server.route("/invoicing/getGoodsNum", r -> stock(server.store().table("goodsBatches"), "gid", r.str("gids"), r.str("wid")));
        server.route("/Invoicing/getMaterialBatch", r -> materialBatches(server.store(), r));
    }

    /** The shop's own warehouses and the shared ones of its brand, each area under both names the app reads. */
    static JsonArray warehouses(Store store, String shopId) {
        JsonObject shop = store.find("shops", "id", shopId);
        String brandId = shop == null ? "" : shop.get("brandId").getAsString();
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("warehouses")) {
            JsonObject w = e.getAsJsonObject();
            boolean shared = "1".equals(w.get("isShared").getAsString()) && w.get("brandId").getAsString().equals(brandId)
                    && !"0".equals(brandId);
            if (w.get("shopId").getAsString().equals(shopId) || shared) {
                out.add(WarehouseRoutes.withStock(store, withAreas(w)));
            }
        }
        return out;
    }

    static JsonObject withAreas(JsonObject warehouse) {
        JsonObject w = warehouse.deepCopy();
        for (JsonElement a : w.getAsJsonArray("area")) {
            JsonObject area = a.getAsJsonObject();
            area.addProperty("name", area.get("areaName").getAsString());
            area.addProperty("wid", w.get("id").getAsString());
            area.addProperty("shopId", w.get("shopId").getAsString());
        }
        return w;
    }

    /** The name of a warehouse and of one of its areas ("" when unknown). */
    static String[] placeNames(Store store, String wid, String areaId) {
        JsonObject w = store.find("warehouses", "id", wid);
        if (w == null) {
            return new String[]{"", ""};
        }
        for (JsonElement a : w.getAsJsonArray("area")) {
            if (a.getAsJsonObject().get("id").getAsString().equals(areaId)) {
                return new String[]{w.get("name").getAsString(), a.getAsJsonObject().get("areaName").getAsString()};
            }
        }
        return new String[]{w.get("name").getAsString(), ""};
    }

    private static boolean contains(JsonObject row, String field, String text) {
        return text.isEmpty() || (row.has(field) && row.get(field).getAsString().contains(text));
    }

    /** One page of the shop's materials filtered by name, category, type and barcode (and, with wid, held there). */
    private static JsonObject materialPage(Store store, StubServer.Request r, String wid) {
        String name = r.str("name").isEmpty() ? r.str("search") : r.str("name");
        String barCode = r.str("barCode").isEmpty() ? r.str("barcode") : r.str("barCode");
        String type = r.str("type");
        String cid = r.str("cid");
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.table("materials")) {
            JsonObject m = e.getAsJsonObject();
            if (!m.get("shopId").getAsString().equals(r.str("shopId")) || !contains(m, "name", name)
                    || !contains(m, "barCode", barCode)
                    || (!type.isEmpty() && !"-1".equals(type) && !m.get("type").getAsString().equals(type))
                    || (!cid.isEmpty() && !inCategory(m, cid))
                    || (wid != null && !wid.isEmpty() && !heldIn(store, m.get("id").getAsString(), wid))) {
                continue;
            }
            rows.add(m);
        }
        int num = r.integer("num", 10);
        JsonObject page = new JsonObject();
        page.add("list", Store.page(rows, r.integer("page", 1), num));
        page.addProperty("total", Store.pages(rows.size(), num));
        return page;
    }

    private static boolean inCategory(JsonObject material, String cid) {
        for (JsonElement c : material.getAsJsonArray("cate")) {
            JsonObject cate = c.getAsJsonObject();
            for (String id : cid.split(",")) {
                if (cate.get("id").getAsString().equals(id) || cate.get("pid").getAsString().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean heldIn(Store store, String mid, String wid) {
        for (JsonElement e : store.table("materialBatches")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("mid").getAsString().equals(mid) && b.get("wid").getAsString().equals(wid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stock of each requested item summed over its batches (only in warehouse wid when given, "0" meaning all):
     * every requested id is answered, with 0 when it has no batch.
     */
    static JsonArray stock(JsonArray batches, String itemField, String ids, String wid) {
        JsonArray out = new JsonArray();
        List<String> wanted = Arrays.asList(ids.split(","));
        for (String id : wanted) {
            if (id.trim().isEmpty()) {
                continue;
            }
            BigDecimal surplus = BigDecimal.ZERO;
            BigDecimal shelved = BigDecimal.ZERO;
            int count = 0;
            for (JsonElement e : batches) {
                JsonObject b = e.getAsJsonObject();
                if (b.get(itemField).getAsString().equals(id.trim()) && (wid.isEmpty() || "0".equals(wid) || b.get("wid").getAsString().equals(wid))) {
                    surplus = surplus.add(new BigDecimal(b.get("surplus").getAsString()));
                    if (b.has("shelvesNum")) {
                        shelved = shelved.add(new BigDecimal(b.get("shelvesNum").getAsString()));
                    }
                    if (new BigDecimal(b.get("surplus").getAsString()).signum() > 0) {
                        count++;
                    }
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", id.trim());
            row.addProperty("surplus", surplus.stripTrailingZeros().toPlainString());
            row.addProperty("batch", String.valueOf(count));
            row.addProperty("shelvesNum", shelved.stripTrailingZeros().toPlainString());
            out.add(row);
        }
        return out;
    }

    /** A material's batches with stock (in warehouse wid when given), named, and its units as "relation". */
    private static JsonObject materialBatches(Store store, StubServer.Request r) {
        String mid = r.required("mid");
        JsonArray list = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : store.table("materialBatches")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("mid").getAsString().equals(mid) && (r.str("wid").isEmpty() || b.get("wid").getAsString().equals(r.str("wid")))) {
                total = total.add(new BigDecimal(b.get("surplus").getAsString()));
            }
        }
        for (JsonElement e : store.table("materialBatches")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("mid").getAsString().equals(mid) && (r.str("wid").isEmpty() || b.get("wid").getAsString().equals(r.str("wid")))) {
                JsonObject batch = b.deepCopy();
                String[] names = placeNames(store, b.get("wid").getAsString(), b.get("areaId").getAsString());
                batch.addProperty("wName", names[0]);
                batch.addProperty("aName", names[1]);
                batch.addProperty("totalSurplus", total.stripTrailingZeros().toPlainString());
                list.add(batch);
            }
        }
        JsonObject material = store.find("materials", "id", mid);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("relation", material == null ? new JsonArray() : material.getAsJsonArray("unit"));
        return data;
    }
}
