/*
 * Mutable pair of a flag and an optional action id. actionId is boxed, so it stays null when never
 * set, while openExternal defaults to false.
 */
package kz.prividex.mobile.model.entities;

public class ParsedUrlActions {

    private boolean openExternal;
    private Integer actionId;

    public Integer getActionId() {
        return actionId;
    }

    public boolean isOpenExternal() {
        return openExternal;
    }

    public void setActionId(Integer actionId) {
        this.actionId = actionId;
    }

    public void setOpenExternal(boolean openExternal) {
        this.openExternal = openExternal;
    }
}
