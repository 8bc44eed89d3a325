/*
 * Supplies WarehouseDetailPresenter instances for Dagger. Each get() reads the GoodsListContract
 * model and view to call the constructor, then reads five more providers. Their values go through
 * WarehouseDetailMemberInjector into the error handler, the material and goods adapters, and the
 * two list fields. The factory keeps no presenter of its own, so a new one is built per call, and
 * sharing of adapters and lists depends on the providers' scopes.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.contract.GoodsListContract;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterielAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseGoodsAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * A provider of {@link WarehouseDetailPresenter}
 */
public final class WarehouseDetailPresenterFactory implements Factory<WarehouseDetailPresenter> {
  private final Provider<GoodsListContract.GoodsListModel> modelProvider;
  /**
   * Supplies the view type, despite the repository name.
   */
  private final Provider<GoodsListContract.GoodsListView> repositoryProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  /**
   * Feeds materialAdapter, while detailAdapterProvider feeds goodsAdapter, so names here and in
   * the presenter differ.
   */
  private final Provider<MaterielAdapter> adapterProvider;
  private final Provider<List<MateriaDetail>> materialDetailsProvider;
  private final Provider<WarehouseGoodsAdapter> detailAdapterProvider;
  private final Provider<List<GoodInfoEntity>> goodInfosProvider;

  public WarehouseDetailPresenterFactory(
      Provider<GoodsListContract.GoodsListModel> modelProvider,
      Provider<GoodsListContract.GoodsListView> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<MaterielAdapter> adapterProvider,
      Provider<List<MateriaDetail>> materialDetailsProvider,
      Provider<WarehouseGoodsAdapter> detailAdapterProvider,
      Provider<List<GoodInfoEntity>> goodInfosProvider) {
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.adapterProvider = adapterProvider;
    this.materialDetailsProvider = materialDetailsProvider;
    this.detailAdapterProvider = detailAdapterProvider;
    this.goodInfosProvider = goodInfosProvider;
  }

  @Override
  public WarehouseDetailPresenter get() {
    WarehouseDetailPresenter presenter =
        new WarehouseDetailPresenter(modelProvider.get(), repositoryProvider.get());
    WarehouseDetailMemberInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
    // Each adapter is injected just before its list: the material adapter, then the materials,
    // then the goods adapter, then the goods. A throwing provider aborts get(), and the partly
    // filled presenter is dropped.
    WarehouseDetailMemberInjector.injectMaterialAdapter(presenter, adapterProvider.get());
    WarehouseDetailMemberInjector.injectMaterials(presenter, materialDetailsProvider.get());
    WarehouseDetailMemberInjector.injectGoodsAdapter(presenter, detailAdapterProvider.get());
    WarehouseDetailMemberInjector.injectGoodInfos(presenter, goodInfosProvider.get());
    return presenter;
  }

  /**
   * Wraps the constructor with the same parameter order and returns a new factory each time.
   */
  public static WarehouseDetailPresenterFactory create(
      Provider<GoodsListContract.GoodsListModel> modelProvider,
      Provider<GoodsListContract.GoodsListView> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<MaterielAdapter> adapterProvider,
      Provider<List<MateriaDetail>> materialDetailsProvider,
      Provider<WarehouseGoodsAdapter> detailAdapterProvider,
      Provider<List<GoodInfoEntity>> goodInfosProvider) {
    return new WarehouseDetailPresenterFactory(
        modelProvider,
        repositoryProvider,
        errorHandlerProvider,
        adapterProvider,
        materialDetailsProvider,
        detailAdapterProvider,
        goodInfosProvider);
  }
}
