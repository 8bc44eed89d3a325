package net.meldarix.app.inventory.mvp.model.entity;

import com.contrarywind.interfaces.IPickerViewData;

/** A choice shown in the pickers: its name and the id sent for it. */
public class CommonType implements IPickerViewData {
    private String typeName;
    private String typeId;

    public CommonType(String typeName, String typeId) {
        this.typeName = typeName;
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeId() {
        return typeId;
    }

    @Override
    public String getPickerViewText() {
        return typeName;
    }
}
