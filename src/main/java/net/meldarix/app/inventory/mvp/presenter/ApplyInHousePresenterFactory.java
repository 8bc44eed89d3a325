/*
 * Produces ApplyInHousePresenter objects for Dagger from seven Providers. The template model and
 * view go to the constructor, and the other five values are pushed into fields through
 * ApplyInHouseMemberInjector. Every get() pulls from all seven providers, so whether adapters and
 * lists are shared between presenters is decided by the providers' scopes, not here. This factory
 * sets no injected field until after the constructor has returned.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.contract.ApplyTemplateContract;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodApplyAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialDetailAdapter2;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * A provider of {@link ApplyInHousePresenter}
 */
public final class ApplyInHousePresenterFactory implements Factory<ApplyInHousePresenter> {
  private final Provider<ApplyTemplateContract.ApplyTemplateModel> modelProvider;
  /**
   * Supplies the view half of ApplyTemplateContract, used as the presenter's second constructor
   * argument.
   */
  private final Provider<ApplyTemplateContract.ApplyTemplateView> repositoryProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  /**
   * Its adapter goes into the presenter's adapter field, while detailAdapterProvider fills
   * detailAdapter.
   */
  private final Provider<GoodApplyAdapter> adapterProvider;
  private final Provider<ArrayList<GoodInfoEntity>> goodInfosProvider;
  private final Provider<List<MateriaDetail>> materialDetailsProvider;
  private final Provider<MaterialDetailAdapter2> detailAdapterProvider;

  public ApplyInHousePresenterFactory(
      Provider<ApplyTemplateContract.ApplyTemplateModel> modelProvider,
      Provider<ApplyTemplateContract.ApplyTemplateView> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<GoodApplyAdapter> adapterProvider,
      Provider<ArrayList<GoodInfoEntity>> goodInfosProvider,
      Provider<List<MateriaDetail>> materialDetailsProvider,
      Provider<MaterialDetailAdapter2> detailAdapterProvider) {
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.adapterProvider = adapterProvider;
    this.goodInfosProvider = goodInfosProvider;
    this.materialDetailsProvider = materialDetailsProvider;
    this.detailAdapterProvider = detailAdapterProvider;
  }

  @Override
  public ApplyInHousePresenter get() {
    ApplyInHousePresenter presenter =
        new ApplyInHousePresenter(modelProvider.get(), repositoryProvider.get());
    ApplyInHouseMemberInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
    ApplyInHouseMemberInjector.injectAdapter(presenter, adapterProvider.get());
    // The goods list is injected before the materials list and the detail adapter. If any provider
    // throws, the partly filled presenter is dropped and the exception leaves get().
    ApplyInHouseMemberInjector.injectGoods(presenter, goodInfosProvider.get());
    ApplyInHouseMemberInjector.injectMaterialDetails(presenter, materialDetailsProvider.get());
    ApplyInHouseMemberInjector.injectDetailAdapter(presenter, detailAdapterProvider.get());
    return presenter;
  }

  /**
   * Forwards its arguments unchanged to the constructor, yielding a new factory on each call.
   */
  public static ApplyInHousePresenterFactory create(
      Provider<ApplyTemplateContract.ApplyTemplateModel> modelProvider,
      Provider<ApplyTemplateContract.ApplyTemplateView> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<GoodApplyAdapter> adapterProvider,
      Provider<ArrayList<GoodInfoEntity>> goodInfosProvider,
      Provider<List<MateriaDetail>> materialDetailsProvider,
      Provider<MaterialDetailAdapter2> detailAdapterProvider) {
    return new ApplyInHousePresenterFactory(
        modelProvider,
        repositoryProvider,
        errorHandlerProvider,
        adapterProvider,
        goodInfosProvider,
        materialDetailsProvider,
        detailAdapterProvider);
  }
}
