/*
 * Read-only holder of eleven string figures grouped under the kind, s and w prefixes, with
 * suffixes such as Common, G and Kg. The fields have no initializers and the class has only
 * getters, so no method here assigns them and any field that is never set stays null.
 */
package net.meldarix.app.inventory.entity;

public class HomeDataEntity {
    private String kindBom;
    private String kindCommon;
    private String kindMaterial;
    private String kindWeightG;
    private String kindWeightKg;
    private String sCommon;
    private String sG;
    private String sKg;
    private String wCommon;
    private String wG;
    private String wKg;

    public String getKindBom() {
        return kindBom;
    }

    public String getKindCommon() {
        return kindCommon;
    }

    public String getKindMaterial() {
        return kindMaterial;
    }

    public String getKindWeightG() {
        return kindWeightG;
    }

    public String getKindWeightKg() {
        return kindWeightKg;
    }

    /**
     * Getter names keep the field's lowercase prefix right after "get", as in getsCommon and
     * getwKg.
     */
    public String getsCommon() {
        return sCommon;
    }

    public String getsG() {
        return sG;
    }

    public String getsKg() {
        return sKg;
    }

    public String getwCommon() {
        return wCommon;
    }

    public String getwG() {
        return wG;
    }

    public String getwKg() {
        return wKg;
    }
}
