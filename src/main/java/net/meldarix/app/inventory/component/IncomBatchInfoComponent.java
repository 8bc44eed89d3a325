/*
 * Declares one injection method, inject, that accepts an IncomBatchInfoActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.IncomBatchInfoActivity;

/**
 * Description : 入库批次信息
 */

public interface IncomBatchInfoComponent {
    void inject(IncomBatchInfoActivity activity);
}
