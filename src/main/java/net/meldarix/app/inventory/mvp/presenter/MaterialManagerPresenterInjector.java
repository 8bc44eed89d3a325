/*
 * Static helpers that write the picking list, error handler and PickingAdapter straight into a
 * MaterialManagerPresenter's fields, with no copy or null check. MaterialManagerPresenterFactory
 * calls all three right after constructing the presenter, and the fields must be visible to this
 * package.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;
import net.meldarix.app.inventory.entity.Picking;
import net.meldarix.app.inventory.mvp.ui.adapter.PickingAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class MaterialManagerPresenterInjector {
  public static void injectPickingList(MaterialManagerPresenter instance,
      List<Picking> pickingList) {
    instance.pickingList = pickingList;
  }

  public static void injectErrorHandler(MaterialManagerPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectPickingAdapter(MaterialManagerPresenter instance,
      PickingAdapter pickingAdapter) {
    instance.pickingAdapter = pickingAdapter;
  }
}
