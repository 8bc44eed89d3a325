/*
 * Holds a matching result as two GoodsBean lists, goods and material, together with two
 * MaterialErrorBean values. A MaterialErrorBean sorts ErrorBean entries by the field that failed:
 * name, unit, type or barcode. The nested types are static, so each can be built without a
 * MatchItem. Lists are stored by reference and stay null until set.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

public class MatchItem {

    private List<GoodsBean> goods;
    /**
     * Same element type as goods; which list a bean sits in is the only thing that sets the two
     * apart.
     */
    private List<GoodsBean> material;

    /**
     * materialError and goodsError share one type, and nothing in this class links either of them
     * to a particular list.
     */
    private MaterialErrorBean materialError;
    private MaterialErrorBean goodsError;

    public MaterialErrorBean getGoodsError() {
        return goodsError;
    }

    public void setGoodsError(MaterialErrorBean goodsError) {
        this.goodsError = goodsError;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public List<GoodsBean> getMaterial() {
        return material;
    }

    public void setMaterial(List<GoodsBean> material) {
        this.material = material;
    }

    public MaterialErrorBean getMaterialError() {
        return materialError;
    }

    public void setMaterialError(MaterialErrorBean materialError) {
        this.materialError = materialError;
    }

    /**
     * Leaves out materialError and goodsError, so a logged MatchItem shows no error details. Each
     * list prints its elements through GoodsBean.toString.
     */
    @Override
    public String toString() {
        return "MatchItem{" +
                "goods=" + goods +
                ", material=" + material +
                '}';
    }

    /**
     * Four separate lists of ErrorBean, one per kind of mismatch. Any of them may be null until
     * its setter runs, and nothing stops one entry from appearing in several lists.
     */
    public static class MaterialErrorBean {
        private List<ErrorBean> nameError;
        private List<ErrorBean> unitError;
        private List<ErrorBean> typeError;

        private List<ErrorBean> barCodeError;

        public List<ErrorBean> getNameError() {
            return nameError;
        }

        public void setNameError(List<ErrorBean> nameError) {
            this.nameError = nameError;
        }

        public List<ErrorBean> getUnitError() {
            return unitError;
        }

        public void setUnitError(List<ErrorBean> unitError) {
            this.unitError = unitError;
        }

        public List<ErrorBean> getTypeError() {
            return typeError;
        }

        public void setTypeError(List<ErrorBean> typeError) {
            this.typeError = typeError;
        }

        public List<ErrorBean> getBarCodeError() {
            return barCodeError;
        }

        public void setBarCodeError(List<ErrorBean> barCodeError) {
            this.barCodeError = barCodeError;
        }

        /**
         * One error entry with plain string fields. goodsId and id are independent fields, each
         * kept as given.
         */
        public static class ErrorBean {
            private String id;
            private String goodsId;
            private String itemName;
            private String name;
            private String type;
            private String unit;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Public fields with no accessors, so callers read and write them directly; num is a string
     * and is never parsed here.
     */
    public static class GoodsBean {
        public String importId;
        public String exportId;
        public String name;
        public String type;
        public String unit;
        public String num;

        /**
         * Wraps each value in single quotes, so a null field prints as 'null' and an empty one as
         * ''.
         */
        @Override
        public String toString() {
            return "GoodsBean{" +
                    "importId='" + importId + '\'' +
                    ", exportId='" + exportId + '\'' +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", unit='" + unit + '\'' +
                    ", num='" + num + '\'' +
                    '}';
        }
    }
}
