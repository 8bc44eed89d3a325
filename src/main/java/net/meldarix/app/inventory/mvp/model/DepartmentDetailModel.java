/*
 * Only forwards the RepositoryManager to BaseModel to satisfy DepartmentDetailContract.Model; no
 * service calls or fields are added.
 */
package net.meldarix.app.inventory.mvp.model;

import net.meldarix.app.inventory.mvp.contract.DepartmentDetailContract;
import net.shandian.arms.mvp.BaseModel;
import net.shandian.arms.integration.RepositoryManager;

public class DepartmentDetailModel extends BaseModel implements DepartmentDetailContract.Model {

    public DepartmentDetailModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
