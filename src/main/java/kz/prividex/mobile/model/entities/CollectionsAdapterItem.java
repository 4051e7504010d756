/*
 * Represents one list entry that is either a header string or a FavoriteCollection. Each
 * constructor sets only one of the two and leaves the other null, so the entry's kind shows in
 * which field is non-null until a setter changes it.
 */
package kz.prividex.mobile.model.entities;

public class CollectionsAdapterItem {
    private String header;
    private FavoriteCollection collection;

    public CollectionsAdapterItem(String header) {
        this.header = header;
    }

    public CollectionsAdapterItem(FavoriteCollection collection) {
        this.collection = collection;
    }

    public FavoriteCollection getCollection() {
        return collection;
    }

    public String getHeader() {
        return header;
    }

    public void setCollection(FavoriteCollection collection) {
        this.collection = collection;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
