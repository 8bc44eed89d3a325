/*
 * Wraps a batch info list that starts as an empty ArrayList, so getList returns non-null unless
 * setList(null) is called.
 */
package net.meldarix.app.inventory.entity;

import java.util.ArrayList;
import java.util.List;

public class BatchInfoResponse {

    private List<BatchInfoEntity> list = new ArrayList<>();

    public List<BatchInfoEntity> getList() {
        return list;
    }

    public void setList(List<BatchInfoEntity> list) {
        this.list = list;
    }
}
