/*
 * Binds DepartmentBackLibraryContract.Model to BaseModel by passing the RepositoryManager up, and
 * defines no requests or state of its own.
 */
package net.meldarix.app.inventory.mvp.model;

import net.meldarix.app.inventory.mvp.contract.DepartmentBackLibraryContract;
import net.shandian.arms.mvp.BaseModel;
import net.shandian.arms.integration.RepositoryManager;

public class DepartmentBackLibraryModel extends BaseModel implements DepartmentBackLibraryContract.Model {

    public DepartmentBackLibraryModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
