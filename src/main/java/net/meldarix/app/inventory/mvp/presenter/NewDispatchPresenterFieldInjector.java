/*
 * Assigns the ten injectable fields of a NewDispatchPresenter, each through its own static method
 * holding a single assignment. Nothing is copied or checked, so null or shared maps and lists
 * reach the presenter as given. The methods can run in any order, because none reads another
 * field. Direct field access from this class needs those fields to be visible within the package.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodsOutAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MateriaDetailAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class NewDispatchPresenterFieldInjector {
  public static void setErrorHandler(NewDispatchPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setGoodsAdapter(NewDispatchPresenter instance,
      GoodsOutAdapter goodsAdapter) {
    instance.goodsAdapter = goodsAdapter;
  }

  /**
   * Takes an ArrayList rather than a List, so the supplying binding must produce that concrete
   * type.
   */
  public static void setGoodInfos(NewDispatchPresenter instance,
      ArrayList<GoodInfoEntity> goodInfos) {
    instance.goodInfos = goodInfos;
  }

  public static void setGoodInfoMap(NewDispatchPresenter instance,
      Map<String, GoodInfoEntity> goodInfoMap) {
    instance.goodInfoMap = goodInfoMap;
  }

  public static void setMaterialAdapter(NewDispatchPresenter instance,
      MateriaDetailAdapter materialAdapter) {
    instance.materialAdapter = materialAdapter;
  }

  public static void setMaterialDetails(NewDispatchPresenter instance,
      List<MateriaDetail> materialDetails) {
    instance.materialDetails = materialDetails;
  }

  public static void setMaterialDetailMap(NewDispatchPresenter instance,
      Map<String, MateriaDetail> materialDetailMap) {
    instance.materialDetailMap = materialDetailMap;
  }

  /**
   * Both this map and the one in setBatchInfoMap hold a list per String key. The presenter
   * receives the map reference itself, so any other holder of the same map sees the presenter's
   * changes.
   */
  public static void setMaterialBatches(NewDispatchPresenter instance,
      Map<String, List<MateriaBatch>> materialBatches) {
    instance.materialBatches = materialBatches;
  }

  public static void setBatchInfoMap(NewDispatchPresenter instance,
      Map<String, List<BatchInfoEntity>> batchInfoMap) {
    instance.batchInfoMap = batchInfoMap;
  }

  public static void setDistributionOptions(NewDispatchPresenter instance,
      List<BaseKeyValue> distributionOptions) {
    instance.distributionOptions = distributionOptions;
  }
}
