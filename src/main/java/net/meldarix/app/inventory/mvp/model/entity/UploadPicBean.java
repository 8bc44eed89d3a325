/*
 * Upload reply whose only field, picMiddle, is read through its getter.
 */
package net.meldarix.app.inventory.mvp.model.entity;

public class UploadPicBean {
    private String picMiddle;

    public String getPicMiddle() {
        return picMiddle;
    }
}
