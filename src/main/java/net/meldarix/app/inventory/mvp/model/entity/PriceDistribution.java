/*
 * One price rule line: a distribution id and name, a value, and the unit id it applies to. It is
 * Serializable so it can travel whole. The id and name can be rewritten, but the value and unit id
 * are only read.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.io.Serializable;

public class PriceDistribution implements Serializable {
    private String distributionId;
    private String distributionName;
    /**
     * Kept as text, so callers parse it and must handle null or malformed input.
     */
    private String value;
    private String unitId;

    public String getDistributionId() {
        return distributionId;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }

    public String getDistributionName() {
        return distributionName;
    }

    public void setDistributionName(String distributionName) {
        this.distributionName = distributionName;
    }

    public String getValue() {
        return value;
    }

    public String getUnitId() {
        return unitId;
    }
}
