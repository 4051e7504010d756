/*
 * Asks for the cart item with the given id to be marked selected or not; the id is fixed, while
 * isSelect and setSelect read and write selected.
 */
package kz.prividex.mobile.model.entities;

public class SelectCartItemRequest {
    private final long id;
    private boolean selected;

    public SelectCartItemRequest(long id, boolean selected) {
        this.id = id;
        this.selected = selected;
    }

    public long getId() {
        return id;
    }

    public boolean isSelect() {
        return this.selected;
    }

    public void setSelect(boolean selected) {
        this.selected = selected;
    }
}
