/*
 * Adds no requests of its own; it only passes the repository manager to BaseModel and forwards
 * onDestroy to the superclass.
 */
package net.meldarix.app.inventory.mvp.model;

import net.meldarix.app.inventory.mvp.contract.DraftDetailContract;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class DraftDetailModel extends BaseModel implements DraftDetailContract.DraftDetailModel {


    public DraftDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
