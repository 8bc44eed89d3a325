/*
 * Shows the goods or materials stored in one warehouse or, when no warehouse is passed in, those
 * of a set of shops, with paged loading, searching, a filter popup and, when orderType is 2, a
 * multi-selection that is returned to the caller. onCreate reads the intent extras, builds the
 * views and the goods adapter, and then either loads categories and shop groups (orderType 0),
 * which ends by opening the filter popup, or loads the first page straight away. Each list page is
 * followed by a second request that writes stock figures into the loaded rows, found through
 * goodsMap or materialMap. The fields page, otherPage, typeFilter, shopIds, goodsName and barCode
 * are shared by the search box, the filter popup, the tab switch and the loaders. Requests switch
 * the global base URL in AppConfig, and the callbacks set it back to the main API.
 */
package net.meldarix.app.inventory.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.adapter.MaterielAdapter;
import net.meldarix.app.inventory.adapter.WarehouseGoodsAdapter;
import net.meldarix.app.inventory.base.BaseActivity;
import net.meldarix.app.inventory.entity.Category;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.ShopFilterEntity;
import net.meldarix.app.inventory.entity.ShopTypeEntity;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.model.entity.GoodNumBean;
import net.meldarix.app.inventory.mvp.ui.adapter.ShopFilterAdapter;
import net.meldarix.app.inventory.mvp.ui.activity.GoodsBatchListActivity;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.JsonDataParser;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.utils.http.AppConfig;
import net.meldarix.app.inventory.mvp.ui.utils.http.HttpCallback;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.CustomPopWindow;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the swipe-refresh listener, the click listener for the title-bar filter
 * button, the popup's reset and confirm views and the cancel/confirm bar, and the item-click
 * listener of the material adapter.
 */
public class WareHouseDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private BaseTitleView titleView;
    private EditText searchEdit;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout warehouseDetailLayout;
    private TextView warehouseTypeView;
    private TextView houseCodeView;
    private TextView belongTypeView;
    private TextView areaCountView;
    private TextView goodTypesView;
    private TextView commonCountView;
    private TextView weightCountView;
    private TextView houseAddressView;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;
    private ImageView noDataImage;
    private TextView noDataText;
    private Button scanButton;

    /**
     * goodsData is the list the goods adapter is built on; loadGoods clears it on page 1 and
     * appends each later page, so positions in clicks index straight into it.
     */
    private ArrayList<GoodInfoEntity> goodsList = new ArrayList<>();
    private ArrayList<GoodInfoEntity> goodsData = new ArrayList<>();
    private WarehouseGoodsAdapter goodsAdapter;
    /**
     * orderType comes from the "otype" extra (default 1). 0 adds the filter button and loads
     * categories first, 1 shows the warehouse detail panel, and 2 turns on selection and the
     * cancel/confirm bar.
     */
    private int orderType = 0;
    /**
     * goodsMode and materialMode are the two values of showType. showType decides which list,
     * adapter, search hint and request each handler uses.
     */
    private static int goodsMode = 0;
    private static int materialMode = 1;
    private int showType = goodsMode;

    private LinearLayout buttonLayout;
    private TextView cancelView;
    private TextView sureView;

    /**
     * warehouse is read from the "wid" extra. When it is null, every list request is made by shop
     * ids instead of by warehouse.
     */
    private WareHouseEntity warehouse;

    /**
     * The popup holder is replaced each time the filter is opened. Dismiss handlers check it for
     * null because confirm can run before any popup exists.
     */
    private CustomPopWindow filterPopWindowHolder;
    private RecyclerView shopRecyclerView;
    private ShopFilterAdapter filterAdapter;
    /**
     * shopFilterItems holds the goods-type group at index 0 followed by the shop groups.
     * updateFilterSelection relies on that index.
     */
    private List<MultiItemEntity> shopFilterItems = new ArrayList<>();
    /**
     * materialFilterItems holds the material category entries and groups from loadCategories,
     * followed by the same shop group objects that parseShopFilters also puts into
     * shopFilterItems.
     */
    private List<MultiItemEntity> materialFilterItems = new ArrayList<>();
    private List<MultiItemEntity> shopTypeItems = new ArrayList<>();
    /**
     * shopFilters is the flat shop list from the last shop response. loadMaterials joins its shop
     * ids when no shop has been chosen.
     */
    private List<ShopFilterEntity> shopFilters = new ArrayList<>();
    private TextView resetView;
    private TextView confirmView;
    private LinearLayout cancelLayout;

    //筛选条件
    private String shopIds = "";
    /**
     * typeFilter is "-1" when no goods type is chosen; otherwise it is the chosen keys joined by
     * commas.
     */
    private String typeFilter = "-1";
    private String goodsName = "";
    private String barCode = "";
    //页号
    private int page = 1;
    // Page counter of the list on the tab that is not shown; swapped with page on a tab switch.
    private int otherPage = 1;
    //已选择商品
    private Map<String, GoodInfoEntity> selectedGoods = new HashMap<>();

    /**
     * The material adapter is built lazily by initMaterialList, and materialList is its data.
     * materialData keeps what each response added so the unit pass can walk it.
     */
    private MaterielAdapter materialAdapter;
    private List<MateriaDetail> materialList = new ArrayList<>();
    private List<MateriaDetail> materialData = new ArrayList<>();
    //已选物料
    private List<MateriaDetail> selectedMaterials = new ArrayList<>();
    //物料数据映射
    private Map<String, MateriaDetail> materialMap = new HashMap<>();
    //商品数据映射
    private Map<String, GoodInfoEntity> goodsMap = new HashMap<>();

    private List<Category> categories = new ArrayList<>();

    /**
     * Commits the popup's working flags (isShow) into the confirmed flags (isSelect) for every
     * group in shopFilterItems, and rebuilds typeFilter and shopIds from the confirmed flags.
     * Position in the list picks the rule: index 0 is the goods-type group that parseShopFilters
     * puts first, and later indexes are shop groups.
     */
    private void updateFilterSelection() {
        // shopIds is rebuilt from scratch so that deselected shops drop out. With shops 12 and 15
        // confirmed, the result is "12,15".
        shopIds = "";

        if (shopFilterItems != null && !shopFilterItems.isEmpty()) {
            for (int i = 0; i < shopFilterItems.size(); i++) {
                MultiItemEntity item = shopFilterItems.get(i);
                if (item instanceof ShopTypeEntity) {
                    List<ShopFilterEntity> shopFilterList = ((ShopTypeEntity) item).getSubItems();
                    switch (i) {
                        case 0:
                            // The old value is dropped so the selected keys can be appended. With keys 0
                            // and 1 selected the result is "0,1"; with none selected it falls back
                            // to "-1".
                            typeFilter = "";
                            for (ShopFilterEntity entity : shopFilterList) {
                                entity.setSelect(entity.isShow());
                                if (entity.isSelect()) {
                                    typeFilter += StringUtils.valueOf(entity.getKey()) + ",";
                                }
                            }
                            if (typeFilter.endsWith(",")) {
                                typeFilter = typeFilter.substring(0, typeFilter.length() - 1);
                            }
                            if (StringUtils.isEmpty(typeFilter)) {//都没选
                                typeFilter = "-1";
                            }
                            break;

                        // The group at index 1 only has its flags committed here; its entries add
                        // no ids to shopIds.
                        case 1:
                            for (ShopFilterEntity entity : shopFilterList) {
                                entity.setSelect(entity.isShow());
                                if (entity.isSelect()) {//全部
                                    shopIds = "";
                                }
                            }
                            break;

                        default:
                            for (ShopFilterEntity entity : shopFilterList) {
                                entity.setSelect(entity.isShow());
                                //选中的是门店
                                boolean isSelect = entity.isSelect();
                                String id = entity.getId();
                                // Only entries with an empty id count as shops. Material category
                                // entries carry the id "mid", so they never add to shopIds even
                                // where the lists share groups.
                                if (isSelect && StringUtils.isEmpty(id)) {
                                    String sId = StringUtils.valueOf(entity.getShopId());
                                    shopIds += sId + ",";
                                }
                            }
                            // The trailing comma left by the loop is cut off, so "12,15," becomes
                            // "12,15". When nothing is chosen shopIds stays empty, which the
                            // loaders read as "all shops".
                            if (shopIds.endsWith(",")) {
                                shopIds = shopIds.substring(0, shopIds.length() - 1);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Fetches the shops the filter can offer. The base URL is switched to the shop service for
     * this one request and set back to the main API in both callbacks, so later requests are not
     * sent to the wrong host. It is reached only through loadCategories, after the category
     * entries are in place.
     */
    private void loadWarehouseShopConfig() {
        AppConfig.getInstance().setBaseUrl("https://shop.store-api.example/shop/");
        HashMap<String, String> maps = new HashMap<>();
        InventoryUtils.sendRequestWithExtras(new HttpCallback() {
            @Override
            public void onError(String error) {
                AppConfig.getInstance().setBaseUrl("https://api.store-api.example/Api/");
            }

            @Override
            public void onSuccess(final JSONObject response) {
                AppConfig.getInstance().setBaseUrl("https://api.store-api.example/Api/");
                // parseShopFilters appends the shop groups to both filter lists before the popup
                // is opened. Opening the popup first would show it without shops.
                parseShopFilters(response);
                // The click goes to the listener set on the right image in onCreate, which is this
                // activity's onClick, so the filter popup opens on its own once the shop groups
                // exist.
                titleView.getRightImageView().performClick();
            }
        }, WareHouseDetailActivity.this, "Brandconfig/getWarehouseShop", maps);
    }

    /**
     * Fetches stock for the goods whose comma-joined ids are given and writes the stock fields
     * into the matching rows through goodsMap. It is called only from loadGoods, and only for a
     * page loaded without a warehouse. An error leaves the list as it was.
     */
    private void loadGoodsStock(final String goodsIds) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("gids", goodsIds);
        if (warehouse != null) {
            maps.put("wid", StringUtils.valueOf(warehouse.getId()));
            String shopId = StringUtils.valueOf(warehouse.getShopId());
            // A shop id of "0" is replaced by the warehouse's brand id. The same rule is repeated
            // in every warehouse request in this class.
            if (shopId.equals("0")) {
                shopId = StringUtils.valueOf(warehouse.getBrandId());
            }
            maps.put("shopId", shopId);
        }
        InventoryUtils.sendRequest(new HttpCallback() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onSuccess(final JSONObject response) {
                try {
                    if (response.has("data")) {
                        List<GoodNumBean> goodNumBeans = GsonUtils.fromJsonList(response.getString("data"), GoodNumBean.class);
                        if (goodNumBeans != null && !goodNumBeans.isEmpty()) {
                            for (GoodNumBean goodNum : goodNumBeans) {
                                String num = NumberUtils.formatNumber(goodNum.getSurplus());
                                String batch = NumberUtils.formatNumber(goodNum.getBatch());
                                String id = StringUtils.valueOf(goodNum.getId());
                                String shelvesNum = NumberUtils.formatNumber(goodNum.getShelvesNum());
                                // Ids that are not in goodsMap are skipped. The map is filled by
                                // loadGoods before this request is sent, so normally every
                                // returned id is found.
                                GoodInfoEntity goodInfo = goodsMap.get(id);
                                if (goodInfo != null) {
                                    goodInfo.setBatch(batch);
                                    goodInfo.setSurplus(num);
                                    goodInfo.setShelvesNum(shelvesNum);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block also runs after a parse failure, so the empty-data view
                    // and the list are always redrawn once the response arrives.
                    if (goodsData.size() == 0) {
                        //显示暂无数据
                        noDataLayout.setVisibility(View.VISIBLE);
                        scanButton.setVisibility(View.GONE);
                        noDataImage.setImageResource(R.mipmap.ic_no_data);
                        noDataText.setText("暂无商品数据");
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                    }
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        }, WareHouseDetailActivity.this, "invoicing/getGoodsNum", maps);
    }

    /**
     * Reads the launch extras. It must run before initViews and initGoodsList, because orderType,
     * showType, the warehouse and the preselected items decide which views are shown, the confirm
     * label and the adapter mode.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            //如果有仓库id
            if (intent.hasExtra("wid")) {
                //读取仓库信息
                warehouse = (WareHouseEntity) intent.getSerializableExtra("wid");
            }
            //读取已选商品
            if (intent.hasExtra("goods")) {
                ArrayList<GoodInfoEntity> goods = (ArrayList<GoodInfoEntity>) intent.getSerializableExtra("goods");
                if (goods != null) {
                    for (GoodInfoEntity goodInfo : goods) {
                        String id = StringUtils.valueOf(goodInfo.getGid());
                        String barCode = goodInfo.getBarCode();
                        //放入已选商品中
                        selectedGoods.put(id + barCode, goodInfo);
                    }
                }
            }

            // Cleared first so a repeated call does not add the caller's materials twice.
            selectedMaterials.clear();
            if (intent.getSerializableExtra("materielList") != null) {
                selectedMaterials.addAll((ArrayList<MateriaDetail>) intent.getSerializableExtra("materielList"));
            }

            // A missing "otype" gives 1, the warehouse-detail mode with no filter and no selection
            // bar.
            orderType = intent.getIntExtra("otype", 1);
            showType = intent.getIntExtra("showType", 0); //0:商品  1:物料
        }
    }

    /**
     * Does the same as loadGoodsStock for materials: the ids are sent as "mids", and the returned
     * surplus and batch are written as num and batchNum into the rows found in materialMap. It is
     * sent after every material page, with or without a warehouse.
     */
    private void loadMaterialStock(final String materialIds) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("mids", materialIds);
        if (warehouse != null) {
            maps.put("wid", StringUtils.valueOf(warehouse.getId()));
            String shopId = StringUtils.valueOf(warehouse.getShopId());
            if (shopId.equals("0")) {
                shopId = StringUtils.valueOf(warehouse.getBrandId());
            }
            maps.put("shopId", shopId);
        }
        InventoryUtils.sendRequest(new HttpCallback() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onSuccess(final JSONObject response) {
                try {
                    if (response.has("data")) {
                        List<GoodNumBean> goodNumBeans = GsonUtils.fromJsonList(response.getString("data"), GoodNumBean.class);
                        if (goodNumBeans != null && !goodNumBeans.isEmpty()) {
                            for (GoodNumBean goodNum : goodNumBeans) {
                                String num = NumberUtils.formatNumber(goodNum.getSurplus());
                                String batch = NumberUtils.formatNumber(goodNum.getBatch());
                                String id = StringUtils.valueOf(goodNum.getId());
                                MateriaDetail materiaDetail = materialMap.get(id);
                                if (materiaDetail != null) {
                                    materiaDetail.setBatchNum(batch);
                                    materiaDetail.setNum(num);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The check is on materialList, the adapter's own data, so the empty-data view
                    // follows what is actually on screen.
                    if (materialList.size() == 0) {
                        //显示暂无数据
                        noDataLayout.setVisibility(View.VISIBLE);
                        scanButton.setVisibility(View.GONE);
                        noDataImage.setImageResource(R.mipmap.ic_no_data);
                        noDataText.setText("暂无物料数据");
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                    }
                    materialAdapter.notifyDataSetChanged();
                }
            }
        }, WareHouseDetailActivity.this, "Material/getMaterialNum", maps);
    }

    /**
     * Loads one page of ten goods, by type and the name and bar code search terms: with a
     * warehouse from that warehouse's inventory, without one from the chosen shops.
     */
    private void loadGoods() {
        Map<String, String> param = new HashMap<>();
        // Both branches send type, name, bar code, page and a page size of 10. A warehouse request
        // also sends shopId and wid to the main API; a shop request sends shopIds to the shop
        // service.
        if (warehouse != null) {
            String shopId = StringUtils.valueOf(warehouse.getShopId());
            if (shopId.equals("0")) {
                shopId = StringUtils.valueOf(warehouse.getBrandId());
            }
            param.put("shopId", shopId);
            AppConfig.getInstance().setBaseUrl("https://api.store-api.example/Api/");
            param.put("wid", StringUtils.valueOf(warehouse.getId()));
            param.put("type", typeFilter);
            param.put("goodsName", goodsName);
            param.put("barCode", barCode);
            param.put("page", page + "");
            param.put("num", "10");
        } else {
            AppConfig.getInstance().setBaseUrl("https://shop.store-api.example/shop/");
            // No confirmed shops means all shops of the current user, as given by ShopDataManager.
            if (StringUtils.isEmpty(shopIds)) {
                param.put("shopIds", ShopDataManager.getInstance().getShopId(this));
            } else {
                param.put("shopIds", shopIds);
            }
            param.put("type", typeFilter);
            param.put("goodsName", goodsName);
            param.put("barCode", barCode);
            param.put("page", page + "");
            param.put("num", "10");
        }
        // A first page clears the old rows and turns load-more back on. It also reattaches the
        // goods adapter, because the recycler may still hold the material adapter after a tab
        // switch.
        if (page == 1) {
            goodsData.clear();
            goodsAdapter.notifyDataSetChanged();

            goodsAdapter.setEnableLoadMore(true);
            recyclerView.setAdapter(goodsAdapter);
        }
        InventoryUtils.sendRequest(new HttpCallback() {
            @Override
            public void onError(String error) {
                // The base URL is set back in both callbacks because the shop branch changed it
                // before sending.
                AppConfig.getInstance().setBaseUrl("https://api.store-api.example/Api/");
                refreshLayout.setRefreshing(false);
                goodsAdapter.loadMoreFail();
            }

            @Override
            public void onSuccess(final JSONObject response) {
                AppConfig.getInstance().setBaseUrl("https://api.store-api.example/Api/");
                refreshLayout.setRefreshing(false);
                int total = 0;
                if (response.has("data")) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        if (data.has("list")) {
                            List<GoodInfoEntity> goodList = GsonUtils.fromJsonList(data.getString("list"), GoodInfoEntity.class);
                            if (goodList != null && !goodList.isEmpty()) {
                                //构建参数
                                goodsData.addAll(goodList);
                                // The ids of this page are joined for the stock request. Ids 5 and
                                // 9 give "5,9" after the trailing comma is cut.
                                StringBuilder idString = new StringBuilder("");
                                for (GoodInfoEntity good : goodList) {
                                    String id = StringUtils.valueOf(good.getId());
                                    goodsMap.put(id, good);
                                    idString.append(id);
                                    idString.append(",");
                                    //判断是否选择，默认都未选择
                                    boolean selected = selectedGoods.get(StringUtils.valueOf(good.getGid()) + good.getBarCode()) != null;
                                    if (selected) {
                                        good.setSelected(true);
                                    }
                                }
                                String idParams = idString.toString();
                                if (idParams.endsWith(",")) {
                                    idParams = idParams.substring(0, idParams.length() - 1);
                                    // Without a warehouse, the redraw waits for the stock request.
                                    // With a warehouse, no stock request is made and the list is
                                    // redrawn here.
                                    if (warehouse == null) {
                                        loadGoodsStock(idParams);

                                    } else {
                                        if (goodsData.size() == 0) {
                                            //显示暂无数据
                                            noDataLayout.setVisibility(View.VISIBLE);
                                            scanButton.setVisibility(View.GONE);
                                            noDataImage.setImageResource(R.mipmap.ic_no_data);
                                            noDataText.setText("暂无商品数据");
                                        } else {
                                            noDataLayout.setVisibility(View.GONE);
                                        }
                                        goodsAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // An empty page turns load-more off, so scrolling to the end stops
                                // asking for more.
                                goodsAdapter.setEnableLoadMore(false);
                                goodsAdapter.loadMoreComplete();
                            }
                        }
                        if (data.has("total")) {
                            // total is compared with page below, so it is read as a number of
                            // pages.
                            total = NumberUtils.parseInt(data.getString("total"), page);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                goodsAdapter.setNewData(goodsData);
                // Example: with total 3, the response for page 3 turns load-more off. A total of 0
                // or a missing total leaves load-more as it was.
                if (page >= total && total != 0) {
                    goodsAdapter.setEnableLoadMore(false);
                    goodsAdapter.loadMoreComplete();
                }
                // page moves forward after every successful response, including an empty page or
                // one that failed to parse; on error it stays, so the same page is asked again.
                page++;
            }
        }, WareHouseDetailActivity.this, warehouse != null ? "/invoicing/getInventoryGoodsList" : "/Goods/getGoodsByCondition", param);
    }

    /**
     * Loads one page of materials. With a warehouse it asks for that warehouse's inventory, with
     * an empty category and type "-1". Without one it asks by shop ids, taken from the confirmed
     * filter, else from every parsed shop, else from the user's shops. In material mode barCode
     * holds the whole search text, sent as "search".
     */
    private void loadMaterials() {
        HashMap<String, String> maps = new HashMap<>();
        if (warehouse != null) {
            AppConfig.getInstance().setBaseUrl("https://api.store-api.example/Api/");
            maps.put("wid", StringUtils.valueOf(warehouse.getId()));
            maps.put("cid", "");
            maps.put("type", "-1");
            maps.put("search", barCode);
            maps.put("page", page + "");
            maps.put("num", "10");
            String shopId = StringUtils.valueOf(warehouse.getShopId());
            if (shopId.equals("0")) {
                shopId = StringUtils.valueOf(warehouse.getBrandId());
            }
            maps.put("shopId", shopId);
        } else {
            if (StringUtils.isEmpty(shopIds)) {
                if (shopFilters != null && !shopFilters.isEmpty()) {
                    // This is a local variable, so the field shopIds stays empty and the next call
                    // joins the shop list again. Shops 3 and 8 give "3,8".
                    String shopIds = "";
                    for (ShopFilterEntity shopFilter : shopFilters) {
                        shopIds += StringUtils.valueOf(shopFilter.getShopId()) + ",";
                    }
                    if (shopIds.endsWith(",")) {
                        shopIds = shopIds.substring(0, shopIds.length() - 1);
                    }
                    maps.put("shopIds", shopIds);
                } else {
                    maps.put("shopIds", ShopDataManager.getInstance().getShopId(this));
                }
            } else {
                maps.put("shopIds", shopIds);
            }
            maps.put("search", barCode);
            maps.put("page", String.valueOf(page));
        }
        // A first page clears both material lists and makes sure the adapter exists and is
        // attached to the recycler, which may still hold the goods adapter.
        if (page == 1) {
            materialList.clear();
            materialData.clear();
            initMaterialList();
            recyclerView.setAdapter(materialAdapter);
        }
        // The main API is set in both branches, so a shop-service URL left by another request is
        // not used here.
        AppConfig.getInstance().setBaseUrl("https://api.store-api.example/Api/");
        InventoryUtils.sendRequest(new HttpCallback() {
            @Override
            public void onError(String error) {
                refreshLayout.setRefreshing(false);
                materialAdapter.loadMoreFail();
            }

            @Override
            public void onSuccess(final JSONObject response) {
                refreshLayout.setRefreshing(false);
                if (response != null) {
                    try {
                        JSONObject data;
                        int total = 0;
                        // A missing data field, or data sent as an empty JSON array, is read as no
                        // rows and no total. The list is then redrawn with what it already holds.
                        if (!response.has("data") || response.get("data").toString().equals("[]")) {
                            total = 0;
                        } else {
                            data = response.getJSONObject("data");
                            if (data.has("list")) {
                                List<MateriaDetail> materiaDetails = GsonUtils.fromJsonList(data.getString("list"), MateriaDetail.class);
                                if (materialList == null) {
                                    materialList = new ArrayList<>();
                                }
                                if (materiaDetails != null && !materiaDetails.isEmpty()) {
                                    materialList.addAll(materiaDetails);
                                    //构建参数
                                    StringBuilder idString = new StringBuilder("");
                                    for (MateriaDetail material : materiaDetails) {
                                        String id = StringUtils.valueOf(material.getId());
                                        materialMap.put(id, material);
                                        idString.append(id);
                                        idString.append(",");
                                    }
                                    String idParams = idString.toString();
                                    if (idParams.endsWith(",")) {
                                        idParams = idParams.substring(0, idParams.length() - 1);
                                        // Stock is fetched for each page as soon as its rows are
                                        // in materialMap. The stock request redraws the rows again
                                        // when it answers.
                                        loadMaterialStock(idParams);
                                    }
                                }
                                materialData.addAll(materialList);
                            }
                            if (data.has("count")) {
                                String count = data.getString("count");
                            }
                            if (data.has("total")) {
                                total = NumberUtils.parseInt(data.getString("total"), 0);
                            }
                        }
                        // Each material's unit list sets its minimum unit (isMin "1") and its
                        // default unit (isDefault "1"). If several units carry a flag, the last
                        // one in the list wins.
                        if (materialData.size() > 0) {
                            for (MateriaDetail material : materialData) {
                                if (material.getUnit() != null && material.getUnit().size() > 0) {
                                    for (UnitBean unitBean : material.getUnit()) {
                                        if (unitBean.getIsMin().equals("1")) {
                                            material.setMinUnitBean(unitBean);
                                        }
                                        if (unitBean.getIsDefault().equals("1")) {
                                            material.setSelectUnitBean(unitBean);
                                        }
                                    }
                                }
                            }
                        }
                        initMaterialList();
                        materialAdapter.setNewData(materialList);
                        // Same paging rule as goods: page at or past a non-zero total ends
                        // loading. Otherwise load-more stays on, and tapping the end-of-list view
                        // retries.
                        if (page >= total && total != 0) {
                            //全部加载完毕
                            materialAdapter.setEnableLoadMore(false);
                            materialAdapter.loadMoreComplete();
                        } else {
                            materialAdapter.setEnableLoadMore(true);
                            materialAdapter.enableLoadMoreEndClick(true);
                        }
                        page++;
                    } catch (JSONException e) {
                        // A JSON error shows a toast and skips the page increment, so the next
                        // load-more asks for the same page again.
                        ToastUtils.showShort("数据解析错误!");
                    }
                }
            }
        }, WareHouseDetailActivity.this,
                warehouse != null ? "/Material/getInventoryMaterialList" : "Material/getMaterialListByShopIds", maps);
    }

    /**
     * Called by onCreate and onRefresh when orderType is not 0; it runs loadGoods unchanged.
     */
    private void reloadGoods() {
        loadGoods();
    }

    private void reloadMaterials() {
        loadMaterials();
    }

    /**
     * Builds the goods list once, in onCreate. The adapter gets orderType as its selection mode.
     * Its load-more listener serves whichever tab is showing, so it can also load materials.
     */
    private void initGoodsList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new WarehouseGoodsAdapter(goodsData);

        goodsAdapter.setSelectionMode(orderType);
        goodsAdapter.setEnableLoadMore(true);
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A load-more request that arrives while page is still 1 is moved to page 2, so it
                // does not run the page-1 clearing in loadGoods or loadMaterials.
                if (page == 1) {
                    page++;
                }
                if (showType == materialMode) {
                    loadMaterials();
                } else {
                    loadGoods();
                }
            }
        }, recyclerView);

        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//item点击监听
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final GoodInfoEntity goodsInfo = goodsData.get(position);
                double surplus = NumberUtils.parseDouble(goodsInfo.getSurplus(), 0);
                // A surplus of zero, below zero or unparsable (read as 0) blocks both opening and
                // selecting the item.
                if (surplus <= 0) {
                    //商品库存不足，不能进行操作
                    ToastUtils.showShort("商品库存不足，不能进行操作");
                    return;
                }

                // Outside selection mode, a tap opens the batch list for that goods item. It
                // always passes otype 1, and passes the warehouse id only when there is a
                // warehouse.
                if (orderType != 2) {
                    //商品盘点 库存编辑
                    Intent intent = new Intent(WareHouseDetailActivity.this, GoodsBatchListActivity.class);
                    intent.putExtra("wgood", goodsInfo);
                    intent.putExtra("gunit", StringUtils.valueOf(goodsInfo.getUnit()));
                    intent.putExtra("gid", StringUtils.valueOf(goodsInfo.getGid()));
                    intent.putExtra("gname", StringUtils.valueOf(goodsInfo.getGoodsName()));
                    intent.putExtra("shopId", StringUtils.valueOf(goodsInfo.getShopId()));
                    if (warehouse != null) {
                        intent.putExtra("wid", StringUtils.valueOf(warehouse.getId()));
                    }
                    intent.putExtra("otype", 1);
                    startActivity(intent);
                } else {
                    //商品选择
                    String id = StringUtils.valueOf(goodsInfo.getGid());
                    String barCode = goodsInfo.getBarCode();
                    boolean selected = goodsInfo.isSelected();
                    if (selected) {
                        goodsInfo.setSelected(false);
                        selectedGoods.remove(id + barCode);
                    } else {
                        goodsInfo.setSelected(true);
                        selectedGoods.put(id + barCode, goodsInfo);
                    }
                    // The label counts goods and materials together: 2 goods and 1 material show
                    // "确定（3）". It falls back to the plain text only when no goods are selected.
                    if (selectedGoods.isEmpty()) {
                        sureView.setText("确定");
                    } else {
                        int size = selectedGoods.size() + selectedMaterials.size();
                        sureView.setText(String.format("确定（%d）", size));
                    }
                    // Only the tapped row is redrawn to show its new tick.
                    goodsAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * Builds the material adapter once and attaches it to the recycler. Mode 6 is used for
     * selection (orderType 2) and 3 otherwise; onItemClick reads the mode back to choose its
     * behaviour. Item clicks go to this activity's onItemClick.
     */
    private void initMaterialList() {
        if (materialAdapter == null) {
            if (orderType == 2) {
                //进入物料选择
                materialAdapter = new MaterielAdapter(materialList, selectedMaterials, 6);
            } else {
                materialAdapter = new MaterielAdapter(materialList, selectedMaterials, 3);
            }
            materialAdapter.setEnableLoadMore(true);
            materialAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Unlike the goods listener, this one always loads materials and never changes
                    // page first.
                    loadMaterials();
                }
            }, recyclerView);
            materialAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(materialAdapter);
        }
    }

    /**
     * Prepares a search or filter to start from page 1. Only the goods adapter's load-more is
     * turned back on here; material responses set their own.
     */
    private void resetPaging() {
        page = 1;
        goodsAdapter.setEnableLoadMore(true);
    }

    /**
     * Finds the views and sets up the two-tab title, the confirm bar, the refresh layout, the
     * warehouse panel and the search box. A tab switch swaps page with otherPage, so each tab
     * resumes its own page count. It also clears the search terms and shopIds and swaps the
     * adapter, but loads nothing.
     */
    private void initViews() {
        titleView = findViewById(R.id.titleView);
        titleView.setLeftImage(true, R.mipmap.ic_left_white_arrow);
        titleView.setTitleText("商品列表");
        titleView.setTitle1Line(true);
        titleView.setTitle1OnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showType != goodsMode) {
                    titleView.setTitle1Line(true);
                    titleView.setTitle2Line(false);
                    showType = goodsMode;
                    // Example: goods at page 3 and materials at page 1 give page 1 and otherPage 3
                    // after switching to materials; switching back restores page 3.
                    int currentPage = page;
                    page = otherPage;
                    otherPage = currentPage;

                    barCode = "";
                    goodsName = "";
                    searchEdit.setText("");
                    recyclerView.setAdapter(goodsAdapter);
                    searchEdit.setHint("请输入商品名称/条码");
                    shopIds = "";
                }
            }
        });
        titleView.setTitle2Visible(true);
        titleView.setTitle2Text("物料列表");
        titleView.setTitle2Line(false);
        titleView.setTitle2OnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showType != materialMode) {
                    titleView.setTitle1Line(false);
                    titleView.setTitle2Line(true);
                    showType = materialMode;
                    int currentPage = page;
                    page = otherPage;
                    otherPage = currentPage;
                    barCode = "";
                    goodsName = "";
                    searchEdit.setText("");
                    recyclerView.setAdapter(materialAdapter);
                    searchEdit.setHint("请输入名称/简码");
                    shopIds = "";
                }
            }
        });

        titleView.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        searchEdit = findViewById(R.id.id_edit_goods);
        recyclerView = findViewById(R.id.id_rl_goods);
        noDataLayout = findViewById(R.id.no_goods_data);
        noDataImage = findViewById(R.id.no_goods_img);
        noDataText = findViewById(R.id.txvNoDataInfo);
        scanButton = findViewById(R.id.btnScan);

        //确定or取消
        buttonLayout = findViewById(R.id.ll_btn);
        cancelView = findViewById(R.id.txv_cancle);
        cancelView.setOnClickListener(WareHouseDetailActivity.this);
        sureView = findViewById(R.id.txv_sure);
        sureView.setOnClickListener(WareHouseDetailActivity.this);

        // The first confirm label reflects the caller's preselected goods and materials, read by
        // readIntentExtras.
        if (selectedGoods.isEmpty()) {
            sureView.setText("确定");
        } else {
            int size = selectedGoods.size() + selectedMaterials.size();
            sureView.setText("确定（" + size + "）");
        }
        // The cancel/confirm bar is only shown in selection mode 2.
        if (orderType != 2) {
            //GONE
            buttonLayout.setVisibility(View.GONE);
        }

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeResources(R.color.color_1B88EE);
        refreshLayout.setOnRefreshListener(this);

        warehouseDetailLayout = findViewById(R.id.ll_warehouse_detail);
        // The warehouse panel is filled whenever a warehouse is given, but stays visible only when
        // orderType is 1.
        if (warehouse != null) {
            bindWarehouseInfo();
        }

        if (orderType != 1) {
            //GONE
            warehouseDetailLayout.setVisibility(View.GONE);
        }

        if (showType == materialMode) {
            searchEdit.setHint("请输入名称/简码/条码");
        } else if (showType == goodsMode) {
            searchEdit.setHint("请输入商品名称/条码");
        }
        //搜索按钮监听
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter (IME_NULL) is accepted only when a key event comes with it; the search
                // action is accepted with or without one.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // The search text is trimmed. In material mode it goes to barCode as a
                        // free-text search; in goods mode it goes to either barCode or goodsName.
                        String search = StringUtils.valueOf(searchEdit.getText().toString().trim());
                        if (showType == materialMode) {
                            barCode = search;

                            materialList.clear();
                            if (materialAdapter == null) {
                                initMaterialList();
                            }
                            materialAdapter.notifyDataSetChanged();

                            // Paging is reset before the load so that loadMaterials runs its
                            // page-1 clearing and attaches the material adapter.
                            resetPaging();
                            loadMaterials();
                        } else if (showType == goodsMode) {
                            // Text that InventoryUtils.isInteger accepts is searched as a bar
                            // code, and any other text as a goods name; the other term is cleared
                            // so only one filter is sent.
                            if (InventoryUtils.isInteger(search)) {
                                //按条码查询
                                barCode = search;
                                goodsName = "";
                            } else {
                                //按名称查询
                                barCode = "";
                                goodsName = search;
                            }

                            goodsData.clear();
                            if (goodsAdapter == null) {
                                initGoodsList();
                            }
                            goodsAdapter.notifyDataSetChanged();
                            // Resetting page to 1 makes loadGoods clear goodsData again and
                            // reattach the goods adapter before sending.
                            resetPaging();
                            loadGoods();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Builds the material category filter, then chains to loadWarehouseShopConfig on success and
     * on error. The order matters: this method clears materialFilterItems, so the shop groups must
     * be appended after it. A plain header group goes first, then each top-level category as a
     * selectable entry. Subcategories are collected under one group per top-level category.
     */
    private void loadCategories() {
        HashMap<String, String> maps = new HashMap<>();
        AppConfig.getInstance().setBaseUrl("https://api.store-api.example/Api/");
        InventoryUtils.sendRequestWithExtras(new HttpCallback() {
            @Override
            public void onError(String error) {
                //加载仓库门店
                loadWarehouseShopConfig();
            }

            @Override
            public void onSuccess(final JSONObject response) {
                categories.clear();
                materialFilterItems.clear();
                // The parser's list replaces the cleared one and may be null, which the next check
                // allows for.
                categories = JsonDataParser.parseCategories(response);
                if (categories != null && !categories.isEmpty()) {
                    ShopTypeEntity shopType;
                    shopType = new ShopTypeEntity();
                    shopType.setShopType("物料分类");
                    materialFilterItems.add(0, shopType);
                    List<ShopTypeEntity> groups = new ArrayList<>();
                    for (Category category : categories) {
                        if (category.getPid().equals("0")) {
                            //顶级
                            shopType = new ShopTypeEntity();
                            shopType.setShopType(StringUtils.valueOf(category.getName()) + " 分类");
                            ShopFilterEntity item = new ShopFilterEntity();
                            item.setId("mid");
                            item.setShopId(category.getId());
                            item.setShopName(category.getName());
                            materialFilterItems.add(item);
                            groups.add(shopType);
                        } else {
                            //子类
                            ShopFilterEntity shopFilter = new ShopFilterEntity();
                            shopFilter.setId("mid");
                            shopFilter.setShopId(category.getId());
                            shopFilter.setShopName(category.getName());
                            // A subcategory joins the group of the most recent top-level category
                            // before it in the response. Any that come before every top-level
                            // category join the header group.
                            shopType.addSubItem(shopFilter);
                        }
                    }
                    // The groups go after all top-level entries, so no top-level entry shows under
                    // an earlier group's header; groups without subcategories are left out.
                    for (ShopTypeEntity group : groups) {
                        if (group.getSubItems() != null) {
                            materialFilterItems.add(group);
                        }
                    }

                }
                //加载仓库门店
                loadWarehouseShopConfig();
            }
        }, WareHouseDetailActivity.this, "Material/getCategoryList", maps);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the filter popup with a newly inflated view each time. Each entry's working
            // flag (isShow) is reset from its confirmed flag (isSelect), so toggles left
            // unconfirmed last time are dropped. The popup then edits only isShow until confirm
            // commits it.
            case R.id.other_operation:
            case R.id.other_operation_img:
                titleView.setRightImage(true, R.mipmap.ic_pull_filter_up);
                //筛选
                View filterView = LayoutInflater.from(this).inflate(R.layout.view_warehouse_filter, null);
                View viewBlank = filterView.findViewById(R.id.viewBlank);
                viewBlank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (filterPopWindowHolder != null) {
                            filterPopWindowHolder.dissmiss();
                        }
                    }
                });
                cancelLayout = filterView.findViewById(R.id.ll_cancle);
                cancelLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (filterPopWindowHolder != null) {
                            filterPopWindowHolder.dissmiss();
                        }
                    }
                });
                //选中状态的加载
                if (showType == goodsMode) {
                    //商品列表  默认列表选中
                    if (shopFilterItems != null && !shopFilterItems.isEmpty()) {
                        for (MultiItemEntity item : shopFilterItems) {
                            if (item instanceof ShopTypeEntity) {
                                List<ShopFilterEntity> shopFilterList = ((ShopTypeEntity) item).getSubItems();
                                if (shopFilterList != null && !shopFilterList.isEmpty()) {
                                    for (ShopFilterEntity entity : shopFilterList) {
                                        //已选中加载
                                        entity.setShow(entity.isSelect());
                                    }
                                }
                            }
                        }
                    }

                    // Goods mode shows the goods-type group and the shop groups; material mode
                    // shows the category entries and groups followed by the same shop groups.
                    filterAdapter = new ShopFilterAdapter(shopFilterItems);
                } else {
                    //物料列表
                    if (materialFilterItems != null && !materialFilterItems.isEmpty()) {
                        for (MultiItemEntity item : materialFilterItems) {
                            if (item instanceof ShopTypeEntity) {
                                List<ShopFilterEntity> shopFilterList = ((ShopTypeEntity) item).getSubItems();
                                if (shopFilterList != null && !shopFilterList.isEmpty()) {
                                    for (ShopFilterEntity entity : shopFilterList) {
                                        //已选中加载
                                        entity.setShow(entity.isSelect());
                                    }
                                }
                            }
                        }
                    }

                    filterAdapter = new ShopFilterAdapter(materialFilterItems);
                    for (int i = 0; i < materialFilterItems.size(); i++) {
                        MultiItemEntity item = materialFilterItems.get(i);
                        if (filterAdapter.isExpandable(item)) {
                            //缩起
                            filterAdapter.collapse(i);
                        }
                    }
                }

                shopRecyclerView = filterView.findViewById(R.id.rv_shop);
                shopRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.set(InventoryUtils.dpToPx(WareHouseDetailActivity.this, 5),
                                InventoryUtils.dpToPx(WareHouseDetailActivity.this, 5),
                                InventoryUtils.dpToPx(WareHouseDetailActivity.this, 5),
                                InventoryUtils.dpToPx(WareHouseDetailActivity.this, 5));
                    }
                });
                // The grid has three columns. View type 0 rows span the whole width and every
                // other row takes one cell.
                GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return filterAdapter.getItemViewType(position) == 0 ? layoutManager.getSpanCount() : 1;
                    }
                });
                shopRecyclerView.setAdapter(filterAdapter);
                shopRecyclerView.setLayoutManager(layoutManager);

                //展开
                filterAdapter.expandAll();
                resetView = filterView.findViewById(R.id.pop_reset);
                resetView.setOnClickListener(WareHouseDetailActivity.this);
                confirmView = filterView.findViewById(R.id.pop_confirm);
                confirmView.setOnClickListener(WareHouseDetailActivity.this);
                // The popup darkens the screen behind it and closes on an outside touch. On close
                // it puts the downward filter arrow back in the title.
                filterPopWindowHolder = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(filterView)
                        .setBgDarkAlpha(0.7f)
                        .enableBackgroundDark(true)
                        .setOutsideTouchable(false)
                        .enableOutsideTouchableDissmiss(true)
                        .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                titleView.setRightImage(true, R.mipmap.ic_pull_filter_down);
                            }
                        })
                        .create();
                filterPopWindowHolder.showAsDropDown(titleView);
                break;
            case R.id.pop_confirm:
                if (filterPopWindowHolder != null) {
                    filterPopWindowHolder.dissmiss();
                }
                // A confirmed filter is a new query: it starts again at page 1.
                page = 1;
                if (showType == materialMode) {
                    // The shop groups are shared with the goods filter, so this also commits the
                    // chosen shops for the material request.
                    updateFilterSelection();
                    loadMaterials();
                } else if (showType == goodsMode) {
                    //更新筛选条件
                    updateFilterSelection();
                    loadGoods();
                }
                break;
            // Reset clears the working flags in both lists and sets typeFilter and shopIds back to
            // "nothing chosen" at once. The confirmed flags keep their values until the next
            // confirm, and the list is not reloaded.
            case R.id.pop_reset:
                if (shopFilterItems != null && !shopFilterItems.isEmpty()) {
                    for (MultiItemEntity item : shopFilterItems) {
                        if (item instanceof ShopTypeEntity) {
                            List<ShopFilterEntity> shopFilterList = ((ShopTypeEntity) item).getSubItems();
                            if (shopFilterList != null && !shopFilterList.isEmpty()) {
                                for (ShopFilterEntity entity : shopFilterList) {
                                    //全重置false
                                    entity.setShow(false);
                                }
                            }
                        }
                    }
                }

                if (materialFilterItems != null && !materialFilterItems.isEmpty()) {
                    for (MultiItemEntity item : materialFilterItems) {
                        if (item instanceof ShopTypeEntity) {
                            List<ShopFilterEntity> shopFilterList = ((ShopTypeEntity) item).getSubItems();
                            if (shopFilterList != null && !shopFilterList.isEmpty()) {
                                for (ShopFilterEntity entity : shopFilterList) {
                                    //全重置false
                                    entity.setShow(false);
                                }
                            }
                        }
                    }
                }

                filterAdapter.notifyDataSetChanged();

                typeFilter = "-1";
                shopIds = "";
                break;

            case R.id.txv_cancle:
                onBackPressed();
                break;

            // Confirm returns the selections with result code 1002. A selected goods item or
            // material is kept if its stock is above zero or it cannot be deleted. Example:
            // surplus "0" with canDelete true is dropped; surplus "0" with canDelete false is
            // kept.
            case R.id.txv_sure:
                Intent intent = new Intent();
                //返回操作结果
                ArrayList<GoodInfoEntity> selectGoods = new ArrayList<>();
                for (String key : selectedGoods.keySet()) {
                    GoodInfoEntity goodsInfo = selectedGoods.get(key);
                    double batch = NumberUtils.parseDouble(goodsInfo.getSurplus(), 0);
                    if (batch > 0 || !goodsInfo.isCanDelete()) {
                        selectGoods.add(goodsInfo);
                    }
                }
                intent.putExtra("goods", selectGoods);

                List<MateriaDetail> list = new ArrayList<>();
                if (selectedMaterials != null && !selectedMaterials.isEmpty()) {
                    for (MateriaDetail m : selectedMaterials) {
                        double num = NumberUtils.parseDouble(m.getNum(), 0);
                        if (num > 0 || !m.isCanDelete()) {
                            list.add(m);
                        }
                    }
                }
                // The material list is cast to Serializable so it can go into the intent as one
                // extra, "selectMateriel".
                intent.putExtra("selectMateriel", (Serializable) list);

                setResult(1002, intent);
                finish();
                break;
        }
    }

    /**
     * Runs readIntentExtras, initViews and initGoodsList in that order, because each needs what
     * the one before it set. Then it starts loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_detail);
        readIntentExtras();
        initViews();
        initGoodsList();

        // With orderType 0 no list request is sent here. Categories and shops load first, the
        // popup opens on its own, and the list is first fetched on confirm or on pull-to-refresh.
        if (orderType == 0) {
            //商品列表 盘点 单据编辑
            titleView.setRightText("筛选");
            titleView.setRightImage(true, R.mipmap.ic_white_row_top);
            titleView.isShowRightText(true);
            titleView.setRightImageOnClick(WareHouseDetailActivity.this);
            titleView.setRightTextOnClick(WareHouseDetailActivity.this);
            //分类加载
            loadCategories();
        } else {
            if (warehouse != null) {
                // With a warehouse, shopIds starts as the user's shop ids. The warehouse branches
                // of the loaders send the warehouse's own shop instead.
                shopIds = ShopDataManager.getInstance().getShopId(this);
            }
            //父activity传递进来
            if (showType == materialMode) {
                //物料列表
                titleView.setTitle1Line(false);
                titleView.setTitle2Line(true);
                reloadMaterials();
            } else if (showType == goodsMode) {
                //商品列表
                titleView.setTitle1Line(true);
                titleView.setTitle2Line(false);
                reloadGoods();
            }
        }
    }

    /**
     * Handles taps in the material list. In mode 6 a tap toggles the material in
     * selectedMaterials, but only for items that can be deleted. In any other mode a tap opens the
     * material detail screen, by shop id without a warehouse or by warehouse id with one.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MateriaDetail materiaDetail = (MateriaDetail) materialAdapter.getData().get(position);
        if (materialAdapter.getMode() == 6) {
            if (materiaDetail != null && materiaDetail.isCanDelete()) {
                if (selectedMaterials.size() == 0) {
                    selectedMaterials.add(materiaDetail);
                } else {
                    MateriaDetail detail = null;
                    // Materials are matched by id, not by object, so a caller's preselected copy
                    // is found and removed when its row is tapped.
                    for (MateriaDetail model : selectedMaterials) {
                        if (materiaDetail.getId().equals(model.getId())) {
                            detail = model;
                        }
                    }
                    if (detail != null) {
                        selectedMaterials.remove(detail);
                    } else {
                        selectedMaterials.add(materiaDetail);
                    }
                }
                if (selectedGoods.isEmpty()) {
                    sureView.setText("确定");
                } else {
                    int size = selectedGoods.size() + selectedMaterials.size();
                    sureView.setText("确定（" + size + "）");
                }
                // The adapter is given the updated selection so its rows can show which materials
                // are ticked.
                materialAdapter.setItems(selectedMaterials);
            }
        } else {
            if (materiaDetail != null) {
                if (warehouse == null) {
                    ListOfMaterialDetailsActivity.launch(this, materiaDetail.getId(),
                            6, StringUtils.valueOf(materiaDetail.getShopId()));
                } else {
                    ListOfMaterialDetailsActivity.launchWithWarehouse(this, materiaDetail.getId(),
                            StringUtils.valueOf(warehouse.getId()), 6);
                }
            }
        }
    }

    /**
     * Pull-to-refresh restarts the current tab from page 1. With orderType 0 the goods adapter's
     * load-more is turned back on first; both branches then run the same loaders.
     */
    @Override
    public void onRefresh() {
        page = 1;
        if (orderType == 0) {
            if (goodsAdapter != null) {
                goodsAdapter.setEnableLoadMore(true);
            }
            if (showType == materialMode) {
                searchEdit.setHint("请输入名称/简码/条码");
                loadMaterials();
            } else if (showType == goodsMode) {
                searchEdit.setHint("请输入商品名称/条码");
                loadGoods();
            }
        } else {
            if (showType == materialMode) {
                searchEdit.setHint("请输入名称/简码/条码");
                reloadMaterials();
            } else if (showType == goodsMode) {
                searchEdit.setHint("请输入商品名称/条码");
                reloadGoods();
            }
        }
    }

    /**
     * Parses the shop list into filter groups. Shops with ischain "3" form one group, "0" another,
     * and any other value are grouped by brand id, with the title taken from the first shop's
     * brand name. The order is the "3" group, then the brand groups in HashMap order, then the "0"
     * group. The finally block rebuilds shopFilterItems even after a JSON error, as long as a
     * response with data arrived.
     */
    private void parseShopFilters(JSONObject response) {
        shopTypeItems.clear();
        shopFilters.clear();
        if (response != null && response.has("data")) {
            ShopTypeEntity shopType;
            try {
                // The parsed list replaces shopFilters; if the parser returns null, loadMaterials
                // falls back to the user's shop ids.
                shopFilters = GsonUtils.fromJsonList(response.getString("data"), ShopFilterEntity.class);
                Map<String, ShopFilterEntity> chainShops = new HashMap<>();
                Map<String, ShopFilterEntity> goodsCategorys = new HashMap<>();
                //非品牌公司
                Map<String, ShopFilterEntity> unbrandShops = new HashMap<>();

                Map<String, List<ShopFilterEntity>> brands = new HashMap<>();
                if (shopFilters != null && !shopFilters.isEmpty()) {
                    for (ShopFilterEntity shopFilter : shopFilters) {

                        String isChain = StringUtils.valueOf(shopFilter.getIschain());//门店类型
                        String shopId = StringUtils.valueOf(shopFilter.getShopId());
                        String shopName = StringUtils.valueOf(shopFilter.getShopName());
                        String brandId = StringUtils.valueOf(shopFilter.getBrandId());

                        switch (isChain) {
                            case "0":
                                //无品牌门店
                                unbrandShops.put(shopId, shopFilter);
                                break;

                            case "3":
                                //品牌门店
                                chainShops.put(shopId, shopFilter);
                                break;

                            default:
                                //按品牌分组
                                List<ShopFilterEntity> entities = brands.get(brandId);
                                if (entities == null) {
                                    entities = new ArrayList<>();
                                }
                                entities.add(shopFilter);
                                brands.put(brandId, entities);
                                break;
                        }
                    }
                }

                if (chainShops.size() > 0) {
                    //有品牌门店
                    shopType = new ShopTypeEntity();
                    shopType.setShopType("品牌");

                    for (ShopFilterEntity shopFilter : chainShops.values()) {
                        shopType.addSubItem(shopFilter);
                    }
                    shopTypeItems.add(shopType);
                }

                if (brands.size() > 0) {
                    //有品牌
                    for (String brandId : brands.keySet()) {
                        List<ShopFilterEntity> shopSubList = brands.get(brandId);
                        shopType = new ShopTypeEntity();
                        String brandName = shopSubList.get(0).getBrandName();
                        shopType.setShopType(brandName + "门店");
                        for (ShopFilterEntity shopFilter : shopSubList) {
                            shopType.addSubItem(shopFilter);
                        }
                        shopTypeItems.add(shopType);
                    }
                }

                if (unbrandShops.size() > 0) {
                    //无品牌集团集合
                    shopType = new ShopTypeEntity();
                    shopType.setShopType("无品牌门店");

                    for (ShopFilterEntity shopFilter : unbrandShops.values()) {
                        shopType.addSubItem(shopFilter);
                    }
                    shopTypeItems.add(shopType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                shopFilterItems.clear();
                shopType = new ShopTypeEntity();
                shopType.setShopType("商品类型");
                // The loop runs four times, but only indexes 0 and 1 make entries: plain goods
                // with key "0" and weighed goods with key "1". These keys are what
                // updateFilterSelection puts into typeFilter.
                for (int i = 0; i < 4; i++) {
                    switch (i) {
                        case 0:
                            //普通
                            ShopFilterEntity item = new ShopFilterEntity();
                            item.setShopName("普通商品");
                            item.setSelect(false);
                            item.setKey(i + "");
                            shopType.addSubItem(item);
                            break;

                        case 1:
                            //称重
                            ShopFilterEntity weightItem = new ShopFilterEntity();
                            weightItem.setShopName("称重商品");
                            weightItem.setSelect(false);
                            weightItem.setKey(i + "");
                            shopType.addSubItem(weightItem);
                            break;

                        default:
                            break;
                    }
                }
                shopFilterItems.add(0, shopType);
                // The same group objects go into both filter lists. A shop picked in one popup
                // therefore shows as picked in the other, and reset clears them once for both.
                shopFilterItems.addAll(shopTypeItems);
                //扩展
                materialFilterItems.addAll(shopTypeItems);
            }
        }
    }

    /**
     * Fills the warehouse panel from the warehouse passed in. The shared flag shows as not shared
     * when it parses to 0 (unparsable also gives 0) and as shared otherwise. The goods kind count
     * is the sum of three counts: 4 plain, 2 gram-weighed and 1 kilogram-weighed give 7. Weights
     * are shown with three decimals in Kg and g.
     */
    private void bindWarehouseInfo() {
        warehouseTypeView = findViewById(R.id.txv_warehouse_type);
        int type = NumberUtils.parseInt(warehouse.getIsShared(), 0);
        if (type == 0) {
            warehouseTypeView.setText("非共享");
        } else {
            warehouseTypeView.setText("共享");
        }
        houseCodeView = findViewById(R.id.txv_house_code);
        houseCodeView.setText(StringUtils.valueOf(warehouse.getCode()));
        belongTypeView = findViewById(R.id.txv_belong_type);
        belongTypeView.setText(StringUtils.valueOf(warehouse.getOwnerName()));
        areaCountView = findViewById(R.id.txv_area_count);

        // The area count is the size of the warehouse's area list, and 0 when the list is null.
        if (warehouse.getArea() != null) {
            areaCountView.setText(warehouse.getArea().size() + "");
        } else {
            areaCountView.setText("0");
        }

        goodTypesView = findViewById(R.id.txv_good_types);
        int numGoods = NumberUtils.parseInt(warehouse.getKindGoods(), 0);
        int weightG = NumberUtils.parseInt(warehouse.getKindWeightG(), 0);
        int weightKg = NumberUtils.parseInt(warehouse.getKindWeightKg(), 0);
        goodTypesView.setText(StringUtils.valueOf(numGoods + weightG + weightKg));

        commonCountView = findViewById(R.id.txv_common_count);
        commonCountView.setText(NumberUtils.formatNumber(warehouse.getNumGoods()));

        weightCountView = findViewById(R.id.txv_weight_count);
        weightCountView.setText(NumberUtils.formatDecimal(warehouse.getNumWeightKg(), 3) + "Kg、"
                + NumberUtils.formatDecimal(warehouse.getNumWeightG(), 3) + "g");

        houseAddressView = findViewById(R.id.txv_house_address);
        // The address is the province, city and area names from ShopDataManager followed by the
        // place text, joined with no separators.
        String province = ShopDataManager.getInstance().getAreaName(this, StringUtils.valueOf(warehouse.getProvince()));
        String city = ShopDataManager.getInstance().getAreaName(this, StringUtils.valueOf(warehouse.getCity()));
        String area = ShopDataManager.getInstance().getAreaName(this, StringUtils.valueOf(warehouse.getArea()));
        String place = StringUtils.valueOf(warehouse.getPlace());
        houseAddressView.setText(province + city + area + place);
    }
}
