/*
 * Declares one injection method, inject, that accepts an ApplyInHouseActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.ApplyInHouseActivity;

/**
 * Description : 申请入库
 */


public interface ApplyInHouseComponent {
    void inject(ApplyInHouseActivity activity);
}
