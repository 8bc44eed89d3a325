/*
 * Passes its RepositoryManager to BaseModel for DepartmentListContract.Model and adds no service
 * calls or state of its own.
 */
package net.meldarix.app.inventory.mvp.model;

import net.meldarix.app.inventory.mvp.contract.DepartmentListContract;
import net.shandian.arms.mvp.BaseModel;
import net.shandian.arms.integration.RepositoryManager;

public class DepartmentListModel extends BaseModel implements DepartmentListContract.Model {

    public DepartmentListModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
