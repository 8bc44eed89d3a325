/*
 * Holds one item of an inventory log: log id, code, template name, creation time and creator, plus
 * mid, aid and areaId.
 */
package net.meldarix.app.inventory.entity;

public class ItemsBean {
    private String logId;
    private String code;
    private String templateName;
    private String createTime;
    private String createUName;
    /**
     * mid and aid are read-only, while logId, templateName, createTime and createUName can also be
     * set in code.
     */
    private String mid;
    private String aid;
    /**
     * areaId can be written but has no getter here, so after being set it is read only through
     * reflection, for example when the object is serialized.
     */
    private String areaId;

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getCode() {
        return code;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUName() {
        return createUName;
    }

    public void setCreateUName(String createUName) {
        this.createUName = createUName;
    }

    public String getMid() {
        return mid;
    }

    public String getAid() {
        return aid;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
