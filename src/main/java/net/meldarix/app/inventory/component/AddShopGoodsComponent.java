package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.AddShopGoodsActivity;

/**
 * Component of the goods picking screen (AddShopGoodsActivity).
 */
public interface AddShopGoodsComponent {
    /**
     * Injects dependencies into the given add goods activity instance.
     */
    void inject(AddShopGoodsActivity activity);
}
