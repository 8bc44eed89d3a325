/*
 * Fulfils DepartmentPickingContract.Model by passing the RepositoryManager up to BaseModel, with
 * no service calls or state added.
 */
package net.meldarix.app.inventory.mvp.model;

import net.meldarix.app.inventory.mvp.contract.DepartmentPickingContract;
import net.shandian.arms.mvp.BaseModel;
import net.shandian.arms.integration.RepositoryManager;

public class DepartmentPickingModel extends BaseModel implements DepartmentPickingContract.Model {

    public DepartmentPickingModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
