/*
 * On each get() call, takes a MainModel from the Provider, passes it through
 * MainModule.provideModel and returns whatever that call yields as MainContract.MainModel.
 */
package net.meldarix.app.inventory.di;

import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.MainContract;
import net.meldarix.app.inventory.mvp.model.MainModel;

public final class ProvideMainModelFactory implements dagger.internal.Factory {
   private final MainModule module;
   private final Provider<MainModel> provider;

   public ProvideMainModelFactory(MainModule module, Provider<MainModel> provider) {
      this.module = module;
      this.provider = provider;
   }

   public MainContract.MainModel provideMainModel() {
      // The Provider is asked before the module method runs; a null result from provideModel
      // throws NullPointerException with this message.
      return dagger.internal.Preconditions.checkNotNull(this.module.provideModel(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ProvideMainModelFactory create(MainModule module, Provider<MainModel> provider) {
      return new ProvideMainModelFactory(module, provider);
   }

   @Override
   public Object get() {
      return this.provideMainModel();
   }
}
