package kz.prividex.mobile.model.entities;

/**
 * A description block of a section, publisher or person.
 */
public class Descript {
    private String name;

    public Descript() {
    }

    public String getName() {
        return name;
    }
}
