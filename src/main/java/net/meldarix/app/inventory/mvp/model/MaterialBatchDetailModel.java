/*
 * Model for the material batch detail screen; it declares no methods of its own and only passes
 * the repository manager up to BaseModel.
 */
package net.meldarix.app.inventory.mvp.model;

import net.meldarix.app.inventory.mvp.contract.MaterialBatchDetailContract;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class MaterialBatchDetailModel extends BaseModel implements MaterialBatchDetailContract.MaterialBatchDetailModel {

    public MaterialBatchDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
