/*
 * Supplies the goods list for the incoming goods screen; provideGoodsList() asks
 * IncomingGoodsModule.newGoodsList(), which creates an empty ArrayList, and returns it as a List
 * after a null check.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.IncomingGoodsEntity;

public final class IncomingGoodsListFactory implements Factory<List<IncomingGoodsEntity.SuccessBean.ListBean>> {
    private final IncomingGoodsModule module;

    /**
     * Nothing is cached, so each get() returns a separate empty list; consumers sharing one list
     * must take it from a single call or a cache around this factory.
     */
    @Override public List<IncomingGoodsEntity.SuccessBean.ListBean> get() {
        return provideGoodsList();
    }

    public IncomingGoodsListFactory(IncomingGoodsModule module) {
        this.module = module;
    }

    public List<IncomingGoodsEntity.SuccessBean.ListBean> provideGoodsList() {
        List<IncomingGoodsEntity.SuccessBean.ListBean> result = module.newGoodsList();
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static IncomingGoodsListFactory create(IncomingGoodsModule module) {
        return new IncomingGoodsListFactory(module);
    }
}
