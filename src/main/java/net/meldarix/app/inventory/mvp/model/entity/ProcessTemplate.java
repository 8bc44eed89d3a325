/*
 * Template content: for each BOM, the target to make and the materials it needs, each given as an
 * id, a quantity and a unit id. Target and materials use the same MaterialsBean type, so both
 * sides carry exactly those three strings.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

public class ProcessTemplate {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String bomId;
        private MaterialsBean target;
        private List<MaterialsBean> materials;

        public String getBomId() {
            return bomId;
        }

        public MaterialsBean getTarget() {
            return target;
        }

        public List<MaterialsBean> getMaterials() {
            return materials;
        }

        /**
         * num is kept as text, so scaling a template means parsing it, and a null or malformed
         * value must be handled by the caller.
         */
        public static class MaterialsBean {
            private String id;
            private String num;
            private String unitId;

            public String getId() {
                return id;
            }

            public String getNum() {
                return num;
            }

            public String getUnitId() {
                return unitId;
            }
        }
    }
}
