/*
 * Adds no requests of its own; it only hands the repository manager to BaseModel to meet its
 * contract, and it does not override onDestroy.
 */
package net.meldarix.app.inventory.mvp.model;

import net.meldarix.app.inventory.mvp.contract.GoodsBatchListForUseContract;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class GoodsBatchListForUseModel extends BaseModel implements GoodsBatchListForUseContract.GoodsBatchListForUseModel {


    public GoodsBatchListForUseModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

}
