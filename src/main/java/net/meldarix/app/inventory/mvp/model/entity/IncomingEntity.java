/*
 * Holds the lines a submit refused, in two separate lists: one for goods and one for materials.
 * Each row gives the item's name and the reason. No code here assigns these fields, so they are
 * filled only by deserialization, and either list stays null when the reply leaves it out.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/** The result of a receipt submit: the goods and material lines the server refused. */
public class IncomingEntity implements Serializable {
    private List<GoodsErrorBean> goodsError;
    private List<MaterialErrorBean> materialError;

    public List<GoodsErrorBean> getGoodsError() {
        return goodsError;
    }

    public List<MaterialErrorBean> getMaterialError() {
        return materialError;
    }

    public static class MaterialErrorBean implements Serializable {
        private String name;
        private String reason;

        public String getName() {
            return name;
        }

        public String getReason() {
            return reason;
        }
    }

    /**
     * Goods rows also carry a bar code, which material rows lack. A caller listing both kinds must
     * handle the two shapes separately.
     */
    public static class GoodsErrorBean implements Serializable {
        private String itemName;
        private String barCode;
        private String reason;

        public String getItemName() {
            return itemName;
        }

        public String getBarCode() {
            return barCode;
        }

        public String getReason() {
            return reason;
        }
    }
}
