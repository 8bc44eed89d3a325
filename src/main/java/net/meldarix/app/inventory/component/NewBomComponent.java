/*
 * Declares one injection method, inject, for a NewBomActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.NewBomActivity;

/**
 * Description : 商品定义
 */


public interface NewBomComponent {
    void inject(NewBomActivity activity);
}
