/*
 * Payload with an array of promotion list items, read by Gson from the JSON key "rows", plus an
 * array of tags.
 */
package kz.prividex.mobile.model.entities;

import com.google.gson.annotations.SerializedName;

public class ActionsResponse {

    @SerializedName("rows")
    private ActionListItem[] actions;
    private ActionTag[] tags;

    public ActionListItem[] getActions() {
        return actions;
    }

    public ActionTag[] getTags() {
        return tags;
    }
}
