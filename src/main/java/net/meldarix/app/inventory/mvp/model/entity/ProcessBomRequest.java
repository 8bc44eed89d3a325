/*
 * Carries a processing request made of a bomId, one target and a list of materials. The target and
 * each material are TargetBeans, whose public string fields hold ids, a quantity, and unit,
 * warehouse and area names.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

public class ProcessBomRequest {

    public String bomId;
    public TargetBean target;
    public List<TargetBean> materials;

    public static class TargetBean {
        public String id;
        public String num;
        public String aName;
        public String areaId;
        public String uName;
        public String unitId;
        public String wid;
        public String wName;
        public String mName;
    }
}
