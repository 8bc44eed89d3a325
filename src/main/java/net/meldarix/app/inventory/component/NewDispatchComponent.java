/*
 * Declares one injection method, inject, that accepts a NewDispatchActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.NewDispatchActivity;

/**
 * Description : 新建调拨
 */

public interface NewDispatchComponent {
    void inject(NewDispatchActivity activity);
}
