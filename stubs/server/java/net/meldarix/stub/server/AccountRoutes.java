/*
 * Stand-in backend (part of the stand-in server): login and session, password reset with an SMS
 * code, the registration page, the app-update check, shops and their areas, the home menu, the
 * shop's users, weighed-goods settings, and background tasks (all-shelve, task status).
 */
package net.meldarix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.function.BiConsumer;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubServer server) {
        server.openRoute("/shop/entry/login", r -> login(server.store(), r));
        server.openRoute("/shop/entry/sendCode", r -> sendCode(server, r));
        server.openRoute("/shop/entry/doForgot", r -> doForgot(server.store(), r));
        server.openRoute("/template/Register/show", r -> new StubServer.Raw(REGISTER_PAGE));
        server.openRoute("/apiv2/app/check", r -> new StubServer.Raw(update(server.store(), r)));
        server.route("/shop/Entry/getAllArea", r -> areas(server.store(), r));
        server.route("/shop/chooseshop/getInvoicingMenu", r -> server.store().table("menu"));
        server.route("/shop/User/getList", r -> shopUsers(server.store(), r));
        server.route("/shop/Weighgoods/getList", r -> rowsOfShop(server.store().table("weighGoods"), r.str("shopId")));
        server.route("/shelves/allShelve", r -> allShelve(server.store(), r));
        server.route("/shop/Report/taskInfo", r -> taskInfo(server.store(), r));
    }

    private static JsonObject login(Store store, StubServer.Request r) {
        String mobile = r.required("mobile");
        String password = r.required("password");
        JsonObject user = store.find("users", "mobile", mobile);
        if (user == null || !password.equals(user.get("password").getAsString())) {
            throw new StubServer.ApiError("账号或密码错误");
        }
        JsonObject info = new JsonObject();
        info.addProperty("accessToken", store.login(user));
        info.add("user", publicUser(user));
        info.addProperty("cdnBaseUrl", store.settings().get("cdnBaseUrl").getAsString());
        JsonObject pic = new JsonObject();
        pic.addProperty("picMiddle", "?imageView2/2/w/300");
        info.add("uploadPic", pic);
        info.add("shopList", shopList(store, user));
        return info;
    }

    /** The user as the app stores it: everything but the password and the shop rights. */
    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("shopIds");
        return copy;
    }

    private static boolean mayUse(JsonObject user, String shopId) {
        for (JsonElement id : user.getAsJsonArray("shopIds")) {
            if (id.getAsString().equals(shopId)) {
                return true;
            }
        }
        return false;
    }

    /** Brands (ischain "3") with their direct ("1") and franchise ("2") shops, and shops of no brand ("0"). */
    private static JsonObject shopList(Store store, JsonObject user) {
        JsonArray brands = new JsonArray();
        JsonArray noBrand = new JsonArray();
        for (JsonElement e : store.table("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (!mayUse(user, shop.get("id").getAsString())) {
                continue;
            }
            String chain = shop.get("ischain").getAsString();
            if ("3".equals(chain)) {
                JsonObject brand = shop.deepCopy();
                brand.add("direct", new JsonArray());
                brand.add("franchise", new JsonArray());
                brands.add(brand);
            } else if ("0".equals(chain)) {
                noBrand.add(shop.deepCopy());
            }
        }
        for (JsonElement b : brands) {
            JsonObject brand = b.getAsJsonObject();
            for (JsonElement e : store.table("shops")) {
                JsonObject shop = e.getAsJsonObject();
                String chain = shop.get("ischain").getAsString();
                if (shop.get("brandId").getAsString().equals(brand.get("id").getAsString())
                        && mayUse(user, shop.get("id").getAsString()) && ("1".equals(chain) || "2".equals(chain))) {
                    brand.getAsJsonArray("1".equals(chain) ? "direct" : "franchise").add(shop.deepCopy());
                }
            }
        }
        JsonObject list = new JsonObject();
        list.add("brand", brands);
        list.add("noBrand", noBrand);
        return list;
    }

    /** Issues a reset code; the SMS gateway is a stand-in that writes the message to the server's log. */
    private static String sendCode(StubServer server, StubServer.Request r) {
        String mobile = r.required("mobile");
        if (server.store().find("users", "mobile", mobile) == null) {
            throw new StubServer.ApiError("该手机号未注册");
        }
        String code = String.format("%06d", new Random().nextInt(1000000));
        String token = Long.toHexString(new Random().nextLong());
        JsonObject reset = new JsonObject();
        reset.addProperty("code", code);
        reset.addProperty("token", token);
        server.store().settings().add("reset:" + mobile, reset);
        server.print("SMS to " + mobile + ": 验证码 " + code);
        return token;
    }

    private static boolean doForgot(Store store, StubServer.Request r) {
        String mobile = r.required("mobile");
        JsonElement reset = store.settings().get("reset:" + mobile);
        if (reset == null || !reset.getAsJsonObject().get("code").getAsString().equals(r.str("code"))
                || !reset.getAsJsonObject().get("token").getAsString().equals(r.str("token"))) {
            throw new StubServer.ApiError("验证码错误");
        }
        String password = r.required("newPassword");
        if (password.length() < 6 || password.length() > 20) {
            throw new StubServer.ApiError("密码长度为6-20位");
        }
        store.find("users", "mobile", mobile).addProperty("password", password);
        store.settings().remove("reset:" + mobile);
        return true;
    }

    /** The app-update service's answer: a newer build exists when the published one is not the build sent. */
    private static JsonObject update(Store store, StubServer.Request r) {
        String published = store.settings().get("appVersion").getAsString();
        JsonObject data = new JsonObject();
        data.addProperty("buildHaveNewVersion", !published.equals(r.str("buildVersion")));
        data.addProperty("buildVersion", published);
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.addProperty("message", "");
        body.add("data", data);
        return body;
    }

    private static JsonArray areas(Store store, StubServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("areas")) {
            if (e.getAsJsonObject().get("brandId").getAsString().equals(r.str("shopId"))) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonArray shopUsers(Store store, StubServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("users")) {
            if (mayUse(e.getAsJsonObject(), r.str("shopId"))) {
                JsonObject user = publicUser(e.getAsJsonObject());
                user.addProperty("shopId", r.str("shopId"));
                out.add(user);
            }
        }
        return out;
    }

    static JsonArray rowsOfShop(JsonArray rows, String shopId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get("shopId").getAsString().equals(shopId)) {
                out.add(e);
            }
        }
        return out;
    }

    /** Starts the task that moves all warehouse stock of the shop's goods batches onto the shelves; taskInfo reads its status. */
    private static JsonObject allShelve(Store store, StubServer.Request r) {
        JsonObject task = new JsonObject();
        task.addProperty("id", store.nextId("tasks"));
        task.addProperty("type", "allShelve");
        task.addProperty("shopId", r.str("shopId"));
        task.addProperty("status", "0");
        store.table("tasks").add(task);
        JsonObject data = new JsonObject();
        data.addProperty("taskId", task.get("id").getAsString());
        return data;
    }

    /** Each poll moves a task on: waiting "0" → running "1" → done "3" (the work is done then). */
    private static JsonObject taskInfo(Store store, StubServer.Request r) {
        JsonObject task = store.find("tasks", "id", r.required("taskId"));
        if (task == null) {
            throw new StubServer.ApiError("任务不存在");
        }
        String status = task.get("status").getAsString();
        if ("0".equals(status)) {
            task.addProperty("status", "1");
        } else if ("1".equals(status)) {
            task.addProperty("status", "3");
            TASK_WORK.get(task.get("type").getAsString()).accept(store, task);
        }
        JsonObject result = new JsonObject();
        result.addProperty("taskId", task.get("id").getAsString());
        result.addProperty("status", task.get("status").getAsString());
        return result;
    }

    /** The work of each task type, done when its task completes; other route files add their types. */
    static final Map<String, BiConsumer<Store, JsonObject>> TASK_WORK = new HashMap<>();

    static {
        TASK_WORK.put("allShelve", (store, task) -> {
            for (JsonElement e : rowsOfShop(store.table("goodsBatches"), task.get("shopId").getAsString())) {
                JsonObject batch = e.getAsJsonObject();
                batch.addProperty("shelvesNum", new java.math.BigDecimal(batch.get("shelvesNum").getAsString())
                        .add(new java.math.BigDecimal(batch.get("surplus").getAsString())).stripTrailingZeros().toPlainString());
                batch.addProperty("surplus", "0");
            }
        });
    }

    private static final String REGISTER_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<title>注册</title></head><body><h3>注册</h3>"
            + "<form onsubmit=\"alert('注册成功');return false;\">"
            + "<input name=\"mobile\" placeholder=\"手机号\"><input name=\"password\" type=\"password\" placeholder=\"密码\">"
            + "<button type=\"submit\">注册</button></form></body></html>";
}
