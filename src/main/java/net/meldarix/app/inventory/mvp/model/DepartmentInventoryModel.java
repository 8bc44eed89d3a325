/*
 * Satisfies DepartmentInventoryContract.Model by handing the RepositoryManager to BaseModel; it
 * declares no requests and keeps no state.
 */
package net.meldarix.app.inventory.mvp.model;

import net.meldarix.app.inventory.mvp.contract.DepartmentInventoryContract;
import net.shandian.arms.mvp.BaseModel;
import net.shandian.arms.integration.RepositoryManager;

public class DepartmentInventoryModel extends BaseModel implements DepartmentInventoryContract.Model {

    public DepartmentInventoryModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
