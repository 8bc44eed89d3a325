/*
 * Implements DepartmentOperationListContract.Model only by giving the RepositoryManager to
 * BaseModel; there are no requests and no fields here.
 */
package net.meldarix.app.inventory.mvp.model;

import net.meldarix.app.inventory.mvp.contract.DepartmentOperationListContract;
import net.shandian.arms.mvp.BaseModel;
import net.shandian.arms.integration.RepositoryManager;

public class DepartmentOperationListModel extends BaseModel implements DepartmentOperationListContract.Model {

    public DepartmentOperationListModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
