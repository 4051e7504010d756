package kz.prividex.mobile.model.entities;

/**
 * A filter tag of the actions list. selected marks the tags the list is filtered by.
 */
public class ActionTag {
    private String id;
    private String tag;
    private boolean selected;

    public ActionTag() {
    }

    public String getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSelected() {
        return selected;
    }
}
