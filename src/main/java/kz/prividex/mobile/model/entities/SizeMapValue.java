/*
 * One entry of a size map: an id, the text rows shown for it and whether it is selected. Every
 * field is settable, so selection can be toggled locally.
 */
package kz.prividex.mobile.model.entities;

public class SizeMapValue {
    private Long id;
    private String[] rows;
    private boolean selected;

    public SizeMapValue() {
    }

    public Long getId() {
        return this.id;
    }

    public String[] getRows() {
        return this.rows;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRows(String[] rows) {
        this.rows = rows;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
