/*
 * Drives a stock dispatch screen: it loads warehouse and apply details, matches requested goods
 * and materials against the source and destination shops through the model, refreshes surplus
 * quantities and price distribution choices, and finally submits the outbound. All of these steps
 * share the injected collections that the two adapters display. Goods live in goodInfos and
 * goodInfoMap, keyed by id. Materials live in materialDetails and materialDetailMap, keyed by
 * name, and batch selections are kept per id. A match rewrites each line's id to the server's
 * export id and then starts surplus and price loads keyed by those ids, so matching must come
 * before any surplus or price refresh. submitOutbound reads the same collections and batch maps to
 * build the goods and material detail JSON, then posts a new dispatch or an apply-based dispatch
 * depending on whether an apply id is present.
 */
package net.meldarix.app.inventory.mvp.presenter;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.functions.Action;
import net.meldarix.app.inventory.activity.OperateResultActivity;
import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.UnitBean;
import net.meldarix.app.inventory.entity.UserInfo;
import net.meldarix.app.inventory.mvp.contract.NewDispatchContract;
import net.meldarix.app.inventory.mvp.model.entity.ApplyDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.model.entity.ContentBean;
import net.meldarix.app.inventory.mvp.model.entity.DistributionConfig;
import net.meldarix.app.inventory.mvp.model.entity.GoodNumBean;
import net.meldarix.app.inventory.mvp.model.entity.MatchItem;
import net.meldarix.app.inventory.mvp.model.entity.OutRequestGoodEntity;
import net.meldarix.app.inventory.mvp.model.entity.PriceDistribution;
import net.meldarix.app.inventory.mvp.model.entity.PriceDistributionConfig;
import net.meldarix.app.inventory.mvp.model.entity.QuickResponse;
import net.meldarix.app.inventory.mvp.model.entity.WarehouseDetailEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodsOutAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MateriaDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

import org.simple.eventbus.EventBus;

/**
 * Every request goes through the model supplied by BasePresenter, and every result is pushed to
 * rootView; each subscriber receives its result in toNext and casts it to the entity type it
 * expects.
 */
public class NewDispatchPresenter extends BasePresenter<NewDispatchContract.DispatchModel, NewDispatchContract.NewDispatchView> {
    /**
     * Handed to each ErrorSubscriber, so a failed request is reported through this shared handler
     * and toNext is not called for it.
     */
    @Inject
    RxErrorHandler errorHandler;

    @Inject
    GoodsOutAdapter goodsAdapter;
    /**
     * Goods lines in display order. updateSelectedItems clears and refills this same instance and
     * passes it to goodsAdapter.setNewData, so the field must keep pointing at the list the
     * adapter holds.
     */
    @Inject
    ArrayList<GoodInfoEntity> goodInfos;
    /**
     * Goods lines keyed by id. After matchApplyItems' match result, an entity is also stored under
     * its export id while the import id key stays, so one entity can sit under two keys.
     */
    @Inject
    Map<String, GoodInfoEntity> goodInfoMap;

    @Inject
    MateriaDetailAdapter materialAdapter;
    /**
     * Material lines in display order; like goodInfos, this instance is cleared and refilled in
     * place and handed back to materialAdapter.
     */
    @Inject
    List<MateriaDetail> materialDetails;
    /**
     * Keyed by material name, not id, so lookups by id or export id (surplus, price distributions)
     * scan all values instead of using get.
     */
    @Inject
    Map<String, MateriaDetail> materialDetailMap;
    /**
     * Per-material batch selections keyed by material id; submitOutbound turns each batch with a
     * positive selected value into its own request row, and updateSelectedItems clears the map.
     */
    @Inject
    Map<String, List<MateriaBatch>> materialBatches;
    /**
     * Per-good batch selections keyed by good id; submitOutbound reads them, and
     * updateSelectedItems clears the map.
     */
    @Inject
    Map<String, List<BatchInfoEntity>> batchInfoMap;

    /**
     * Distribution price choices: loadDistributionOptions keeps "-1" (equal to purchase price)
     * first and "0" (custom price) last, with any server configs between them.
     */
    @Inject
    List<BaseKeyValue> distributionOptions;


    @Inject
    public NewDispatchPresenter(NewDispatchContract.DispatchModel model, NewDispatchContract.NewDispatchView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Requests one warehouse's detail by id and hands the cast result straight to the view;
     * nothing is stored in the presenter.
     */
    public void loadWarehouseDetail(String wid) {
        Map<String, String> params = new HashMap<>();
        params.put("id", wid);
        model.getWarehouseDetail(params)
                .compose(RxUtils.bindLoading(rootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object o) {
                        showWarehouseDetail((WarehouseDetailEntity) o);
                    }


                    public void showWarehouseDetail(WarehouseDetailEntity entity) {
                        rootView.showWarehouseDetail(entity);
                    }
                });
    }

    /**
     * gids is a comma-joined list of export ids, as built by the match handlers (for example
     * "11,12"); results update goods already in goodInfoMap.
     */
    public void refreshGoodsSurplus(String wid, String gids, String shopId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("wid", wid);
        params.put("gids", gids);
        params.put("shopId", shopId);
        model.getGoodsSurplus(params)
                .compose(RxUtils.bindSchedulers(rootView))
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        goodsAdapter.notifyDataSetChanged();
                        rootView.onDataChanged();
                    }
                })
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object o) {
                        applyGoodsSurplus((List<GoodNumBean>) o);
                    }

                    public void applyGoodsSurplus(List<GoodNumBean> goodNumBeans) {
                        for (GoodNumBean sp : goodNumBeans) {
                            // goodInfoMap holds export id keys after a match, which is the id the
                            // surplus response carries; surplus for ids not in the map is ignored.
                            GoodInfoEntity g = goodInfoMap.get(sp.getId());
                            if (g != null) {
                                g.setSurplus(sp.getSurplus());
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as refreshGoodsSurplus, but for materials identified by their export ids in mids.
     */
    public void refreshMaterialSurplus(String wid, String mids, String shopId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("wid", wid);
        params.put("mids", mids);
        params.put("shopId", shopId);
        model.getMaterialSurplus(params)
                .compose(RxUtils.bindSchedulers(rootView))
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        materialAdapter.notifyDataSetChanged();
                        rootView.onDataChanged();
                    }
                })
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object o) {
                        applyMaterialSurplus((List<GoodNumBean>) o);
                    }

                    public void applyMaterialSurplus(List<GoodNumBean> beans) {
                        for (GoodNumBean sp : beans) {
                            // The map is keyed by name while the response carries export ids, so
                            // every material is checked against every result; each material whose
                            // export id matches receives that surplus.
                            for (String key : materialDetailMap.keySet()) {
                                MateriaDetail md = materialDetailMap.get(key);
                                if (StringUtils.valueOf(md.getExportId()).equals(sp.getId())) {
                                    // num carries the available surplus for the material.
                                    md.setNum(sp.getSurplus());
                                    List<UnitBean> units = sp.getUnitData();
                                    // The unit list is replaced only when the response brings a
                                    // non-empty one, so otherwise the units set when the line was
                                    // created stay in place.
                                    if (units != null && !units.isEmpty()) {
                                        md.setUnit(units);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Loads one apply form by applyId and passes it to the view, which is expected to call
     * matchApplyItems with its item list.
     */
    public void loadApplyDetail(String aid) {
        Map<String, String> params = new HashMap<>();
        params.put("applyId", aid);

        model.getApplyDetail(params)
                .compose(RxUtils.bindLoading(rootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object o) {
                        showApplyDetail((ApplyDetailEntity) o);
                    }

                    public void showApplyDetail(ApplyDetailEntity entity) {
                        rootView.showApplyDetail(entity);
                    }
                });
    }

    /**
     * Builds local goods and material lines from an apply's item list, adds them to the shared
     * collections at once, then asks the server to match them and applies the export ids,
     * quantities and errors it returns.
     */
    public void matchApplyItems(String srcShop, String dstShop, String aid, ApplyDetailEntity.ItemListBean itemList, boolean isNew) {
        Map<String, String> params = new HashMap<>();
        params.put("srcShopId", srcShop);
        params.put("dstShopId", dstShop);
        params.put("applyId", aid);
        ApplyDetailEntity.ItemListBean listBean = new ApplyDetailEntity.ItemListBean();
        List<ContentBean.DetailBean> goods = new ArrayList<>();
        // A null item list returns before any shared collection is touched, so no lines are added
        // and no request is sent.
        if (itemList == null) {
            return;
        }
        // Each good produces two objects: a request bean for the match call and a GoodInfoEntity
        // shown in the list.
        List<ContentBean.DetailBean> gList = itemList.getGoods();
        if (gList != null) {
            for (ContentBean.DetailBean g : gList) {
                ContentBean.DetailBean g2 = new ContentBean.DetailBean();
                g2.setGoodsId(g.getItemId());
                g2.setItemName(g.getItemName());
                g2.setUnit(g.getUnitName());
                // Type flips for the match request: "1" becomes "0", and any other value,
                // including null, becomes "1"; the display entity takes the flipped value too.
                g2.setType("1".equals(g.getType()) ? "0" : "1");
                g2.setBarCode(g.getBarCode());
                goods.add(g2);

                // id and gid both start as the item id. The match result later replaces id with
                // the export id, while gid stays fixed and is what the handler uses to find the
                // list entries.
                GoodInfoEntity goodInfoEntity = new GoodInfoEntity();
                goodInfoEntity.setId(g.getItemId());
                goodInfoEntity.setGid(g.getItemId());
                goodInfoEntity.setgName(g.getItemName());
                goodInfoEntity.setUnit(g.getUnitName());
                goodInfoEntity.setType(g2.getType());
                // canDelete follows isNew; updateSelectedItems only sends canDelete lines back for
                // rematching and keeps the others as they are.
                goodInfoEntity.setCanDelete(isNew);
                goodInfoEntity.setBarCode(g.getBarCode());
                // remainApply starts as the requested quantity and is reduced by the matched out
                // quantity in handleMatchResult.
                goodInfoEntity.setRemainApply(g.getNum());
                goodInfos.add(goodInfoEntity);
                // Keyed by item id, which the match response returns as importId.
                goodInfoMap.put(g.getItemId(), goodInfoEntity);
                goodsAdapter.notifyDataSetChanged();
            }
        }
        listBean.setGoods(goods);

        List<ContentBean.DetailBean> materials = new ArrayList<>();
        List<ContentBean.DetailBean> mList = itemList.getMaterial();
        if (mList != null) {
            for (ContentBean.DetailBean g : mList) {
                ContentBean.DetailBean g2 = new ContentBean.DetailBean();
                g2.setName(g.getItemName());
                g2.setId(g.getItemId());
                g2.setBarCode(g.getBarCode());
                materials.add(g2);

                // The material line keeps the apply line's own id, while the request bean above
                // carries the item id.
                MateriaDetail materiaDetail = new MateriaDetail();
                materiaDetail.setId(g.getId());
                materiaDetail.setName(g.getItemName());
                List<UnitBean> unitData = new ArrayList<>();
                UnitBean unitBean = new UnitBean();
                // One unit bean named after the apply's unit is marked as minimum and default and
                // serves as both minimum and selected unit; the full unit list comes from
                // getUnitRelation.
                unitBean.setIsMin("1");
                unitBean.setIsDefault("1");
                unitBean.setName(g.getUnitName());
                unitData.add(unitBean);
                materiaDetail.setUnit(g.getUnitRelation());
                materiaDetail.setMinUnitBean(unitBean);
                materiaDetail.setSelectUnitBean(unitBean);
                materiaDetail.setType(g.getType());
                materiaDetail.setCanDelete(isNew);
                materiaDetail.setRemainApply(g.getNum());
                materiaDetail.setBarCode(g.getBarCode());
                materialDetails.add(materiaDetail);
                // Keyed by name, so a later material with the same name replaces the map entry
                // while both stay in materialDetails.
                materialDetailMap.put(materiaDetail.getName(), materiaDetail);
                materialAdapter.notifyDataSetChanged();
            }
        }
        listBean.setMaterial(materials);
        // Goods and materials are sent as one JSON itemList string with the shop ids and applyId.
        params.put("itemList", GsonUtils.toJson(listBean));
        model.matchApplyItems(params)
                .compose(RxUtils.bindSchedulers(rootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object o) {
                        handleMatchResult((MatchItem) o);
                    }

                    // Applies the server's match: moves each matched line onto its export id,
                    // lowers remainApply by the matched quantity, starts surplus and price loads
                    // for the export ids, and collects unmatched names into one error toast.
                    public void handleMatchResult(MatchItem matchItem) {
                        String gids = "";
                        List<MatchItem.GoodsBean> goodsBeanList = matchItem.getGoods();
                        if (goodsBeanList != null && !goodsBeanList.isEmpty()) {
                            for (MatchItem.GoodsBean g : goodsBeanList) {
                                // Goods are found by importId, which equals the item id stored in
                                // matchApplyItems; unknown ids are skipped and take no part in the
                                // surplus refresh.
                                GoodInfoEntity goodInfoEntity = goodInfoMap.get(g.importId);
                                if (goodInfoEntity == null) {
                                    continue;
                                }
                                if (goodInfoEntity != null) {
                                    goodInfoEntity.setOuted(g.num);
                                    // Example: requested "10" with outed "4" gives 10 - 4 = 6
                                    // before NumberUtils.format; a value that cannot be parsed
                                    // counts as 0.
                                    goodInfoEntity.setRemainApply(NumberUtils.format(NumberUtils.toDouble(goodInfoEntity.getRemainApply(), 0d) - NumberUtils.toDouble(goodInfoEntity.getOuted(), 0d)));
                                    // From here on the entity's id is the export id, which
                                    // submitOutbound sends and which the surplus response matches
                                    // on.
                                    goodInfoEntity.setId(g.exportId);
                                }
                                goodInfoMap.put(g.exportId, goodInfoEntity);
                                gids += StringUtils.valueOf(g.exportId) + ",";
                                // Every list entry with the same gid receives the export id, which
                                // covers duplicates of the same item.
                                for (int i = 0; i < goodInfos.size(); i++) {
                                    if (goodInfoEntity.getGid().equals(goodInfos.get(i).getGid())) {
                                        goodInfos.get(i).setExportId(g.exportId);
                                    }
                                }
                            }
                        }
                        // Example: matches for export ids 11 and 12 build "11,12,", which is
                        // trimmed to "11,12"; with no matches no surplus request is sent.
                        if (!StringUtils.isEmpty((CharSequence) gids) && gids.endsWith(",")) {
                            gids = gids.substring(0, gids.length() - 1);
                            refreshGoodsSurplus(rootView.getWarehouseId(), gids, rootView.getShopId());
                        }

                        String mids = "";
                        List<MatchItem.GoodsBean> materialBeanList = matchItem.getMaterial();
                        if (materialBeanList != null && !materialBeanList.isEmpty()) {
                            for (MatchItem.GoodsBean m : materialBeanList) {
                                // Materials are found by name, matching the key used when they
                                // were added above.
                                MateriaDetail md = materialDetailMap.get(m.name);
                                if (md == null) {
                                    continue;
                                }
                                if (md != null) {
                                    md.setOuted(m.num);
                                    md.setRemainApply(NumberUtils.format(NumberUtils.toDouble(md.getRemainApply(), 0d) - NumberUtils.toDouble(md.getOuted(), 0d)));
                                    // The material's id becomes the export id, so later price
                                    // distribution configs, which are compared with getId, line up
                                    // with it.
                                    md.setId(m.exportId);
                                }
                                materialDetailMap.put(m.name, md);
                                mids += StringUtils.valueOf(m.exportId) + ",";

                                for (int i = 0; i < materialDetails.size(); i++) {
                                    if(md.getName().equals(materialDetails.get(i).getName())) {
                                        materialDetails.get(i).setExportId(m.exportId);
                                    }
                                }
                            }
                        }
                        // Both the surplus refresh and the price distribution load use the same
                        // trimmed export id list.
                        if (!StringUtils.isEmpty((CharSequence) mids) && mids.endsWith(",")) {
                            mids = mids.substring(0, mids.length() - 1);
                            refreshMaterialSurplus(rootView.getWarehouseId(), mids, rootView.getShopId());
                            loadPriceDistributions(mids);
                        }
                        // Adapters are redrawn now for the changed ids and quantities; the surplus
                        // requests redraw again when they finish.
                        goodsAdapter.notifyDataSetChanged();
                        materialAdapter.notifyDataSetChanged();

                        // Each error category that has entries adds one line ending in a newline.
                        // Names inside a category are joined with no separator, for example name
                        // errors "A","B" and unit error "C" give two lines, "...AB" and "...C".
                        String errMsg = "";
                        MatchItem.MaterialErrorBean materiaErrorBean = matchItem.getGoodsError();
                        if (materiaErrorBean != null) {
                            List<MatchItem.MaterialErrorBean.ErrorBean> nameErrors = materiaErrorBean.getNameError();
                            if (nameErrors != null && !nameErrors.isEmpty()) {
                                String nameError = "";
                                for (MatchItem.MaterialErrorBean.ErrorBean e : nameErrors) {
                                    nameError += StringUtils.valueOf(e.getItemName());
                                }
                                errMsg = "名称错误,未匹配到商品 " + nameError + "\n";
                            }

                            List<MatchItem.MaterialErrorBean.ErrorBean> unitErrors = materiaErrorBean.getUnitError();
                            if (unitErrors != null && !unitErrors.isEmpty()) {
                                String nameError = "";
                                for (MatchItem.MaterialErrorBean.ErrorBean e : unitErrors) {
                                    nameError += StringUtils.valueOf(e.getItemName());
                                }
                                errMsg += "单位错误,未匹配到商品 " + nameError + "\n";
                            }

                            List<MatchItem.MaterialErrorBean.ErrorBean> typeErrors = materiaErrorBean.getTypeError();
                            if (typeErrors != null && !typeErrors.isEmpty()) {
                                String typeError = "";
                                for (MatchItem.MaterialErrorBean.ErrorBean e : typeErrors) {
                                    typeError += StringUtils.valueOf(e.getItemName());
                                }
                                errMsg += "类型错误,未匹配到商品 " + typeError + "\n";
                            }
                        }

                        // Material errors take getName, while goods errors above take getItemName.
                        MatchItem.MaterialErrorBean materialErrorBean =  matchItem.getMaterialError();
                        if(materialErrorBean != null) {
                            List<MatchItem.MaterialErrorBean.ErrorBean> materialNameErrors = materialErrorBean.getNameError();
                            if (materialNameErrors != null && !materialNameErrors.isEmpty()) {
                                String nameError = "";
                                for (MatchItem.MaterialErrorBean.ErrorBean e : materialNameErrors) {
                                    nameError += StringUtils.valueOf(e.getName());
                                }
                                errMsg += "名称错误,未匹配到物料 " + nameError + "\n";
                            }

                            List<MatchItem.MaterialErrorBean.ErrorBean> materialUnitErrors = materialErrorBean.getUnitError();
                            if (materialUnitErrors != null && !materialUnitErrors.isEmpty()) {
                                String nameError = "";
                                for (MatchItem.MaterialErrorBean.ErrorBean e : materialUnitErrors) {
                                    nameError += StringUtils.valueOf(e.getName());
                                }
                                errMsg += "单位错误,未匹配到物料 " + nameError + "\n";
                            }
                        }

                        if (!StringUtils.isEmpty((CharSequence) errMsg)) {
                            // Every segment ends with a newline, so any non-empty message contains
                            // one and the final character, the trailing newline, is dropped before
                            // the toast.
                            ToastUtils.showError(errMsg.contains("\n") ? errMsg.substring(0, errMsg.length() - 1) : errMsg);
                        }
                    }
                });
    }

    /**
     * Rebuilds the goods and material lists from the user's new selection: deletable lines are
     * rematched on the server, non-deletable lines are kept unchanged, and the shared collections
     * are then refilled and given to the adapters.
     */
    public void updateSelectedItems(String srcShop, String dstShop, String aid, ArrayList<GoodInfoEntity> selectedGoods, List<MateriaDetail> selectedMaterials) {
        Map<String, GoodInfoEntity> selectedGoodMap = new HashMap<>();
        Map<String, MateriaDetail> selectedMaterialMap = new HashMap<>();
        ArrayList<GoodInfoEntity> newGoods = new ArrayList<>();
        List<MateriaDetail> newMaterials = new ArrayList<>();

        Map<String, String> params = new HashMap<>();
        params.put("srcShopId", srcShop);
        params.put("dstShopId", dstShop);
        // applyId is sent only for apply-based dispatches; an empty aid also selects the
        // matchItems endpoint below.
        if (!StringUtils.isEmpty((CharSequence) aid)) {
            params.put("applyId", aid);
        }
        ApplyDetailEntity.ItemListBean listBean = new ApplyDetailEntity.ItemListBean();
        List<ContentBean.DetailBean> goods = new ArrayList<>();
        if (selectedGoods != null && !selectedGoods.isEmpty()) {
            for (GoodInfoEntity g : selectedGoods) {
                ContentBean.DetailBean g2 = new ContentBean.DetailBean();
                g2.setGoodsId(g.getId());
                g2.setItemName(g.getgName());
                g2.setUnit(g.getUnit());
                g2.setType(g.getType());
                g2.setBarCode(g.getBarCode());
                // Only canDelete lines go into the match request; the others go straight to
                // newGoods and keep their current ids and quantities.
                if (g.isCanDelete()) {
                    goods.add(g2);
                } else {
                    newGoods.add(g);
                }

                // All selections are cleared first, so that the handler can use selected = true to
                // mark which lines the server matched.
                g.setSelected(false);
                // Keyed by the current id, which the match response returns as importId.
                selectedGoodMap.put(g.getId(), g);
            }
        }
        listBean.setGoods(goods);

        List<ContentBean.DetailBean> materials = new ArrayList<>();
        if (selectedMaterials != null && !selectedMaterials.isEmpty()) {
            for (MateriaDetail g : selectedMaterials) {
                ContentBean.DetailBean g2 = new ContentBean.DetailBean();
                g2.setName(g.getName());
                g2.setId(g.getId());
                g2.setBarCode(StringUtils.valueOf(g.getBarCode()));
                if (g.isCanDelete()) {
                    materials.add(g2);
                } else {
                    newMaterials.add(g);
                }

                // Materials are keyed by name, as in materialDetailMap.
                selectedMaterialMap.put(g.getName(), g);
            }
        }

        listBean.setMaterial(materials);
        // A new dispatch (empty aid) is matched with matchItems, and one tied to an apply form
        // with matchApplyItems; both return a MatchItem.
        params.put("itemList", GsonUtils.toJson(listBean));

        (StringUtils.isEmpty((CharSequence) aid) //新建调拨单
                ? model.matchItems(params)
                : model.matchApplyItems(params))
                .compose(RxUtils.bindSchedulers(rootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object o) {
                        handleSelectedResult((MatchItem) o);
                    }

                    // Moves matched selections onto their export ids, builds the new goods and
                    // material lists, clears and refills the shared collections, starts surplus
                    // and price loads for the materials, and reports unmatched names.
                    public void handleSelectedResult(MatchItem matchItem) {
                        List<MatchItem.GoodsBean> goodsBeans = matchItem.getGoods();
                        if (goodsBeans != null && !goodsBeans.isEmpty()) {
                            for (MatchItem.GoodsBean g : goodsBeans) {
                                GoodInfoEntity goodInfoEntity = selectedGoodMap.get(g.importId);
                                if (goodInfoEntity != null) {
                                    goodInfoEntity.setOuted(g.num);
                                    goodInfoEntity.setRemainApply(NumberUtils.format(NumberUtils.toDouble(goodInfoEntity.getRemainApply(), 0d) - NumberUtils.toDouble(goodInfoEntity.getOuted(), 0d)));
                                    // The entry is removed under its old id and, at the put below,
                                    // re-added under the export id; the selected flag marks it as
                                    // matched.
                                    selectedGoodMap.remove(goodInfoEntity.getId());
                                    goodInfoEntity.setId(g.exportId);
                                    goodInfoEntity.setSelected(true);
                                }
                                // When importId found nothing this stores null under the export
                                // id; the collecting loop below skips null values.
                                selectedGoodMap.put(g.exportId, goodInfoEntity);
                            }
                        }

                        // Only matched, selected entries are added, and their flag is reset;
                        // selected lines the server did not match are not added and drop out of
                        // the list.
                        for (String key : selectedGoodMap.keySet()) {
                            GoodInfoEntity ginfo = selectedGoodMap.get(key);
                            if (ginfo != null && ginfo.isSelected()) {
                                ginfo.setSelected(false);
                                newGoods.add(ginfo);
                            }
                        }

                        // The shared collections are cleared in place, and all goods batch
                        // selections are discarded along with them.
                        goodInfos.clear();
                        goodInfoMap.clear();
                        batchInfoMap.clear();
                        //计算要删除的商品
                        Map<String, GoodInfoEntity> rmGoods = new LinkedHashMap<>();
                        Map<String, GoodInfoEntity> gMap = new LinkedHashMap<>();
                        Map<String, GoodInfoEntity> nGoodMap = new LinkedHashMap<>();
                        for (GoodInfoEntity g : newGoods) {
                            GoodInfoEntity g1 = goodInfoMap.get(g.getId());
                            if (g1 == null) {
                                goodInfos.add(g);
                                nGoodMap.put(g.getId(), g);
                            } else {
                                gMap.put(g.getId(), g1);
                            }
                        }

                        for (String key : goodInfoMap.keySet()) {
                            GoodInfoEntity g = gMap.get(key);
                            if (g == null) {
                                rmGoods.put(key, goodInfoMap.get(key));
                            }
                        }

                        for (String key : rmGoods.keySet()) {
                            goodInfoMap.remove(key);
                            GoodInfoEntity gInfo = goodInfoMap.get(key);
                            if (gInfo != null) {
                                goodInfos.remove(gInfo);
                            }
                        }

                        List<MatchItem.GoodsBean> materialBeans = matchItem.getMaterial();
                        if (materialBeans != null && !materialBeans.isEmpty()) {
                            for (MatchItem.GoodsBean m : materialBeans) {
                                // Same matching as for goods, but by name, and the entry stays
                                // under its name key rather than being re-keyed.
                                MateriaDetail md = selectedMaterialMap.get(m.name);
                                if (md != null) {
                                    md.setOuted(m.num);
                                    md.setRemainApply(NumberUtils.format(NumberUtils.toDouble(md.getRemainApply(), 0d) - NumberUtils.toDouble(md.getOuted(), 0d)));
                                    md.setId(m.exportId);
                                    md.setSelected(true);
                                }

                                selectedMaterialMap.put(m.name, md);
                            }
                        }

                        // Matched materials are added with their flag reset; unmatched ones are
                        // left out.
                        for (String key : selectedMaterialMap.keySet()) {
                            MateriaDetail md = selectedMaterialMap.get(key);
                            if (md != null && md.isSelected()) {
                                md.setSelected(false);
                                newMaterials.add(md);
                            }
                        }
                        // Material batch selections are discarded together with the lists.
                        materialDetails.clear();
                        materialDetailMap.clear();
                        materialBatches.clear();
                        Map<String, MateriaDetail> rmMaterials = new LinkedHashMap<>();
                        Map<String, MateriaDetail> mMap = new LinkedHashMap<>();
                        Map<String, MateriaDetail> nMateriaMap = new LinkedHashMap<>();
                        for (MateriaDetail m : newMaterials) {
                            MateriaDetail m1 = materialDetailMap.get(m.getName());
                            if (m1 == null) {
                                materialDetails.add(m);
                                nMateriaMap.put(m.getName(), m);
                            } else {
                                mMap.put(m.getName(), materialDetailMap.get(m.getName()));
                            }
                        }

                        for (String key : materialDetailMap.keySet()) {
                            MateriaDetail md = mMap.get(key);
                            if (md == null) {
                                rmMaterials.put(key, materialDetailMap.get(key));
                            }
                        }

                        for (String key : rmMaterials.keySet()) {
                            materialDetailMap.remove(key);
                            MateriaDetail mDetail = materialDetailMap.get(key);
                            if (mDetail != null) {
                                materialDetails.remove(mDetail);
                            }
                        }

                        // Ids here are export ids for rematched materials and the existing ids for
                        // lines kept unchanged; an empty list means no surplus or price request.
                        String mids = "";
                        for (MateriaDetail m : nMateriaMap.values()) {
                            mids += StringUtils.valueOf(m.getId()) + ",";
                        }
                        if (!StringUtils.isEmpty((CharSequence) mids) && mids.endsWith(",")) {
                            mids = mids.substring(0, mids.length() - 1);
                            refreshMaterialSurplus(rootView.getWarehouseId(), mids, rootView.getShopId());
                            loadPriceDistributions(mids);
                        }

                        // Same message building as in handleMatchResult, with an extra barcode
                        // category for goods.
                        String errMsg = "";
                        MatchItem.MaterialErrorBean materiaErrorBean = matchItem.getGoodsError();
                        if (materiaErrorBean != null) {
                            List<MatchItem.MaterialErrorBean.ErrorBean> nameErrors = materiaErrorBean.getNameError();
                            if (nameErrors != null && !nameErrors.isEmpty()) {
                                String nameError = "";
                                for (MatchItem.MaterialErrorBean.ErrorBean e : nameErrors) {
                                    nameError += StringUtils.valueOf(e.getItemName());
                                }
                                errMsg = "名称错误,未匹配到商品 " + nameError + "\n";
                            }

                            List<MatchItem.MaterialErrorBean.ErrorBean> unitErrors = materiaErrorBean.getUnitError();
                            if (unitErrors != null && !unitErrors.isEmpty()) {
                                String nameError = "";
                                for (MatchItem.MaterialErrorBean.ErrorBean e : unitErrors) {
                                    nameError += StringUtils.valueOf(e.getItemName());
                                }
                                errMsg += "单位错误,未匹配到商品 " + nameError + "\n";
                            }

                            List<MatchItem.MaterialErrorBean.ErrorBean> typeErrors = materiaErrorBean.getTypeError();
                            if (typeErrors != null && !typeErrors.isEmpty()) {
                                String typeError = "";
                                for (MatchItem.MaterialErrorBean.ErrorBean e : typeErrors) {
                                    typeError += StringUtils.valueOf(e.getItemName());
                                }
                                errMsg += "类型错误,未匹配到商品 " + typeError + "\n";
                            }

                            // Barcode errors are only reported here, and only for goods.
                            List<MatchItem.MaterialErrorBean.ErrorBean> barCodeErrors = materiaErrorBean.getBarCodeError();
                            if (barCodeErrors != null && !barCodeErrors.isEmpty()) {
                                String typeError = "";
                                for (MatchItem.MaterialErrorBean.ErrorBean e : barCodeErrors) {
                                    typeError += StringUtils.valueOf(e.getItemName());
                                }
                                errMsg += "商品条码错误,未匹配到商品 " + typeError + "\n";
                            }

                        }

                        MatchItem.MaterialErrorBean materialErrorBean =  matchItem.getMaterialError();
                        if(materialErrorBean != null) {
                            List<MatchItem.MaterialErrorBean.ErrorBean> materialNameErrors = materialErrorBean.getNameError();
                            if (materialNameErrors != null && !materialNameErrors.isEmpty()) {
                                String nameError = "";
                                for (MatchItem.MaterialErrorBean.ErrorBean e : materialNameErrors) {
                                    nameError += StringUtils.valueOf(e.getName());
                                }
                                errMsg += "名称错误,未匹配到物料 " + nameError + "\n";
                            }

                            List<MatchItem.MaterialErrorBean.ErrorBean> materialUnitErrors = materialErrorBean.getUnitError();
                            if (materialUnitErrors != null && !materialUnitErrors.isEmpty()) {
                                String nameError = "";
                                for (MatchItem.MaterialErrorBean.ErrorBean e : materialUnitErrors) {
                                    nameError += StringUtils.valueOf(e.getName());
                                }
                                errMsg += "单位错误,未匹配到物料 " + nameError + "\n";
                            }
                        }

                        if (!StringUtils.isEmpty((CharSequence) errMsg)) {
                            ToastUtils.showError(errMsg.contains("\n") ? errMsg.substring(0, errMsg.length() - 1) : errMsg);
                        }

                        //更新选择后的物料列表
                        materialDetailMap.putAll(nMateriaMap);
                        // materialDetailMap is refilled from nMateriaMap on the line above before
                        // the adapter receives the same materialDetails instance.
                        materialAdapter.setNewData(materialDetails);

                        //更新选择后的商品列表
                        goodInfoMap.putAll(nGoodMap);
                        // goodInfoMap is likewise refilled from nGoodMap, and goodsAdapter keeps
                        // the shared goodInfos instance.
                        goodsAdapter.setNewData(goodInfos);
                        // Tells the view the lists changed once both adapters hold their new data.
                        rootView.onDataChanged();
                    }
                });

    }


    /**
     * Turns the shown goods and materials into goods and material request rows with quantities,
     * batches and price distribution units, then creates a new dispatch or submits one against an
     * apply form, depending on aid.
     */
    public void submitOutbound(String number, String reason, String demo, String outw, String inw, String aid, List<GoodInfoEntity> goods, List<MateriaDetail> materials, String outwName, String inwName) {
        // The first check only looks for lines at all; a second check after building the rows
        // rejects a submission in which every quantity is zero.
        if (goods.isEmpty() && materials.isEmpty()) {
            ToastUtils.showInfo("请先选择商品/物料再进行出货！");
            return;
        }

        List<OutRequestGoodEntity> gl = new ArrayList<>();
        for (GoodInfoEntity g : goods) {
            String outNum = g.getOutCount();
            OutRequestGoodEntity requestGood = new OutRequestGoodEntity();
            requestGood.id = g.getId();
            // Batch id "0" marks a row that is not tied to a batch.
            requestGood.batchId = "0";
            requestGood.num = outNum;
            // Type, name, barcode and unit are added only for apply-based dispatches; type "1"
            // stays "1" and every other value becomes "0".
            if (!StringUtils.isEmpty((CharSequence) aid)) {
                requestGood.type = StringUtils.valueOf(g.getType()).equals("1") ? "1" : "0";
                requestGood.gName = StringUtils.valueOf(g.getgName());
                requestGood.barCode = StringUtils.valueOf(g.getBarCode());
                requestGood.unit = StringUtils.valueOf(g.getUnit());
            }

            // When a good has batch selections, each batch with a count above 0 becomes its own
            // row and the plain row is not added; if every count is 0, the good adds no row at
            // all.
            List<BatchInfoEntity> batchInfoEntities = batchInfoMap.get(g.getId());
            if (batchInfoEntities != null && !batchInfoEntities.isEmpty()) {
                for (BatchInfoEntity bi : batchInfoEntities) {
                    String bn = bi.getCount();
                    if (NumberUtils.toDouble(bn, 0) > 0) {
                        OutRequestGoodEntity requestGood1 = new OutRequestGoodEntity();
                        // Batch rows use gid, while the plain row uses id, which after matching
                        // holds the export id.
                        requestGood1.id = g.getGid();
                        requestGood1.num = NumberUtils.format(bn);
                        requestGood1.batchId = StringUtils.valueOf(bi.getBatchId());

                        if (!StringUtils.isEmpty((CharSequence) aid)) {
                            requestGood1.type = StringUtils.valueOf(g.getType()).equals("1") ? "1" : "0";
                            requestGood1.gName = StringUtils.valueOf(g.getgName());
                            requestGood1.barCode = StringUtils.valueOf(g.getBarCode());
                            requestGood1.unit = StringUtils.valueOf(g.getUnit());
                        }
                        gl.add(requestGood1);
                    }
                }
            } else {
                // Without batches, the plain row is added only for an out count above 0; a count
                // that cannot be parsed counts as 0.
                if (NumberUtils.toDouble(outNum, 0) > 0) {
                    gl.add(requestGood);
                }
            }
        }

        List<OutRequestGoodEntity> ml = new ArrayList<>();
        for (MateriaDetail m : materials) {
            OutRequestGoodEntity requestMateria = new OutRequestGoodEntity();
            requestMateria.mid = m.getId();

            // Material rows always carry type "0".
            requestMateria.type = "0";
            UnitBean unitBean = m.getSelectUnitBean();
            if (unitBean == null) {
                unitBean = m.getMinUnitBean();
            }
            // The unit sent is the selected unit's muId, or the minimum unit's muId, or an empty
            // string when the material has neither.
            if (unitBean != null) {
                requestMateria.unit = StringUtils.valueOf(unitBean.getMuId());
            } else {
                requestMateria.unit = "";
            }

            // Without a selected unit the minimum unit above stands in, as in the auto fill.
            UnitBean selectUnitBean = unitBean != null ? unitBean : new UnitBean();
            requestMateria.selectUnitName = StringUtils.valueOf(selectUnitBean.getName());

            // The quantity sent is the edited total times the unit's value. Example: "3" with a
            // unit value of "12" gives 36 before formatting.
            double nums = NumberUtils.toDouble(m.getEditTotalNum(), 0);
            String temp = selectUnitBean.getValue();
            double unitVal = NumberUtils.toDouble(temp, 1d);
            // Values below 1, or values that cannot be parsed (which default to 1), count as 1, so
            // "3" with a value of "0.5" sends 3.
            if (unitVal < 1d) {
                unitVal = 1d;
            }
            double purNum = nums * unitVal;
            requestMateria.num = NumberUtils.format(purNum);
            requestMateria.batchId = "0";
            requestMateria.distributionPrice = NumberUtils.format(m.getDistributionPrice());
            PriceDistribution selectedPriceDistribution = m.getSelectedPriceDistribution();
            // With the "0" (custom) or "-1" (equal to purchase price) choice selected, the
            // distribution unit is the selected unit's muId; otherwise it is the distribution's
            // unit id, or that muId when nothing is selected.
            if (selectedPriceDistribution != null && ("0".equals(StringUtils.valueOf(selectedPriceDistribution.getDistributionId())) || "-1".equals(StringUtils.valueOf(selectedPriceDistribution.getDistributionId())))) {
                requestMateria.distributionUnit = StringUtils.valueOf(selectUnitBean.getMuId());
            } else {
                requestMateria.distributionUnit = StringUtils.valueOf(selectedPriceDistribution == null ? selectUnitBean.getMuId() : selectedPriceDistribution.getUnitId());
            }
            requestMateria.isPurchase = StringUtils.valueOf(m.getIsPurchase());
            // Batch rows replace the plain row. Each batch's selected value is multiplied by the
            // same unit value, for example 2 × 12 = 24; batches at 0 are skipped.
            List<MateriaBatch> batchList = materialBatches.get(m.getId());
            if (batchList != null && !batchList.isEmpty()) {
                for (MateriaBatch b : batchList) {
                    double selectValues = b.getSelectValues();
                    if (NumberUtils.toDouble(selectValues, 0d) > 0) {
                        OutRequestGoodEntity requestMateria1 = new OutRequestGoodEntity();
                        requestMateria1.mid = requestMateria.mid;
                        requestMateria1.type = "0";
                        requestMateria1.batchId = StringUtils.valueOf(b.getBatchId());
                        requestMateria1.barCode = StringUtils.valueOf(b.getBarCode());
                        requestMateria1.num = NumberUtils.format(selectValues * unitVal);
                        requestMateria1.selectUnitName = requestMateria.selectUnitName;
                        requestMateria1.distributionPrice = NumberUtils.format(m.getDistributionPrice());
                        // Batch rows take the distribution's unit id whenever a distribution is
                        // selected, including "0" and "-1".
                        requestMateria1.distributionUnit = StringUtils.valueOf(selectedPriceDistribution == null ? selectUnitBean.getMuId() : selectedPriceDistribution.getUnitId());
                        requestMateria1.isPurchase = StringUtils.valueOf(m.getIsPurchase());
                        ml.add(requestMateria1);
                    }
                }
            } else {
                // The plain row is added only for a positive quantity.
                if (purNum > 0) {
                    ml.add(requestMateria);
                }
            }
        }

        Map<String, String> params = new HashMap<>();
        // A new dispatch sends the receipt number, and an apply-based one sends applyId instead.
        if (StringUtils.isEmpty((CharSequence) aid)) { //调拨单
            params.put("receiptNumber", StringUtils.valueOf(number));
        } else {
            params.put("applyId", StringUtils.valueOf(aid));
        }
        params.put("cause", StringUtils.valueOf(reason));
        params.put("remark", StringUtils.valueOf(demo));
        params.put("outWarehouse", StringUtils.valueOf(outw));
        params.put("intoWarehouse", StringUtils.valueOf(inw));
        // createUid comes from the stored user info, or an empty string when none is stored.
        UserInfo info = ShopDataManager.getInstance().getUserInfo();
        params.put("createUid", StringUtils.valueOf(info == null ? "" : info.getUserId()));
        String goodsDetail = GsonUtils.toJson(gl);
        String materialDetail = GsonUtils.toJson(ml);
        // Rows were dropped for zero quantities, so both lists can be empty even though lines
        // exist; nothing is sent then.
        if (gl.isEmpty() && ml.isEmpty()) {
            ToastUtils.showInfo("请先填写出货商品/物料的数量再进行提交！");
            return;
        }
        params.put("goodsDetail", goodsDetail);
        params.put("materialDetail", materialDetail);

        if (StringUtils.isEmpty((CharSequence) aid)) { //新建调拨单
            model.createDispatch(params)
                    .compose(RxUtils.bindLoading(rootView))
                    .subscribe(new ErrorSubscriber(errorHandler) {
                        @Override
                        public void toNext(Object o) {
                            openOperateResult((QuickResponse) o);
                        }

                        public void openOperateResult(QuickResponse response) {
                            // The result screen receives the receipt number, the returned dispatch
                            // id, the warehouse names, the handler's name, the reason and the
                            // remark; this view is closed after launching it.
                            Intent intent = new Intent(rootView.getContext(), OperateResultActivity.class);
                            intent.putExtra("id", StringUtils.valueOf(number)); //单号
                            intent.putExtra("rid", StringUtils.valueOf(response.getDispatchId())); //调拨单号
                            intent.putExtra("inw", StringUtils.valueOf(inwName)); //转入仓库
                            intent.putExtra("outw", StringUtils.valueOf(outwName)); //转出仓库
                            intent.putExtra("person", StringUtils.valueOf(info == null ? "" : info.getUserName())); //经手人
                            intent.putExtra("reason", StringUtils.valueOf(reason)); //出货原因
                            intent.putExtra("remark", StringUtils.valueOf(demo)); //备注

                            rootView.launchActivity(intent);
                            rootView.killMyself();
                        }
                    });
        } else {
            model.submitApplyDispatch(params)
                    .compose(RxUtils.bindLoading(rootView))
                    .subscribe(new ErrorSubscriber(errorHandler) {
                        @Override
                        public void toNext(Object o) {
                            onSubmitSuccess((QuickResponse) o);
                        }

                        public void onSubmitSuccess(QuickResponse response) {
                            // Posts empty payloads under the "APPLY_DETAIL" and "AUDIT_LIST" tags
                            // to the default EventBus, then closes the view.
                            EventBus.getDefault().post("", "APPLY_DETAIL");
                            EventBus.getDefault().post("", "AUDIT_LIST");
                            rootView.killMyself();
                        }
                    });
        }


    }

    /**
     * Loads the distribution configs with empty params and rebuilds distributionOptions around
     * them.
     */
    public void loadDistributionOptions() {
        HashMap<String, String> params = new HashMap<>();
        model.getDistributionConfigs(params)
                .compose(RxUtils.bindSchedulers(rootView))
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // Runs when the request ends; if the list is still null or empty, for
                        // example after a failure or an empty response, it gets just the "-1" and
                        // "0" entries.
                        if (distributionOptions == null || distributionOptions.isEmpty()) {
                            if(distributionOptions == null) {
                                distributionOptions = new ArrayList<>();
                            }
                            BaseKeyValue kv = new BaseKeyValue();
                            kv.setKey("-1");
                            kv.setValue("等于进价");
                            distributionOptions.add(kv);

                            kv = new BaseKeyValue();
                            kv.setKey("0");
                            kv.setValue("自定义价格");
                            distributionOptions.add(kv);
                        }
                    }
                })
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object o) {
                        applyDistributionConfigs((List<DistributionConfig>) o);
                    }

                    public void applyDistributionConfigs(List<DistributionConfig> distributionConfigs) {
                        if (distributionConfigs != null && !distributionConfigs.isEmpty()) {
                            // A non-empty response replaces the list: "-1" first, then each
                            // config's id and name in response order, then "0" last.
                            distributionOptions.clear();
                            BaseKeyValue kv = new BaseKeyValue();
                            kv.setKey("-1");
                            kv.setValue("等于进价");
                            distributionOptions.add(kv);
                            for (DistributionConfig c : distributionConfigs) {
                                BaseKeyValue l = new BaseKeyValue();
                                l.setKey(StringUtils.valueOf(c.getId()));
                                l.setValue(StringUtils.valueOf(c.getName()));
                                distributionOptions.add(l);
                            }

                            kv = new BaseKeyValue();
                            kv.setKey("0");
                            kv.setValue("自定义价格");
                            distributionOptions.add(kv);
                        }
                    }
                });
    }

    /**
     * Loads price distribution choices for the comma-joined material export ids and attaches them
     * to matching materials, with custom price selected by default.
     */
    public void loadPriceDistributions(String mids) {
        Map<String, String> params = new HashMap<>(1);
        params.put("mids", mids);
        model.getPriceDistributions(params)
                .compose(RxUtils.bindLoading(rootView))
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // Runs when the request ends; every material still without a choice list
                        // gets one holding only "-1" and "0", with "0" selected.
                        if (materialDetailMap != null) {
                            for (MateriaDetail detail : materialDetailMap.values()) {
                                List<PriceDistribution> temp = detail.getDistributionPriceList();
                                if (temp == null || temp.isEmpty()) {
                                    if (temp == null) {
                                        temp = new ArrayList<>();
                                    }
                                    PriceDistribution pd = new PriceDistribution();
                                    pd.setDistributionId("-1");
                                    pd.setDistributionName("等于进价");
                                    temp.add(0, pd);

                                    pd = new PriceDistribution();
                                    pd.setDistributionId("0");
                                    pd.setDistributionName("自定义价格");
                                    temp.add(1, pd);
                                    detail.setDistributionPriceList(temp);
                                    // pd refers to the "0" (custom price) entry at this point, so
                                    // that entry becomes the selection.
                                    detail.setSelectedPriceDistribution(pd);
                                }
                            }
                        }
                    }
                })
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object o) {
                        applyPriceDistributionConfigs((List<PriceDistributionConfig>) o);
                    }

                    public void applyPriceDistributionConfigs(List<PriceDistributionConfig> priceDistributionConfigs) {
                        if (priceDistributionConfigs != null && !priceDistributionConfigs.isEmpty()) {
                            for (PriceDistributionConfig p : priceDistributionConfigs) {
                                // A config's id is compared with each material's getId, which is
                                // the export id once a match has run.
                                String mid = StringUtils.valueOf(p.getId());
                                List<PriceDistribution> priceDistributions = p.getRela();
                                if (priceDistributions == null) {
                                    priceDistributions = new ArrayList<>();
                                }

                                PriceDistribution pd = new PriceDistribution();
                                pd.setDistributionId("-1");
                                pd.setDistributionName("等于进价");
                                // "-1" and "0" are inserted at indices 0 and 1 ahead of the
                                // server's entries; a null list becomes a list of just these two.
                                priceDistributions.add(0, pd);

                                pd = new PriceDistribution();
                                pd.setDistributionId("0");
                                pd.setDistributionName("自定义价格");
                                priceDistributions.add(1, pd);

                                if (materialDetailMap != null) {
                                    for (MateriaDetail m : materialDetailMap.values()) {
                                        if (StringUtils.valueOf(m.getId()).equals(mid)) {
                                            m.setDistributionPriceList(priceDistributions);
                                            // Every material with this id gets the same list
                                            // instance, with "0" selected, which makes
                                            // submitOutbound send the selected unit's muId as
                                            // distribution unit.
                                            m.setSelectedPriceDistribution(pd);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }
}
