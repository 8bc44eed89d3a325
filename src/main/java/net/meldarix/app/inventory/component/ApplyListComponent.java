/*
 * Declares one injection method, inject, that accepts an ApplyListActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.ApplyListActivity;

/**
 * Description : 申请列表
 */


public interface ApplyListComponent {
    void inject(ApplyListActivity activity);
}
