/*
 * Provides the list of ApplyGoodsEntity.ListBean from ApplyDetailModule.provideGoodsList on every
 * get, keeping no instance between calls.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.model.entity.ApplyGoodsEntity;

public final class ApplyGoodsListFactory implements Factory<List<ApplyGoodsEntity.ListBean>> {
    private final ApplyDetailModule module;

    @Override
    public List<ApplyGoodsEntity.ListBean> get() {
        return provideApplyGoodsList();
    }

    public ApplyGoodsListFactory(ApplyDetailModule module) {
        this.module = module;
    }

    public List<ApplyGoodsEntity.ListBean> provideApplyGoodsList() {
        // A null list from the module makes checkNotNull throw a NullPointerException with this
        // message; an empty list is accepted.
        return Preconditions.checkNotNull(module.provideGoodsList(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplyGoodsListFactory create(ApplyDetailModule module) {
        return new ApplyGoodsListFactory(module);
    }
}
