package net.meldarix.app.inventory.entity;

/** An entry of the letter-indexed list: the shown name, its first letter and the item behind it. */
public class SortModel<T> {
    private String name;
    private String sortLetters;
    private T bean;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public T getBean() {
        return bean;
    }

    public void setBean(T bean) {
        this.bean = bean;
    }
}
