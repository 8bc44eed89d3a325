/*
 * Declares one injection method, inject, that accepts a ProcessBomActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.ProcessBomActivity;

/**
 * Description : 生产物料ProcessBom
 */
public interface ProcessBomComponent {
    void inject(ProcessBomActivity activity);
}
