/*
 * Adds no requests of its own; it passes the repository manager to BaseModel and forwards
 * onDestroy to the superclass, so BaseModel's teardown still runs.
 */
package net.meldarix.app.inventory.mvp.model;

import net.meldarix.app.inventory.mvp.contract.IncomBatchInfoContract;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class IncomBatchInfoModel extends BaseModel implements IncomBatchInfoContract.IncomBatchInfoModel {


    public IncomBatchInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
