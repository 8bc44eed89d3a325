/*
 * Supplies WareHouseFilterContract.WareHouseFilterModel by taking a WarehouseListModel from its
 * provider and passing it through WarehouseListModule.bindPresenter. Since bindPresenter returns
 * its argument, get hands back the provider's own instance.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.meldarix.app.inventory.mvp.contract.WareHouseFilterContract;
import net.meldarix.app.inventory.mvp.model.WarehouseListModel;

public final class WarehouseListPresenterFactory implements Factory<WareHouseFilterContract.WareHouseFilterModel> {
    private final WarehouseListModule module;
    /**
     * Queried once per get; whether the same model returns each time depends on this provider.
     */
    private final Provider<WarehouseListModel> provider;

    @Override
    public WareHouseFilterContract.WareHouseFilterModel get() {
        return providePresenter();
    }

    public WarehouseListPresenterFactory(WarehouseListModule module, Provider<WarehouseListModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    public WareHouseFilterContract.WareHouseFilterModel providePresenter() {
        // A null here can only come from the provider, because bindPresenter returns its argument;
        // checkNotNull then throws a NullPointerException with this message.
        return Preconditions.checkNotNull(module.bindPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WarehouseListPresenterFactory create(WarehouseListModule module, Provider<WarehouseListModel> provider) {
        return new WarehouseListPresenterFactory(module, provider);
    }
}
