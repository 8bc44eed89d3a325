/*
 * Has no requests of its own. It only satisfies SaveDraftContract and passes the repository
 * manager and the destroy call to BaseModel.
 */
package net.meldarix.app.inventory.mvp.model;

import net.meldarix.app.inventory.mvp.contract.SaveDraftContract;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class SaveDraftModel extends BaseModel implements SaveDraftContract.SaveDraftModel {
    public SaveDraftModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
