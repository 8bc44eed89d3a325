/*
 * Returns MainModule.getView() on each get() call, typed as MainContract.MainView.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.MainContract;

public final class ProvideMainViewFactory implements dagger.internal.Factory {
   private final MainModule module;

   public ProvideMainViewFactory(MainModule module) {
      this.module = module;
   }

   public MainContract.MainView provideMainView() {
      // If getView returns null, this throws NullPointerException with the message rather than
      // passing null on.
      return dagger.internal.Preconditions.checkNotNull(this.module.getView(), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvideMainViewFactory create(MainModule module) {
      return new ProvideMainViewFactory(module);
   }

   @Override
   public Object get() {
      return this.provideMainView();
   }
}
