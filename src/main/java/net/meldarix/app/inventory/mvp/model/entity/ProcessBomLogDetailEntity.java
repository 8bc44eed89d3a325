/*
 * Detail of one processing log: who created it and when, and one row per processing step. Each row
 * carries a status and a reason, the target made and the materials consumed. Target and materials
 * share the same fields: a name, a quantity, a unit id, a list of unit options and a cost. The
 * target adds wName and aName. Quantities and costs are strings throughout.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

import net.meldarix.app.inventory.entity.UnitBean;

public class ProcessBomLogDetailEntity {
    private String createTime;
    private String createUName;
    private List<ListBean> list;

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUName() {
        return createUName;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Both are plain strings, and nothing here maps status onto a fixed set of values.
         */
        private String status;
        private String reason;
        private TargetBean target;
        private List<MaterialsBean> materials;

        public String getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }

        public TargetBean getTarget() {
            return target;
        }

        public List<MaterialsBean> getMaterials() {
            return materials;
        }

        public static class MaterialsBean {
            private String mName;
            private String num;
            private String unitId;
            /**
             * unitId names one unit while unit lists UnitBean options. Finding the matching option
             * is up to the reader, and none may match.
             */
            private List<UnitBean> unit;
            private String cost;

            public String getMName() {
                return mName;
            }

            public String getNum() {
                return num;
            }

            public String getUnitId() {
                return unitId;
            }

            public List<UnitBean> getUnit() {
                return unit;
            }

            public String getCost() {
                return cost;
            }
        }

        /**
         * Repeats MaterialsBean's fields and adds wName and aName. The two classes share no type,
         * so code that handles both must treat them separately.
         */
        public static class TargetBean {
            private String mName;
            private String num;
            private String unitId;
            private List<UnitBean> unit;
            private String cost;
            private String wName;
            private String aName;

            public String getMName() {
                return mName;
            }

            public String getNum() {
                return num;
            }

            public String getUnitId() {
                return unitId;
            }

            public List<UnitBean> getUnit() {
                return unit;
            }

            public String getCost() {
                return cost;
            }

            public String getWName() {
                return wName;
            }

            public String getAName() {
                return aName;
            }
        }
    }
}
