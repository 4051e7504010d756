/*
 * Read-only location record with a numeric id, a string location id and a title; parents is an
 * array of the same type, so locations can nest to any depth.
 */
package kz.prividex.mobile.model.entities;

public class UserLocation {
    private Integer id;
    private String idLocation;
    private UserLocation[] parents;
    private String title;

    public Integer getId() {
        return id;
    }

    public String getIdLocation() {
        return idLocation;
    }

    public UserLocation[] getParents() {
        return parents;
    }

    public String getTitle() {
        return title;
    }

}
