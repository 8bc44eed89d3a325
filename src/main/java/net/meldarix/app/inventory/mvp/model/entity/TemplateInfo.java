/*
 * A template's id, name and creator name, with its body held as a ContentBean. All four fields are
 * read-only.
 */
package net.meldarix.app.inventory.mvp.model.entity;

public class TemplateInfo {
    private String id;
    private String name;
    private String createUName;
    private ContentBean content;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCreateUName() {
        return createUName;
    }

    public ContentBean getContent() {
        return content;
    }
}
