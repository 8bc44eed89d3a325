/*
 * Declares one injection method, inject, that accepts an IncomingGoodsActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.IncomingGoodsActivity;

/**
 * Description : 货物入库
 */

public interface IncomingGoodsComponent {
    void inject(IncomingGoodsActivity activity);
}
