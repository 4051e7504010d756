/*
 * Holds a numeric current version and an update flag; current starts at 0 and update at false
 * until they are set.
 */
package kz.prividex.mobile.model.entities;

public class VersionInfo {
    private int current;
    private boolean update;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
