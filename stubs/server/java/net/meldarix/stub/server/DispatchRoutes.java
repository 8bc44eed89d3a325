/*
 * Stand-in backend (part of the stand-in server): dispatch between warehouses and the
 * applications behind it. A dispatch order (table dispatchOrders) is unshipped "1", shipped and
 * waiting "2", being allocated for an application "3", cancelled "4", received "5" or received
 * with loss "6"; shipping takes its stock from the out warehouse's batches, receiving puts it into
 * the chosen warehouse and area as new batches. An application (table applications) is under
 * audit "1", cancelled "2", rejected "3" or approved "4"; its dispatch state is worked out from its
 * orders; its material lines count in minimum units, as the app sends them. Templates (applyTemplates), distribution prices (distributionConfigs,
 * materialDistributions) and the goods stock lists of a warehouse are served here too.
 */
package net.meldarix.stub.server;

import static net.meldarix.stub.server.Store.str;
import static net.meldarix.stub.server.Store.plain;
import static net.meldarix.stub.server.Store.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DispatchRoutes {

    private DispatchRoutes() {
    }

    static void register(StubServer s) {
        s.route("/Dispatchrecord/getDispatchRecordList", r -> orderList(s.store(), r));
        s.route("/Dispatchrecord/getDispatchRecordDetailList", r -> orderDetail(s.store(), order(s.store(), r.required("id"))));
        s.route("/warehouse/getWarehouse", r -> warehouseDetail(s.store(), r.required("id")));
        s.route("/Dispatchrecord/confirmShipment", r -> ship(s.store(), order(s.store(), r.required("id"))));
        s.route("/Dispatchrecord/cancelShipment", r -> cancelShipment(s.store(), r));
        s.route("/Dispatchrecord/getGoodsList", r -> incoming(s.store(), order(s.store(), r.required("id")), "goods"));
        s.route("/Dispatchrecord/getMaterialList", r -> incoming(s.store(), order(s.store(), r.required("id")), "materials"));
        s.route("/Dispatchrecord/ItemSubmit", r -> receive(s.store(), r));
        s.route("/dispatchrecord/matchItemList", r -> match(s.store(), r));
        s.route("/dispatchrecord/matchItemListWithOutgoingNum", r -> match(s.store(), r));
        s.route("/invoicing/getDistributionConfig", r -> AccountRoutes.rowsOfShop(s.store().table("distributionConfigs"), r.str("shopId")));
        s.route("/material/getDistributionByMids", r -> priceDistributions(s.store(), r.str("mids")));
        s.route("/Dispatchrecord/addQuickDispatch", r -> createOrder(s.store(), r, null));
        s.route("/Dispatchrecord/addDispatchOrder", r -> createOrder(s.store(), r, application(s.store(), r.required("applyId"))));
        s.route("/dispatch/searchApplications", r -> applicationList(s.store(), r));
        s.route("/dispatch/getApplication", r -> applicationDetail(s.store(), application(s.store(), r.required("applyId"))));
        s.route("/dispatch/getApplicationDetail", r -> applicationLines(s.store(), r));
        s.route("/Dispatchrecord/getApplyDispatchRecord", r -> applicationOrders(s.store(), r));
        s.route("/dispatch/cancelApplication", r -> cancelApplication(s.store(), application(s.store(), r.required("applyId"))));
        s.route("/dispatch/approveApplication", r -> audit(s.store(), r, application(s.store(), r.required("id")), true));
        s.route("/dispatch/disapproveApplication", r -> audit(s.store(), r, application(s.store(), r.required("id")), false));
        s.route("/dispatch/approveApplications", r -> auditMany(s.store(), r));
        s.route("/dispatch/reAudit", r -> reAudit(s.store(), application(s.store(), r.required("id"))));
        s.route("/Dispatchrecord/deleteDispatchOrder", r -> deleteOrder(s.store(), order(s.store(), r.required("id"))));
        s.route("/dispatch/submitApplication", r -> saveApplication(s.store(), r, null));
        s.route("/dispatch/editApplication", r -> saveApplication(s.store(), r, application(s.store(), r.required("applyId"))));
        s.route("/dispatch/addApplicationTemplate", r -> saveTemplate(s.store(), r, null));
        s.route("/dispatch/editApplicationTemplate", r -> saveTemplate(s.store(), r, template(s.store(), r.required("id"))));
        s.route("/dispatch/getApplicationTemplate", r -> templateInfo(s.store(), template(s.store(), r.required("id"))));
        s.route("/dispatch/getApplicationTemplates", r -> AccountRoutes.rowsOfShop(s.store().table("applyTemplates"), r.str("shopId")));
        s.route("/dispatch/deleteApplicationTemplate", r -> s.store().table("applyTemplates").remove(template(s.store(), r.required("id"))));
        s.route("/Dispatch/getMultiApplicationMatchList", r -> batchMatch(s.store(), r));
        s.route("/Dispatchrecord/addMultDispatchRecord", r -> batchCreate(s.store(), r));
    }

    // ---- small helpers ----



    static BigDecimal dec(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }


    /** Seeded rows give their times as days before now ("daysAgo", "auditDaysAgo"). */
    static JsonObject dated(JsonObject row) {
        if (row.has("daysAgo")) {
            row.addProperty("createTime", String.valueOf(now() - row.remove("daysAgo").getAsLong() * 86400));
        }
        if (row.has("auditDaysAgo")) {
            row.addProperty("auditTime", String.valueOf(now() - row.remove("auditDaysAgo").getAsLong() * 86400));
        }
        if (row.has("shipTime") && str(row, "shipTime").isEmpty()) {
            row.addProperty("shipTime", str(row, "createTime"));
        }
        return row;
    }

    static List<JsonObject> rows(Store store, String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.table(table)) {
            out.add(dated(e.getAsJsonObject()));
        }
        out.sort((a, b) -> Long.compare(dec(str(b, "createTime")).longValue() * 100000 + dec(str(b, "id")).longValue(),
                dec(str(a, "createTime")).longValue() * 100000 + dec(str(a, "id")).longValue()));
        return out;
    }

    static JsonObject found(JsonObject row, String what) {
        if (row == null) {
            throw new StubServer.ApiError(what + "不存在");
        }
        return dated(row);
    }

    static JsonObject order(Store store, String id) {
        return found(store.find("dispatchOrders", "id", id), "调度单");
    }

    static JsonObject application(Store store, String id) {
        return found(store.find("applications", "id", id), "申请单");
    }

    static JsonObject template(Store store, String id) {
        return found(store.find("applyTemplates", "id", id), "模板");
    }

    static JsonObject item(Store store, String kind, String id) {
        return store.find("goods".equals(kind) ? "goods" : "materials", "id", id);
    }

    static String itemName(JsonObject item) {
        return item == null ? "" : item.has("goodsName") ? str(item, "goodsName") : str(item, "name");
    }

    static String warehouseName(Store store, String wid) {
        return str(store.find("warehouses", "id", wid), "name");
    }

    static String userName(Store store, String uid) {
        return str(store.find("users", "id", uid), "userName");
    }

    static String date(long seconds) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(seconds * 1000));
    }

    static JsonObject page(List<JsonObject> rows, StubServer.Request r, String totalName) {
        int num = r.integer("num", 10);
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        JsonObject page = new JsonObject();
        page.add("list", Store.page(all, r.integer("page", 1), num));
        page.addProperty(totalName, Store.pages(rows.size(), num));
        return page;
    }

    static boolean within(String time, String from, String to) {
        long t = dec(time).longValue();
        return (dec(from).signum() == 0 || t >= dec(from).longValue()) && (dec(to).signum() == 0 || t <= dec(to).longValue());
    }

    static boolean among(String value, String commaList) {
        List<String> codes = new ArrayList<>(Arrays.asList(commaList.split(",")));
        codes.removeIf(c -> c.trim().isEmpty() || "0".equals(c.trim()));
        return codes.isEmpty() || codes.contains(value);
    }

    /** The same item in another shop: itself when it is that shop's, else the one of the same name. */
    static JsonObject counterpart(Store store, String kind, JsonObject item, String shopId) {
        if (item == null || str(item, "shopId").equals(shopId)) {
            return item;
        }
        for (JsonElement e : store.table("goods".equals(kind) ? "goods" : "materials")) {
            JsonObject other = e.getAsJsonObject();
            if (str(other, "shopId").equals(shopId) && itemName(other).equals(itemName(item))) {
                return other;
            }
        }
        return null;
    }

    static String shopOf(Store store, String wid) {
        return str(store.find("warehouses", "id", wid), "shopId");
    }

    /** A field of a material's minimum unit. */
    static String minUnit(JsonObject material, String field) {
        for (JsonElement e : material.getAsJsonArray("unit")) {
            if ("1".equals(str(e.getAsJsonObject(), "isMin"))) {
                return str(e.getAsJsonObject(), field);
            }
        }
        return "";
    }

    // ---- dispatch orders ----

    private static JsonObject orderList(Store store, StubServer.Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows(store, "dispatchOrders")) {
            if (within(str(o, "createTime"), r.str("startTime"), r.str("endTime"))
                    && (r.str("dynamic").isEmpty() || r.str("dynamic").equals(str(o, "dynamic")))
                    && str(o, "receiptNumber").contains(r.str("receiptNumber"))
                    && among(str(o, "outWarehouse"), r.str("outWarehouse")) && among(str(o, "intoWarehouse"), r.str("intoWarehouse"))
                    && userName(store, str(o, "createUid")).contains(r.str("createName"))) {
                out.add(orderRow(store, o));
            }
        }
        return page(out, r, "totalPage");
    }

    static JsonObject orderRow(Store store, JsonObject o) {
        JsonObject row = new JsonObject();
        for (String f : new String[]{"id", "receiptNumber", "dynamic", "outWarehouse", "intoWarehouse", "createUid", "createTime",
                "cause", "remark", "applyId"}) {
            row.addProperty(f, str(o, f));
        }
        row.addProperty("outWname", warehouseName(store, str(o, "outWarehouse")));
        row.addProperty("intoWname", warehouseName(store, str(o, "intoWarehouse")));
        row.addProperty("createName", userName(store, str(o, "createUid")));
        return row;
    }

    /** The order with its invoices: the shipment ("1") and each receipt ("2"). */
    private static JsonObject orderDetail(Store store, JsonObject o) {
        JsonObject detail = orderRow(store, o);
        JsonArray invoices = new JsonArray();
        invoices.add(invoice(store, o, "1", str(o, "createUid"), str(o, "shipTime"), o, warehouseName(store, str(o, "intoWarehouse"))));
        if (o.has("receipts")) {
            for (JsonElement e : o.getAsJsonArray("receipts")) {
                JsonObject receipt = e.getAsJsonObject();
                invoices.add(invoice(store, o, "2", str(receipt, "operateUid"), str(receipt, "operateTime"), receipt, null));
            }
        }
        detail.add("invoiceList", invoices);
        return detail;
    }

    private static JsonObject invoice(Store store, JsonObject o, String type, String uid, String time, JsonObject lines, String into) {
        JsonObject invoice = new JsonObject();
        invoice.addProperty("id", str(o, "id") + "-" + type + "-" + time);
        invoice.addProperty("dispatchId", str(o, "id"));
        invoice.addProperty("type", type);
        invoice.addProperty("operateUid", uid);
        invoice.addProperty("operateUname", userName(store, uid));
        invoice.addProperty("operateTime", time);
        invoice.addProperty("outShopId", shopOf(store, str(o, "outWarehouse")));
        invoice.addProperty("intoShopId", shopOf(store, str(o, "intoWarehouse")));
        JsonObject items = new JsonObject();
        for (String kind : new String[]{"goods", "materials"}) {
            JsonArray out = new JsonArray();
            for (JsonElement e : lines.getAsJsonArray(kind)) {
                out.add(detailLine(store, kind, e.getAsJsonObject(), into));
            }
            items.add("goods".equals(kind) ? "goodsDetail" : "materialDetail", out);
        }
        invoice.add("itemDetail", items);
        return invoice;
    }

    private static JsonObject detailLine(Store store, String kind, JsonObject line, String into) {
        JsonObject item = item(store, kind, str(line, "itemId"));
        JsonObject out = line.deepCopy();
        out.remove("want");
        out.addProperty("itemName", itemName(item));
        out.addProperty("barCode", str(item, "barCode"));
        out.addProperty("newWname", into != null ? into : warehouseName(store, str(line, "wid")));
        if ("goods".equals(kind)) {
            out.addProperty("gtype", str(item, "type"));
            out.addProperty("unit", str(item, "unit"));
        } else {
            out.addProperty("type", str(item, "type"));
            out.addProperty("typeStr", typeText(str(item, "type")));
            out.addProperty("unit", minUnit(item, "name"));
            out.add("unitData", item.getAsJsonArray("unit"));
        }
        JsonArray batches = new JsonArray();
        if (line.has("batchInfo")) {
            for (JsonElement e : line.getAsJsonArray("batchInfo")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                JsonObject stock = sourceBatch(store, kind, str(b, "batchId"));
                b.addProperty("batchCode", str(stock, "batchCode"));
                b.addProperty("purchasePrice", str(stock, "purchasePrice"));
                b.addProperty("distributionPrice", str(line, "distributionPrice"));
                b.addProperty("distributionUnit", str(line, "distributionUnit"));
                batches.add(b);
            }
        }
        out.add("batchInfo", batches);
        return out;
    }

    static String typeText(String type) {
        switch (type) {
            case "0":
                return "成品";
            case "1":
                return "半成品";
            case "2":
                return "普通物料";
            default:
                return "物料";
        }
    }

    static JsonObject sourceBatch(Store store, String kind, String batchId) {
        return store.find("goods".equals(kind) ? "goodsBatches" : "materialBatches", "batchId", batchId);
    }

    private static JsonObject warehouseDetail(Store store, String id) {
        JsonObject w = found(store.find("warehouses", "id", id), "仓库");
        JsonObject out = new JsonObject();
        for (String f : new String[]{"name", "ownerName", "province", "city", "place"}) {
            out.addProperty(f, str(w, f));
        }
        out.addProperty("country", "");
        out.addProperty("address", regions(w));
        return out;
    }

    /** A warehouse's region ids as the app names them: province and city, joined by "|". */
    static String regions(JsonObject warehouse) {
        return str(warehouse, "province") + "|" + str(warehouse, "city");
    }

    /**
     * Takes the order's stock from the out warehouse: the batches asked for first, then the oldest
     * batches; nothing is taken when any line lacks stock.
     */
    private static boolean ship(Store store, JsonObject o) {
        if (!"1".equals(str(o, "dynamic"))) {
            throw new StubServer.ApiError("调度单当前状态不能出货");
        }
        List<Runnable> takes = new ArrayList<>();
        for (String kind : new String[]{"goods", "materials"}) {
            for (JsonElement e : o.getAsJsonArray(kind)) {
                JsonObject line = e.getAsJsonObject();
                JsonArray taken = new JsonArray();
                for (JsonElement w : line.getAsJsonArray("want")) {
                    BigDecimal need = dec(str(w.getAsJsonObject(), "num"));
                    String batchId = str(w.getAsJsonObject(), "batchId");
                    for (JsonObject b : stockBatches(store, kind, str(line, "itemId"), str(o, "outWarehouse"))) {
                        if (need.signum() <= 0) {
                            break;
                        }
                        if (!"0".equals(batchId) && !batchId.isEmpty() && !batchId.equals(str(b, "batchId"))) {
                            continue;
                        }
                        BigDecimal take = need.min(dec(str(b, "surplus")).subtract(pending(taken, str(b, "batchId"))));
                        if (take.signum() > 0) {
                            JsonObject t = new JsonObject();
                            t.addProperty("batchId", str(b, "batchId"));
                            t.addProperty("num", plain(take));
                            taken.add(t);
                            takes.add(() -> b.addProperty("surplus", plain(dec(str(b, "surplus")).subtract(take))));
                            need = need.subtract(take);
                        }
                    }
                    if (need.signum() > 0) {
                        throw new StubServer.ApiError("库存不足：" + itemName(item(store, kind, str(line, "itemId"))));
                    }
                }
                takes.add(() -> line.add("batchInfo", taken));
            }
        }
        takes.forEach(Runnable::run);
        o.addProperty("dynamic", "2");
        o.addProperty("shipTime", String.valueOf(now()));
        return true;
    }

    private static BigDecimal pending(JsonArray taken, String batchId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : taken) {
            if (str(e.getAsJsonObject(), "batchId").equals(batchId)) {
                sum = sum.add(dec(str(e.getAsJsonObject(), "num")));
            }
        }
        return sum;
    }

    /** An item's batches with stock in a warehouse, oldest first. */
    static List<JsonObject> stockBatches(Store store, String kind, String itemId, String wid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.table("goods".equals(kind) ? "goodsBatches" : "materialBatches")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "goods".equals(kind) ? "gid" : "mid").equals(itemId) && str(b, "wid").equals(wid)
                    && dec(str(b, "surplus")).signum() > 0) {
                out.add(b);
            }
        }
        out.sort((a, b) -> dec(str(a, "batchId")).compareTo(dec(str(b, "batchId"))));
        return out;
    }

    private static boolean cancelShipment(Store store, StubServer.Request r) {
        JsonObject o = order(store, r.required("id"));
        if (!"1".equals(str(o, "dynamic"))) {
            throw new StubServer.ApiError("调度单当前状态不能取消出货");
        }
        o.addProperty("dynamic", "4");
        return true;
    }

    /** The shipped lines still to receive, matched to the receiving shop's items; unmatched ones as errors. */
    private static JsonObject incoming(Store store, JsonObject o, String kind) {
        String shopId = shopOf(store, str(o, "intoWarehouse"));
        JsonObject into = store.find("warehouses", "id", str(o, "intoWarehouse"));
        JsonObject area = into.getAsJsonArray("area").get(0).getAsJsonObject();
        JsonArray list = new JsonArray();
        JsonArray errors = new JsonArray();
        for (JsonElement e : o.getAsJsonArray(kind)) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = item(store, kind, str(line, "itemId"));
            if (counterpart(store, kind, item, shopId) == null) {
                JsonObject error = new JsonObject();
                error.addProperty("itemName", itemName(item));
                error.addProperty("name", itemName(item));
                error.addProperty("barCode", str(item, "barCode"));
                error.addProperty("reason", "入货门店没有同名的" + ("goods".equals(kind) ? "商品" : "物料"));
                errors.add(error);
                continue;
            }
            JsonObject out = new JsonObject();
            out.addProperty("itemId", str(line, "itemId"));
            out.addProperty("name", itemName(item));
            out.addProperty("barCode", str(item, "barCode"));
            out.addProperty("type", str(item, "type"));
            out.addProperty("gType", "goods".equals(kind) ? str(item, "type") : "-1");
            out.addProperty("unit", "goods".equals(kind) ? str(item, "unit") : str(line, "selectUnitName"));
            if (!"goods".equals(kind)) {
                out.add("unitData", item.getAsJsonArray("unit"));
            }
            out.add("cate", item.getAsJsonArray("cate"));
            out.addProperty("outNum", str(line, "num"));
            out.addProperty("overIntoNum", plain(dec(str(line, "intoNum"))));
            out.addProperty("overConsumeNum", plain(dec(str(line, "consumeNum"))));
            out.addProperty("wid", str(into, "id"));
            out.addProperty("warehouse", str(into, "name"));
            out.addProperty("areaId", str(area, "id"));
            out.addProperty("wArea", str(area, "areaName"));
            JsonArray batches = new JsonArray();
            for (JsonElement b : line.getAsJsonArray("batchInfo")) {
                JsonObject taken = b.getAsJsonObject();
                JsonObject batch = sourceBatch(store, kind, str(taken, "batchId")).deepCopy();
                String[] names = CoreRoutes.placeNames(store, str(batch, "wid"), str(batch, "areaId"));
                batch.addProperty("itemId", str(line, "itemId"));
                batch.addProperty("type", str(out, "gType"));
                batch.addProperty("num", plain(dec(str(taken, "num")).subtract(dec(str(taken, "intoNum"))).subtract(dec(str(taken, "consumeNum")))));
                batch.addProperty("numShow", str(taken, "num"));
                batch.addProperty("wName", names[0]);
                batch.addProperty("aName", names[1]);
                batches.add(batch);
            }
            out.add("batchInfo", batches);
            list.add(out);
        }
        JsonObject success = new JsonObject();
        success.add("list", list);
        JsonObject answer = new JsonObject();
        answer.add("success", success);
        answer.add("error", errors);
        return answer;
    }

    /**
     * Receives part or all of a shipped order: each line's received and lost amounts (never more
     * than is left) are spread over its batches, the received part becomes new batches in the
     * line's warehouse and area; the order is done when nothing is left.
     */
    private static JsonObject receive(Store store, StubServer.Request r) {
        JsonObject o = order(store, r.required("id"));
        if (!"2".equals(str(o, "dynamic"))) {
            throw new StubServer.ApiError("调度单当前状态不能入货");
        }
        JsonElement list = r.json("list");
        String shopId = shopOf(store, str(o, "intoWarehouse"));
        JsonObject receipt = new JsonObject();
        receipt.addProperty("operateUid", str(r.user(), "id"));
        receipt.addProperty("operateTime", String.valueOf(now()));
        receipt.add("goods", new JsonArray());
        receipt.add("materials", new JsonArray());
        List<Runnable> writes = new ArrayList<>();
        for (JsonElement e : list == null ? new JsonArray() : list.getAsJsonArray()) {
            JsonObject entry = e.getAsJsonObject();
            String kind = "-1".equals(str(entry, "gtype")) ? "materials" : "goods";
            JsonObject line = null;
            for (JsonElement l : o.getAsJsonArray(kind)) {
                if (str(l.getAsJsonObject(), "itemId").equals(str(entry, "itemId"))) {
                    line = l.getAsJsonObject();
                }
            }
            BigDecimal into = dec(str(entry, "intoNum"));
            BigDecimal lost = dec(str(entry, "consumeNum"));
            if (line == null || into.signum() < 0 || lost.signum() < 0 || into.add(lost).signum() == 0) {
                continue;
            }
            BigDecimal left = dec(str(line, "num")).subtract(dec(str(line, "intoNum"))).subtract(dec(str(line, "consumeNum")));
            if (into.add(lost).compareTo(left) > 0) {
                throw new StubServer.ApiError("入货数量和耗损数量超过未入货数量：" + str(entry, "name"));
            }
            JsonObject target = counterpart(store, kind, item(store, kind, str(line, "itemId")), shopId);
            if (target == null) {
                continue;
            }
            String wid = str(entry, "wid").isEmpty() ? str(o, "intoWarehouse") : str(entry, "wid");
            JsonObject received = new JsonObject();
            received.addProperty("itemId", str(line, "itemId"));
            received.addProperty("num", str(line, "num"));
            received.addProperty("wid", wid);
            received.addProperty("intoNum", plain(into));
            received.addProperty("consumeNum", plain(lost));
            JsonArray receivedBatches = new JsonArray();
            received.add("batchInfo", receivedBatches);
            receipt.getAsJsonArray(kind).add(received);
            final JsonObject theLine = line;
            writes.add(() -> {
                theLine.addProperty("intoNum", plain(dec(str(theLine, "intoNum")).add(into)));
                theLine.addProperty("consumeNum", plain(dec(str(theLine, "consumeNum")).add(lost)));
            });
            BigDecimal intoLeft = into;
            BigDecimal lostLeft = lost;
            for (JsonElement b : line.getAsJsonArray("batchInfo")) {
                JsonObject batch = b.getAsJsonObject();
                BigDecimal room = dec(str(batch, "num")).subtract(dec(str(batch, "intoNum"))).subtract(dec(str(batch, "consumeNum")));
                BigDecimal in = intoLeft.min(room);
                BigDecimal loss = lostLeft.min(room.subtract(in));
                intoLeft = intoLeft.subtract(in);
                lostLeft = lostLeft.subtract(loss);
                if (in.signum() == 0 && loss.signum() == 0) {
                    continue;
                }
                JsonObject part = new JsonObject();
                part.addProperty("batchId", str(batch, "batchId"));
                part.addProperty("num", str(batch, "num"));
                part.addProperty("intoNum", plain(in));
                part.addProperty("consumeNum", plain(loss));
                receivedBatches.add(part);
                writes.add(() -> {
                    batch.addProperty("intoNum", plain(dec(str(batch, "intoNum")).add(in)));
                    batch.addProperty("consumeNum", plain(dec(str(batch, "consumeNum")).add(loss)));
                    if (in.signum() > 0) {
                        addStock(store, kind, sourceBatch(store, kind, str(batch, "batchId")), str(target, "id"), wid, str(entry, "areaId"), in);
                    }
                });
            }
        }
        if (receipt.getAsJsonArray("goods").size() + receipt.getAsJsonArray("materials").size() == 0) {
            throw new StubServer.ApiError("请输入入货数量和耗损数量");
        }
        writes.forEach(Runnable::run);
        if (!o.has("receipts")) {
            o.add("receipts", new JsonArray());
        }
        o.getAsJsonArray("receipts").add(receipt);
        boolean done = true;
        boolean loss = false;
        for (String kind : new String[]{"goods", "materials"}) {
            for (JsonElement l : o.getAsJsonArray(kind)) {
                JsonObject line = l.getAsJsonObject();
                boolean matched = counterpart(store, kind, item(store, kind, str(line, "itemId")), shopId) != null;
                done &= !matched || dec(str(line, "num")).compareTo(dec(str(line, "intoNum")).add(dec(str(line, "consumeNum")))) <= 0;
                loss |= dec(str(line, "consumeNum")).signum() > 0;
            }
        }
        if (done) {
            o.addProperty("dynamic", loss ? "6" : "5");
        }
        JsonObject errors = incoming(store, o, "goods");
        JsonObject answer = new JsonObject();
        answer.add("goodsError", errors.get("error"));
        answer.add("materialError", incoming(store, o, "materials").get("error"));
        return answer;
    }

    private static void addStock(Store store, String kind, JsonObject source, String itemId, String wid, String areaId, BigDecimal num) {
        JsonArray table = store.table("goods".equals(kind) ? "goodsBatches" : "materialBatches");
        long max = 0;
        for (JsonElement e : table) {
            max = Math.max(max, dec(str(e.getAsJsonObject(), "batchId")).longValue());
        }
        JsonObject batch = source.deepCopy();
        batch.addProperty("batchId", String.valueOf(max + 1));
        batch.addProperty("goods".equals(kind) ? "gid" : "mid", itemId);
        batch.addProperty("wid", wid);
        batch.addProperty("areaId", areaId);
        batch.addProperty("surplus", plain(num));
        batch.addProperty("shopId", shopOf(store, wid));
        batch.addProperty("createTime", String.valueOf(now()));
        if (batch.has("shelvesNum")) {
            batch.addProperty("shelvesNum", "0");
        }
        table.add(batch);
    }

    // ---- matching items between shops, distribution prices, new orders ----

    /**
     * Matches the items sent (from either shop) to the source shop's items (exportId) and checks
     * that the destination shop has them too; with applyId, num is what its orders already carry.
     */
    private static JsonObject match(Store store, StubServer.Request r) {
        JsonObject items = r.json("itemList") == null ? new JsonObject() : r.json("itemList").getAsJsonObject();
        JsonObject app = r.str("applyId").isEmpty() ? null : application(store, r.str("applyId"));
        JsonObject answer = new JsonObject();
        for (String kind : new String[]{"goods", "material"}) {
            String table = "goods".equals(kind) ? "goods" : "materials";
            JsonArray matched = new JsonArray();
            JsonObject errors = new JsonObject();
            for (String e : new String[]{"nameError", "unitError", "typeError", "barCodeError"}) {
                errors.add(e, new JsonArray());
            }
            JsonArray sent = items.has(kind) ? items.getAsJsonArray(kind) : new JsonArray();
            for (JsonElement e : sent) {
                JsonObject s = e.getAsJsonObject();
                String id = "goods".equals(kind) ? str(s, "goodsId") : str(s, "id");
                JsonObject item = item(store, table, id);
                JsonObject src = counterpart(store, table, item, r.str("srcShopId"));
                JsonObject dst = counterpart(store, table, item, r.str("dstShopId"));
                String error = src == null || dst == null ? "nameError" : null;
                if (error == null && "goods".equals(kind)) {
                    error = !str(src, "unit").equals(str(s, "unit")) ? "unitError" : !str(src, "type").equals(str(s, "type")) ? "typeError" : null;
                }
                if (error != null) {
                    errors.getAsJsonArray(error).add(s);
                    continue;
                }
                JsonObject m = new JsonObject();
                m.addProperty("importId", id);
                m.addProperty("exportId", str(src, "id"));
                m.addProperty("name", itemName(src));
                m.addProperty("type", str(src, "type"));
                m.addProperty("unit", "goods".equals(kind) ? str(src, "unit") : minUnit(src, "name"));
                m.addProperty("num", app == null ? "0" : plain(sent(store, app, table, str(src, "id"))));
                matched.add(m);
            }
            answer.add(kind, matched);
            answer.add("goods".equals(kind) ? "goodsError" : "materialError", errors);
        }
        return answer;
    }

    /** What the application's live orders carry of an item (in minimum units, as its lines are kept). */
    static BigDecimal sent(Store store, JsonObject app, String kind, String outItemId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : ordersOf(store, app)) {
            if (!"4".equals(str(o, "dynamic"))) {
                for (JsonElement l : o.getAsJsonArray(kind)) {
                    if (str(l.getAsJsonObject(), "itemId").equals(outItemId)) {
                        sum = sum.add(dec(str(l.getAsJsonObject(), "num")));
                    }
                }
            }
        }
        return sum;
    }

    static List<JsonObject> ordersOf(Store store, JsonObject app) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows(store, "dispatchOrders")) {
            if (str(o, "applyId").equals(str(app, "id"))) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonArray priceDistributions(Store store, String mids) {
        JsonArray out = new JsonArray();
        for (String mid : mids.split(",")) {
            JsonArray rela = new JsonArray();
            for (JsonElement e : store.table("materialDistributions")) {
                JsonObject d = e.getAsJsonObject();
                if (str(d, "mid").equals(mid.trim())) {
                    JsonObject p = d.deepCopy();
                    p.addProperty("distributionName", str(store.find("distributionConfigs", "id", str(d, "distributionId")), "name"));
                    rela.add(p);
                }
            }
            JsonObject config = new JsonObject();
            config.addProperty("id", mid.trim());
            config.add("rela", rela);
            out.add(config);
        }
        return out;
    }

    /** Rows of one item (and batch) merged into one line; a quick dispatch ships at once. */
    private static JsonObject createOrder(Store store, StubServer.Request r, JsonObject app) {
        String out = r.required("outWarehouse");
        String into = app == null ? r.required("intoWarehouse") : str(app, "wid");
        if (out.equals(into)) {
            throw new StubServer.ApiError("出货仓库和入货仓库不能相同");
        }
        if (app != null && !"1".equals(str(app, "auditStatus"))) {
            throw new StubServer.ApiError("申请单当前状态不能调度");
        }
        JsonObject o = new JsonObject();
        String id = store.nextId("dispatchOrders");
        o.addProperty("id", id);
        o.addProperty("receiptNumber", r.str("receiptNumber").isEmpty() ? "DB" + date(now()) + id : r.str("receiptNumber"));
        o.addProperty("dynamic", app == null ? "1" : "3");
        o.addProperty("outWarehouse", out);
        o.addProperty("intoWarehouse", into);
        o.addProperty("createUid", r.str("createUid").isEmpty() ? str(r.user(), "id") : r.str("createUid"));
        o.addProperty("createTime", String.valueOf(now()));
        o.addProperty("cause", r.str("cause"));
        o.addProperty("remark", r.str("remark"));
        o.addProperty("applyId", app == null ? "0" : str(app, "id"));
        o.add("goods", lines(r.json("goodsDetail"), "id"));
        o.add("materials", lines(r.json("materialDetail"), "mid"));
        if (o.getAsJsonArray("goods").size() + o.getAsJsonArray("materials").size() == 0) {
            throw new StubServer.ApiError("请先选择商品/物料");
        }
        if (app == null) {
            ship(store, o);
        }
        store.table("dispatchOrders").add(o);
        JsonObject answer = new JsonObject();
        answer.addProperty("dispatchId", id);
        return answer;
    }

    static JsonArray lines(JsonElement rows, String idField) {
        Map<String, JsonObject> lines = new LinkedHashMap<>();
        for (JsonElement e : rows == null ? new JsonArray() : rows.getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject();
            BigDecimal num = dec(str(row, "num"));
            if (num.signum() <= 0) {
                continue;
            }
            JsonObject line = lines.get(str(row, idField));
            if (line == null) {
                line = new JsonObject();
                line.addProperty("itemId", str(row, idField));
                line.addProperty("num", "0");
                for (String f : new String[]{"unit", "selectUnitName", "distributionPrice", "distributionUnit", "isPurchase"}) {
                    if (row.has(f)) {
                        line.addProperty(f, str(row, f));
                    }
                }
                line.add("want", new JsonArray());
                lines.put(str(row, idField), line);
            }
            line.addProperty("num", plain(dec(str(line, "num")).add(num)));
            JsonObject want = new JsonObject();
            want.addProperty("batchId", str(row, "batchId").isEmpty() ? "0" : str(row, "batchId"));
            want.addProperty("num", plain(num));
            line.getAsJsonArray("want").add(want);
        }
        JsonArray out = new JsonArray();
        lines.values().forEach(out::add);
        return out;
    }


    // ---- applications ----

    /**
     * The dispatch state of an application from its orders: none 未调度 "1", all cancelled "4";
     * under audit 配货中 "2" or, when every line is covered, 配货完成 "8"; approved: unshipped "3",
     * waiting "5", done "6" or done with loss "7".
     */
    static String dispatchState(Store store, JsonObject app) {
        List<String> states = new ArrayList<>();
        for (JsonObject o : ordersOf(store, app)) {
            states.add(str(o, "dynamic"));
        }
        states.removeIf("4"::equals);
        if (states.isEmpty()) {
            return ordersOf(store, app).isEmpty() ? "1" : "4";
        }
        if (!"4".equals(str(app, "auditStatus"))) {
            for (JsonElement d : app.getAsJsonArray("detail")) {
                JsonObject line = d.getAsJsonObject();
                String kind = "2".equals(str(line, "type")) ? "materials" : "goods";
                JsonObject out = counterpart(store, kind, item(store, kind, str(line, "itemId")), shopOf(store, outOf(store, app)));
                if (out == null || sent(store, app, kind, str(out, "id")).compareTo(dec(str(line, "num"))) < 0) {
                    return "2";
                }
            }
            return "8";
        }
        return states.contains("1") || states.contains("3") ? "3" : states.contains("2") ? "5" : states.contains("6") ? "7" : "6";
    }

    static String outOf(Store store, JsonObject app) {
        for (JsonObject o : ordersOf(store, app)) {
            return str(o, "outWarehouse");
        }
        return "";
    }

    static JsonObject applicationRow(Store store, JsonObject a) {
        JsonObject row = new JsonObject();
        for (String f : new String[]{"id", "code", "type", "shopId", "wid", "createName", "createTime", "auditStatus", "auditUid",
                "auditTime", "reason", "remark", "auditReason", "auditRemark"}) {
            row.addProperty(f, str(a, f));
        }
        row.addProperty("wName", warehouseName(store, str(a, "wid")));
        row.addProperty("dispatchStatus", dispatchState(store, a));
        return row;
    }

    private static JsonObject applicationList(Store store, StubServer.Request r) {
        boolean auditor = "1".equals(r.str("isAuditor"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : rows(store, "applications")) {
            JsonObject row = applicationRow(store, a);
            boolean keep = r.str("type").isEmpty() || r.str("type").equals(str(a, "type"));
            keep &= str(a, "code").contains(r.str("code")) && str(a, "createName").contains(r.str("uName"))
                    && among(str(a, "auditStatus"), r.str("auditStatus")) && among(str(row, "dispatchStatus"), r.str("dispatchStatus"));
            if (auditor) {
                keep &= among(str(a, "wid"), r.str("wid")) && within(str(a, "createTime"), r.str("applyStartTime"), r.str("applyEndTime"))
                        && within(str(a, "auditTime"), r.str("auditTimeStart"), r.str("auditTimeEnd"))
                        && userName(store, str(a, "auditUid")).contains(r.str("auditor"));
            } else {
                keep &= str(a, "supplierId").equals(r.str("supplierId")) && (r.str("wid").isEmpty() || r.str("wid").equals(str(a, "wid")))
                        && within(str(a, "createTime"), r.str("startTime"), r.str("endTime"));
            }
            if (keep) {
                out.add(row);
            }
        }
        return page(out, r, "total");
    }

    private static JsonObject applicationDetail(Store store, JsonObject a) {
        JsonObject detail = applicationRow(store, a);
        JsonObject items = new JsonObject();
        items.add("goods", new JsonArray());
        items.add("material", new JsonArray());
        for (JsonElement e : a.getAsJsonArray("detail")) {
            JsonObject line = detailRow(store, e.getAsJsonObject());
            items.getAsJsonArray("2".equals(str(line, "type")) ? "material" : "goods").add(line);
        }
        detail.add("itemList", items);
        return detail;
    }

    /** A saved application or template line with its id and, for a material, its units. */
    static JsonObject detailRow(Store store, JsonObject line) {
        JsonObject row = line.deepCopy();
        row.addProperty("id", str(line, "itemId"));
        JsonObject item = item(store, "2".equals(str(line, "type")) ? "materials" : "goods", str(line, "itemId"));
        row.add("unitRelation", item != null && item.has("unit") && item.get("unit").isJsonArray() ? item.get("unit") : new JsonArray());
        return row;
    }

    private static JsonObject applicationLines(Store store, StubServer.Request r) {
        JsonObject a = application(store, r.required("applyId"));
        boolean materials = "2".equals(r.str("choose"));
        String out = outOf(store, a);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("detail")) {
            JsonObject line = e.getAsJsonObject();
            if (materials != "2".equals(str(line, "type"))) {
                continue;
            }
            String kind = materials ? "materials" : "goods";
            JsonObject item = item(store, kind, str(line, "itemId"));
            JsonObject src = out.isEmpty() ? null : counterpart(store, kind, item, shopOf(store, out));
            JsonObject row = line.deepCopy();
            row.addProperty("shippingQty", src == null ? "0" : plain(sent(store, a, kind, str(src, "id"))));
            if (materials) {
                row.add("unitData", item.getAsJsonArray("unit"));
            }
            rows.add(row);
        }
        return page(rows, r, "totalPage");
    }

    private static JsonObject applicationOrders(Store store, StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : ordersOf(store, application(store, r.required("applyId")))) {
            rows.add(orderRow(store, o));
        }
        return page(rows, r, "total");
    }

    private static boolean cancelApplication(Store store, JsonObject a) {
        if (!"1".equals(str(a, "auditStatus")) || !"1".equals(dispatchState(store, a))) {
            throw new StubServer.ApiError("申请单当前状态不能取消");
        }
        a.addProperty("auditStatus", "2");
        return true;
    }

    /** Approving frees the application's orders for shipping; rejecting cancels them. */
    private static boolean audit(Store store, StubServer.Request r, JsonObject a, boolean pass) {
        if (!"1".equals(str(a, "auditStatus"))) {
            throw new StubServer.ApiError("申请单" + str(a, "code") + "不在审核中");
        }
        a.addProperty("auditStatus", pass ? "4" : "3");
        a.addProperty("auditUid", str(r.user(), "id"));
        a.addProperty("auditTime", String.valueOf(now()));
        a.addProperty("auditReason", r.str("reason"));
        a.addProperty("auditRemark", r.str("remark"));
        for (JsonObject o : ordersOf(store, a)) {
            if ("3".equals(str(o, "dynamic"))) {
                o.addProperty("dynamic", pass ? "1" : "4");
            }
        }
        return true;
    }

    private static boolean auditMany(Store store, StubServer.Request r) {
        List<JsonObject> apps = new ArrayList<>();
        for (String id : r.required("ids").split(",")) {
            apps.add(application(store, id.trim()));
        }
        for (JsonObject a : apps) {
            if (!"1".equals(str(a, "auditStatus"))) {
                throw new StubServer.ApiError("申请单" + str(a, "code") + "不在审核中");
            }
        }
        for (JsonObject a : apps) {
            audit(store, r, a, "1".equals(r.str("isPass")));
        }
        return true;
    }

    private static boolean reAudit(Store store, JsonObject a) {
        if (!"4".equals(str(a, "auditStatus")) || !"3".equals(dispatchState(store, a))) {
            throw new StubServer.ApiError("申请单已出货，不能重新审核");
        }
        a.addProperty("auditStatus", "1");
        for (JsonObject o : ordersOf(store, a)) {
            if ("1".equals(str(o, "dynamic"))) {
                o.addProperty("dynamic", "3");
            }
        }
        return true;
    }

    private static boolean deleteOrder(Store store, JsonObject o) {
        if (!"3".equals(str(o, "dynamic"))) {
            throw new StubServer.ApiError("调度单当前状态不能删除");
        }
        return store.table("dispatchOrders").remove(o);
    }

    private static String saveApplication(Store store, StubServer.Request r, JsonObject a) {
        if (a != null && (!"1".equals(str(a, "auditStatus")) || !"1".equals(dispatchState(store, a)))) {
            throw new StubServer.ApiError("申请单当前状态不能修改");
        }
        JsonElement detail = r.json("detail");
        if (detail == null || detail.getAsJsonArray().size() == 0) {
            throw new StubServer.ApiError("请先选择商品/物料");
        }
        if (a == null) {
            a = new JsonObject();
            a.addProperty("id", store.nextId("applications"));
            a.addProperty("type", r.str("type").isEmpty() ? "1" : r.str("type"));
            a.addProperty("shopId", r.str("shopId"));
            a.addProperty("createUid", str(r.user(), "id"));
            a.addProperty("createName", r.str("userName").isEmpty() ? str(r.user(), "userName") : r.str("userName"));
            a.addProperty("createTime", String.valueOf(now()));
            a.addProperty("auditStatus", "1");
            a.addProperty("auditUid", "0");
            a.addProperty("auditTime", "0");
            store.table("applications").add(a);
        }
        a.addProperty("code", r.str("code").isEmpty() ? "SQ" + date(now()) + str(a, "id") : r.str("code"));
        a.addProperty("wid", r.required("wid"));
        a.addProperty("supplierId", r.str("supplierId"));
        a.addProperty("reason", r.str("reason"));
        a.addProperty("remark", r.str("remark"));
        a.add("detail", detail);
        return str(a, "id");
    }

    // ---- templates ----

    private static String saveTemplate(Store store, StubServer.Request r, JsonObject t) {
        if (t == null) {
            t = new JsonObject();
            t.addProperty("id", store.nextId("applyTemplates"));
            t.addProperty("type", r.str("type"));
            t.addProperty("shopId", r.str("shopId"));
            t.addProperty("createUid", str(r.user(), "id"));
            t.addProperty("createUName", str(r.user(), "userName"));
            store.table("applyTemplates").add(t);
        }
        t.addProperty("name", r.required("name"));
        t.addProperty("supplierId", r.str("supplierId"));
        JsonObject content = new JsonObject();
        for (String f : new String[]{"code", "wid", "reason", "remark"}) {
            content.addProperty(f, r.str(f));
        }
        content.addProperty("createUid", str(t, "createUid"));
        content.addProperty("createName", str(t, "createUName"));
        content.add("detail", r.json("detail") == null ? new JsonArray() : r.json("detail"));
        t.add("content", content);
        return str(t, "id");
    }

    private static JsonObject templateInfo(Store store, JsonObject t) {
        JsonObject info = t.deepCopy();
        JsonObject content = info.getAsJsonObject("content");
        content.addProperty("wName", warehouseName(store, str(content, "wid")));
        JsonArray detail = new JsonArray();
        for (JsonElement e : content.getAsJsonArray("detail")) {
            detail.add(detailRow(store, e.getAsJsonObject()));
        }
        content.add("detail", detail);
        return info;
    }

    // ---- batch dispatch ----

    /**
     * The selected applications' lines grouped by the out warehouse's item: its stock there and,
     * per application, what is still to send; applications into that same warehouse are left out.
     */
    private static JsonObject batchMatch(Store store, StubServer.Request r) {
        String wid = r.required("wid");
        String shopId = shopOf(store, wid);
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        boolean filtered = false;
        JsonElement param = r.json("param");
        for (JsonElement p : param == null ? new JsonArray() : param.getAsJsonArray()) {
            JsonObject a = application(store, str(p.getAsJsonObject(), "applyId"));
            if (str(a, "wid").equals(wid)) {
                filtered = true;
                continue;
            }
            for (JsonElement d : a.getAsJsonArray("detail")) {
                JsonObject line = d.getAsJsonObject();
                String kind = "2".equals(str(line, "type")) ? "materials" : "goods";
                JsonObject item = item(store, kind, str(line, "itemId"));
                JsonObject src = counterpart(store, kind, item, shopId);
                String key = kind + ":" + (src == null ? "-" + str(line, "itemId") : str(src, "id"));
                JsonObject group = groups.get(key);
                if (group == null) {
                    group = batchGroup(store, kind, src == null ? item : src, wid);
                    groups.put(key, group);
                }
                BigDecimal left = dec(str(line, "num")).subtract(src == null ? BigDecimal.ZERO : sent(store, a, kind, str(src, "id")));
                JsonObject detail = new JsonObject();
                detail.addProperty("id", str(a, "id") + "-" + str(line, "itemId"));
                detail.addProperty("applyId", str(a, "id"));
                detail.addProperty("itemId", str(line, "itemId"));
                detail.addProperty("num", plain(left.max(BigDecimal.ZERO)));
                detail.addProperty("isSuccess", src != null && left.signum() > 0 ? 1 : 0);
                detail.addProperty("unit", str(line, "unit"));
                detail.addProperty("unitName", str(line, "unitName"));
                detail.addProperty("wid", str(a, "wid"));
                detail.addProperty("warehouse", warehouseName(store, str(a, "wid")));
                detail.addProperty("shopId", str(a, "shopId"));
                detail.addProperty("shopName", str(store.find("shops", "id", str(a, "shopId")), "name"));
                detail.addProperty("createTime", str(a, "createTime"));
                String distribution = str(p.getAsJsonObject(), "distributionId");
                detail.addProperty("distributionId", distribution);
                detail.addProperty("isPurchase", "-1".equals(distribution) ? "1" : "0");
                detail.addProperty("distributionPrice", "");
                for (JsonElement m : store.table("materialDistributions")) {
                    JsonObject price = m.getAsJsonObject();
                    if (src != null && str(price, "mid").equals(str(src, "id")) && str(price, "distributionId").equals(distribution)) {
                        detail.addProperty("distributionPrice", str(price, "value"));
                    }
                }
                group.getAsJsonArray("list").add(detail);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("goodsList", new JsonArray());
        answer.add("materialList", new JsonArray());
        for (Map.Entry<String, JsonObject> g : groups.entrySet()) {
            answer.getAsJsonArray(g.getKey().startsWith("goods") ? "goodsList" : "materialList").add(g.getValue());
        }
        answer.addProperty("isFilter", filtered ? "1" : "0");
        return answer;
    }

    private static JsonObject batchGroup(Store store, String kind, JsonObject item, String wid) {
        JsonObject stock = CoreRoutes.stock(store.table("goods".equals(kind) ? "goodsBatches" : "materialBatches"),
                "goods".equals(kind) ? "gid" : "mid", str(item, "id"), wid).get(0).getAsJsonObject();
        JsonObject group = new JsonObject();
        group.addProperty("id", str(item, "id"));
        group.addProperty("itemId", str(item, "id"));
        group.addProperty("itemName", itemName(item));
        group.addProperty("barCode", str(item, "barCode"));
        group.addProperty("BC", str(item, "barCode"));
        group.addProperty("type", str(item, "type"));
        group.addProperty("surplus", str(stock, "surplus"));
        group.addProperty("batch", str(stock, "batch"));
        group.add("unit", item.get("unit"));
        group.add("list", new JsonArray());
        return group;
    }

    /** One order (being allocated) per application from the per-application counts sent. */
    private static JsonObject batchCreate(Store store, StubServer.Request r) {
        String out = r.required("outWarehouse");
        Map<String, JsonObject> orders = new LinkedHashMap<>();
        for (String kind : new String[]{"goods", "materials"}) {
            JsonElement sent = r.json("goods".equals(kind) ? "goodsDetail" : "materialDetail");
            for (JsonElement e : sent == null ? new JsonArray() : sent.getAsJsonArray()) {
                JsonObject request = e.getAsJsonObject();
                for (JsonElement d : request.getAsJsonArray("detail")) {
                    JsonObject detail = d.getAsJsonObject();
                    BigDecimal num = dec(str(detail, "num"));
                    if (num.signum() <= 0 || !"1".equals(str(detail, "isSuccess"))) {
                        continue;
                    }
                    JsonObject a = application(store, str(detail, "applyId"));
                    if (!"1".equals(str(a, "auditStatus"))) {
                        throw new StubServer.ApiError("申请单" + str(a, "code") + "不在审核中");
                    }
                    JsonObject o = orders.computeIfAbsent(str(a, "id"), k -> {
                        JsonObject n = new JsonObject();
                        n.addProperty("applyId", k);
                        n.add("goods", new JsonArray());
                        n.add("materials", new JsonArray());
                        return n;
                    });
                    JsonObject row = new JsonObject();
                    row.addProperty("id", str(request, "id"));
                    row.addProperty("num", plain(num));
                    row.addProperty("batchId", "0");
                    if (!"goods".equals(kind)) {
                        row.addProperty("selectUnitName", str(detail, "selectUnitName"));
                        row.addProperty("distributionPrice", str(detail, "distributionPrice"));
                        row.addProperty("distributionUnit", str(detail, "distributionUnit"));
                        row.addProperty("isPurchase", str(detail, "isPurchase"));
                    }
                    o.getAsJsonArray(kind).add(row);
                }
            }
        }
        if (orders.isEmpty()) {
            throw new StubServer.ApiError("请先填写调度数量");
        }
        JsonObject answer = new JsonObject();
        JsonArray applied = new JsonArray();
        for (JsonObject o : orders.values()) {
            JsonObject a = application(store, str(o, "applyId"));
            JsonObject order = new JsonObject();
            String id = store.nextId("dispatchOrders");
            order.addProperty("id", id);
            order.addProperty("receiptNumber", "DB" + date(now()) + id);
            order.addProperty("dynamic", "3");
            order.addProperty("outWarehouse", out);
            order.addProperty("intoWarehouse", str(a, "wid"));
            order.addProperty("createUid", str(r.user(), "id"));
            order.addProperty("createTime", String.valueOf(now()));
            order.addProperty("cause", str(a, "reason"));
            order.addProperty("remark", str(a, "remark"));
            order.addProperty("applyId", str(a, "id"));
            order.add("goods", lines(o.get("goods"), "id"));
            order.add("materials", lines(o.get("materials"), "id"));
            store.table("dispatchOrders").add(order);
            JsonObject row = new JsonObject();
            row.addProperty("id", str(a, "id"));
            applied.add(row);
        }
        answer.addProperty("logId", String.valueOf(now()));
        answer.add("applyList", applied);
        return answer;
    }
}
