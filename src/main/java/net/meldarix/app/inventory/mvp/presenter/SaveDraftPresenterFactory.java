package net.meldarix.app.inventory.mvp.presenter;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.SaveDraftContract.SaveDraftModel;
import net.meldarix.app.inventory.mvp.contract.SaveDraftContract.SaveDraftView;

/**
 * <p>
 * 此类为 {@link SaveDraftPresenter} 简历工厂类
 * 在 Dagger 注解的帮助下, 您无需关心调用 {@link SaveDraftPresenter} 的构造函数时, 需要为其传入的对象从何而来
 * 每次调用 {@link #get()} 都会创建新的 {@link SaveDraftPresenter} 实例
 *
 */

public final class SaveDraftPresenterFactory implements Factory<SaveDraftPresenter> {
  private final Provider<SaveDraftModel> model;
  private final Provider<SaveDraftView> view;

  public SaveDraftPresenterFactory(Provider<SaveDraftModel> model, Provider<SaveDraftView> view) {
    this.model = model;
    this.view = view;
  }

  /**
   * The presenter needs only the model and view, so no injector call follows. It is fully set up
   * when the constructor returns.
   */
  @Override
  public SaveDraftPresenter get() {
    return new SaveDraftPresenter(model.get(), view.get());
  }

  /**
   * This is a static alternative to the constructor.
   */
  public static SaveDraftPresenterFactory create(Provider<SaveDraftModel> model, Provider<SaveDraftView> view) {
    return new SaveDraftPresenterFactory(model, view);
  }
}
