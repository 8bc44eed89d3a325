/*
 * Describes one bill of materials: its number, creator, remark and three flags held as strings,
 * and one DetailBean per consumed material. Each DetailBean carries its consumption, net-material
 * and yield figures, the units it can be measured in and the warehouses named for it. The only
 * setter, setSelectedUnit, keeps the user's unit choice next to the data.
 */
package net.meldarix.app.inventory.entity;

import java.util.List;

public class BomDetailEntity {
    private String bomNum;
    private String createName;
    private String remark;
    /**
     * The three flags stay raw strings; callers compare them themselves.
     */
    private String isPublic;
    private String isOversold;
    private String isAuto;
    private List<DetailBean> detail;

    public String getBomNum() {
        return bomNum;
    }

    public String getCreateName() {
        return createName;
    }

    public String getRemark() {
        return remark;
    }

    public String getIsPublic() {
        return isPublic;
    }

    public String getIsOversold() {
        return isOversold;
    }

    public String getIsAuto() {
        return isAuto;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean {
        private String mName;
        private String consumeNum;
        private String netMaterial;
        private String yield;
        /**
         * unitData is the full list of units; selectedUnit is kept separately.
         */
        private List<UnitBean> unitData;
        /**
         * selectedUnit is not derived from unitData: it stays null until setSelectedUnit is
         * called, and nothing checks that it is one of the list's entries.
         */
        private UnitBean selectedUnit;
        private List<WarehouseNameBean> warehouseName;

        public String getMName() {
            return mName;
        }

        public String getConsumeNum() {
            return consumeNum;
        }

        public String getNetMaterial() {
            return netMaterial;
        }

        public String getYield() {
            return yield;
        }

        public List<UnitBean> getUnitData() {
            return unitData;
        }

        public UnitBean getSelectedUnit() {
            return selectedUnit;
        }

        public void setSelectedUnit(UnitBean selectedUnit) {
            this.selectedUnit = selectedUnit;
        }

        public List<WarehouseNameBean> getWarehouseName() {
            return warehouseName;
        }

        /**
         * WarehouseNameBean carries only a name, with no id.
         */
        public static class WarehouseNameBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
