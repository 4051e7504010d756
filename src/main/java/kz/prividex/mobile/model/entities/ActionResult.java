package kz.prividex.mobile.model.entities;

import java.io.Serializable;

/**
 * The result part of an action message; type names what the url leads to, e.g.
 * "gifts-produces-by-produce". Serializable, so ActionMessage can carry it with writeValue.
 */
public class ActionResult implements Serializable {
    private String type;
    private String url;

    public ActionResult() {
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
