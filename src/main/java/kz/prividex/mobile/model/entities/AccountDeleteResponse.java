/*
 * Wraps one boxed Boolean that has no setter, so getAccept returns null unless the field is filled
 * by reflection.
 */
package kz.prividex.mobile.model.entities;

public class AccountDeleteResponse {

    private Boolean accept;

    public Boolean getAccept() {
        return accept;
    }
}
