package net.meldarix.app.inventory.mvp.model.entity;

/**
 * A label and its value for the key-value lists and pickers; checked marks the chosen or title row.
 */
public class BaseKeyValue {
    private String key;
    private String value;
    private boolean checked;

    public BaseKeyValue() {
    }

    public BaseKeyValue(String key, String value, boolean checked) {
        this.key = key;
        this.value = value;
        this.checked = checked;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
