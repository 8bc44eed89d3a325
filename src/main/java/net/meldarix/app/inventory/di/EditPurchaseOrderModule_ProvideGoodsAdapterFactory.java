/*
 * Builds a PurchaseEditAdapter for the component. get() asks the goods-list provider for a list,
 * passes it to EditPurchaseOrderModule.provideGoodsAdapter, and throws if the result is null. The
 * list is fetched anew on every get(), so each adapter receives whatever list that provider yields
 * at that moment.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseEditAdapter;

public final class EditPurchaseOrderModule_ProvideGoodsAdapterFactory implements Factory<PurchaseEditAdapter> {
  private final EditPurchaseOrderModule module;

  /**
   * Queried once per get(), immediately before the module method runs.
   */
  private final Provider<ArrayList<GoodInfoEntity>> goodsListProvider;

  public EditPurchaseOrderModule_ProvideGoodsAdapterFactory(EditPurchaseOrderModule module, Provider<ArrayList<GoodInfoEntity>> goodsListProvider) {
    this.module = module;
    this.goodsListProvider = goodsListProvider;
  }

  @Override
  public PurchaseEditAdapter get() {
    return provideGoodsAdapter();
  }

  /**
   * A null from the module raises NullPointerException with the message shown.
   */
  public PurchaseEditAdapter provideGoodsAdapter() {
    return Preconditions.checkNotNull(
        module.provideGoodsAdapter(goodsListProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditPurchaseOrderModule_ProvideGoodsAdapterFactory create(EditPurchaseOrderModule module, Provider<ArrayList<GoodInfoEntity>> goodsListProvider) {
    return new EditPurchaseOrderModule_ProvideGoodsAdapterFactory(module, goodsListProvider);
  }
}
