/*
 * Holds an id and a time, both strings with getters only; nothing in the class sets them.
 */
package net.meldarix.app.inventory.mvp.model.entity;

public class PickMaterialResponse {
    private String id;
    private String time;

    public String getId() {
        return id;
    }
    public String getTime(){
        return time;
    }
}
