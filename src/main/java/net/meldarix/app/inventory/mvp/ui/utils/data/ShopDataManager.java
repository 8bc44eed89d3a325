/*
 * Holds session-wide shop and user state behind a lazily created singleton: brand and non-brand
 * shop lists, the selected shop, the user, area names from an asset, and weight-goods configs
 * keyed by code. When the lists or the user are empty, their getters load them from DataHelper
 * storage. The shop setters also fill the static shopMap id index, which takes in the direct and
 * franchise shops under each brand shop. Because shopMap and weightGoodsConfigs are static,
 * resetInstance keeps them and only replaces the instance fields. Until saveSelectedShop runs,
 * getSelectedId and isChainShop return their empty defaults.
 */
package net.meldarix.app.inventory.mvp.ui.utils.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.MyApplication;
import net.meldarix.app.inventory.entity.ShopInfo;
import net.meldarix.app.inventory.entity.UserInfo;
import net.meldarix.app.inventory.entity.WeightGoodsConfig;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.utils.DataHelper;

public class ShopDataManager {
    private static ShopDataManager instance;
    private static Map<String, ShopInfo> shopMap = new HashMap<>();
    private static Map<String, WeightGoodsConfig> weightGoodsConfigs = new HashMap<>();
    private UserInfo userInfo = null;
    private ShopInfo selectedShop = null;
    Map<String, String> areaNames = new HashMap<>();

    private List<ShopInfo> noBrandShops = new ArrayList<>();
    private List<ShopInfo> brandShops = new ArrayList<>();

    public void setNoBrandShops(List<ShopInfo> shops) {
        // A null list is stored as empty, so getNoBrandShops will later try to reload it from
        // storage.
        noBrandShops = (shops == null) ? new ArrayList<ShopInfo>() : shops;
        for (ShopInfo shop : noBrandShops) {
            // shopMap only gains entries: shops missing from a later list stay in it, and a
            // repeated id keeps the last shop put.
            shopMap.put(shop.getShopId(), shop);
        }
    }

    public void setBrandShops(List<ShopInfo> shops) {
        brandShops = (shops == null) ? new ArrayList<ShopInfo>() : shops;
        for (ShopInfo shop : brandShops) {
            shopMap.put(shop.getShopId(), shop);
            //直营店
            List<ShopInfo> directShops = shop.getDirect();
            if (directShops != null) {
                for (ShopInfo directShop : directShops) {
                    shopMap.put(directShop.getShopId(), directShop);
                }
            }
            //加盟店
            List<ShopInfo> franchiseShops = shop.getFranchise();
            if (franchiseShops != null) {
                for (ShopInfo franchiseShop : franchiseShops) {
                    shopMap.put(franchiseShop.getShopId(), franchiseShop);
                }
            }

        }
    }

    public static ShopDataManager getInstance() {
        if (instance == null) {
            instance = new ShopDataManager();
        }
        return instance;
    }

    /**
     * Nulling the instance and calling getInstance builds a fresh manager with empty lists and no
     * selection.
     */
    public static ShopDataManager resetInstance() {
        if (instance != null) {
            instance = null;
        }
        return getInstance();
    }

    public static Map<String, WeightGoodsConfig> getWeightGoodsConfigs() {
        return weightGoodsConfigs;
    }

    public void clearSession() {
        // A loaded user is replaced by an empty UserInfo, not nulled, so getUserInfo will not
        // reload it from storage after a clear; a user never loaded stays null and can still be
        // loaded.
        if (userInfo != null) {
            userInfo = new UserInfo();
        }
        if (selectedShop != null) {
            selectedShop = null;
        }
    }

    public String getAccessToken(Context context) {
        return StringUtils.safeString(DataHelper.getString(context, "accessToken"));
    }

    public String getAreaName(Context context, String areaId) {
        String areaName = "";
        try {
            // The asset is parsed once and reused by later calls; any failure, or an id not in the
            // map, returns the empty string.
            if (areaNames == null || areaNames.isEmpty()) {
                String fileName = "area_cn.json";
                String json = InventoryUtils.readAssetFile(context, fileName);
                Type type = new TypeToken<Map<String, String>>() {
                }.getType();
                Gson gson = new Gson();
                areaNames = gson.fromJson(json, type);
            }
            areaName = StringUtils.safeString(areaNames.get(areaId));
        } catch (Exception ex) {

        }
        return areaName;
    }

    public List<ShopInfo> getBrandShops() {
        // While the list is empty, each call reloads it from the stored "brandList" JSON.
        if (brandShops.isEmpty()) {
            brandShops = GsonUtils.fromJsonList(DataHelper.getString(MyApplication.getContext(), "brandList"), ShopInfo.class);
        }
        return brandShops;
    }

    public List<ShopInfo> getNoBrandShops() {
        if (noBrandShops.isEmpty()) {
            noBrandShops = GsonUtils.fromJsonList(DataHelper.getString(MyApplication.getContext(), "noBrandList"), ShopInfo.class);
        }
        return noBrandShops;
    }

    public String getShopId(Context context) {
        return StringUtils.safeString(DataHelper.getString(context, "shopId"));
    }

    /**
     * 根据店铺ID获得店铺名
     */
    public String getShopName(String shopId) {
        // Only top-level brand and non-brand shops are searched, not the direct or franchise shops
        // held in shopMap; a non-brand shop replaces a brand shop with the same id, and an unknown
        // id returns "".
        List<ShopInfo> brandShops = getBrandShops();
        List<ShopInfo> noBrandShops = getNoBrandShops();
        String shopName = "";
        Map<String, ShopInfo> shopInfoMap = new HashMap<>();
        for (ShopInfo shopInfo : brandShops) {
            shopInfoMap.put(shopInfo.getShopId(), shopInfo);
        }
        for (ShopInfo shopInfo : noBrandShops) {
            shopInfoMap.put(shopInfo.getShopId(), shopInfo);
        }
        ShopInfo shopInfo = shopInfoMap.get(shopId);
        if (shopInfo != null) {
            shopName = shopInfo.getName();
        }

        return shopName;
    }

    public ShopInfo getSelectedShop() {
        return selectedShop;
    }

    public UserInfo getUserInfo() {
        // Loaded from the stored "user_info" JSON on first use and cached afterwards.
        if (userInfo == null) {
            userInfo = GsonUtils.fromJson(DataHelper.getString(MyApplication.getContext(), "user_info"), UserInfo.class);
        }
        return userInfo;
    }

    public boolean hasSelectedShop() {
        return selectedShop != null;
    }

    public void setWeightGoodsConfigs(List<WeightGoodsConfig> list) {
        // Configs are merged into the static map; a repeated code keeps the last config, and null
        // or empty input changes nothing.
        if (list != null && !list.isEmpty()) {
            for (WeightGoodsConfig config : list) {
                String code = StringUtils.safeString(config.getCode());
                weightGoodsConfigs.put(code, config);
            }
        }
    }

    /**
     * 选择店铺
     */
    public void saveSelectedShop(Context context, ShopInfo shopInfo) {
        // shopInfo must not be null; it is marked selected, and its id is persisted under
        // "shopId", the key getShopId reads back.
        selectedShop = shopInfo;
        selectedShop.setSelect(true);
        DataHelper.putString(context, "shopId", StringUtils.safeString(selectedShop.getShopId()));
    }

    public Map<String, ShopInfo> getShopMap() {
        return shopMap;
    }

    /**
     * ischain 为 0 或 3 时返回店铺ID，否则返回品牌ID
     */
    public String getSelectedId() {
        // With no selected shop the id stays empty.
        String id = "";
        if (selectedShop != null) {
            // A null ischain falls back to the brand ID.
            switch (StringUtils.safeString(selectedShop.getIschain())) {
                case "0":
                    id = StringUtils.safeString(selectedShop.getShopId());
                    break;
                case "3":
                    id = StringUtils.safeString(selectedShop.getShopId());
                    break;
                default:
                    id = StringUtils.safeString(selectedShop.getBrandId());
                    break;

            }
        }
        return id;
    }

    /**
     * 所选店铺的 ischain 为 3 时返回 true
     */
    public boolean isChainShop() {
        // No selected shop counts as not a chain shop.
        String isChain = (selectedShop != null) ? StringUtils.safeString(selectedShop.getIschain()) : "";
        if ("3".equals(isChain)) {
            return true;
        }
        return false;
    }
}
