/*
 * Read-only id and title; id is 0 and title is null when never set.
 */
package kz.prividex.mobile.model.entities;

public class ReportReason {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
