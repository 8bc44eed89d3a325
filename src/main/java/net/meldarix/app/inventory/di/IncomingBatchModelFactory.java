/*
 * get() calls provideBatchModel(), which first asks the provider for an IncomBatchInfoModel, then
 * hands it to IncomingBatchModule.provideModel and null-checks what comes back. The factory keeps
 * only the module and provider, so each call repeats both steps.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.IncomBatchInfoContract;
import net.meldarix.app.inventory.mvp.model.IncomBatchInfoModel;

/**
 * Exposes IncomBatchInfoModel as IncomBatchInfoContract.IncomBatchInfoModel. The module passes it through
 * unchanged.
 */
public final class IncomingBatchModelFactory implements Factory<IncomBatchInfoContract.IncomBatchInfoModel> {
    private final IncomingBatchModule module;
    private final Provider<IncomBatchInfoModel> provider;

    @Override public IncomBatchInfoContract.IncomBatchInfoModel get() {
        return provideBatchModel();
    }

    public IncomingBatchModelFactory(IncomingBatchModule module, Provider<IncomBatchInfoModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    public IncomBatchInfoContract.IncomBatchInfoModel provideBatchModel() {
        // Provider first, module second: a null from the provider flows through provideModel
        // unchanged and is caught by the check below rather than by the module.
        IncomBatchInfoContract.IncomBatchInfoModel result = module.provideModel(provider.get());
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static IncomingBatchModelFactory create(IncomingBatchModule module, Provider<IncomBatchInfoModel> provider) {
        return new IncomingBatchModelFactory(module, provider);
    }
}
