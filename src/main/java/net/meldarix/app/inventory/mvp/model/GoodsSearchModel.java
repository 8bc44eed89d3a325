/*
 * Adds no requests of its own; it only passes the repository manager to BaseModel so that the
 * search contract's model type is met.
 */
package net.meldarix.app.inventory.mvp.model;

import net.meldarix.app.inventory.mvp.contract.GoodsSearchContract;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class GoodsSearchModel extends BaseModel implements GoodsSearchContract.Model {


    public GoodsSearchModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

}
