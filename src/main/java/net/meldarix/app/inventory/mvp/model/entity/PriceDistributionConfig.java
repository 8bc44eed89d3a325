/*
 * Groups PriceDistribution lines under one id; rela may be null or empty.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import java.util.List;

public class PriceDistributionConfig {
    private String id;
    private List<PriceDistribution> rela;

    public String getId() {
        return id;
    }

    public List<PriceDistribution> getRela() {
        return rela;
    }
}
