/*
 * Static setters for InventoryScanAddActivity that each assign one field and do nothing more. None
 * of them reads another field, so they may run in any order, and a null argument is stored as
 * null.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import java.util.ArrayList;
import java.util.Map;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodsAddAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * Sets the scan-add screen's adapter, goods list, goods map, capture fragment, error handler and
 * RxPermissions field.
 */
public final class InventoryScanAddActivityInjector {
  public static void injectGoodAdapter(InventoryScanAddActivity instance,
      GoodsAddAdapter goodAdapter) {
    instance.goodAdapter = goodAdapter;
  }

  /**
   * The goods list and the goods map are separate arguments; nothing here keeps them consistent,
   * so a caller pairing them must fill both.
   */
  public static void injectGoodList(InventoryScanAddActivity instance,
      ArrayList<GoodInfoEntity> goodList) {
    instance.goodList = goodList;
  }

  /**
   * A String-keyed map of GoodInfoEntity values, stored by reference rather than copied.
   */
  public static void injectGoodMap(InventoryScanAddActivity instance,
      Map<String, GoodInfoEntity> goodMap) {
    instance.goodMap = goodMap;
  }

  /**
   * Takes a CaptureFragment from the lib_zxing package and stores it exactly as given.
   */
  public static void injectCaptureFragment(InventoryScanAddActivity instance,
      com.uuzuche.lib_zxing.activity.CaptureFragment captureFragment) {
    instance.captureFragment = captureFragment;
  }

  public static void injectErrorHandler(InventoryScanAddActivity instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectRxPermissions(InventoryScanAddActivity instance,
      com.tbruyelle.rxpermissions2.RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }
}
