/*
 * Plain holder of a favorite product's id and name, exposed read-only through getters.
 */
package kz.prividex.mobile.model.entities;

public class FavoriteProduct {
    private Long idProduce;
    private String name;

    public Long getIdProduce() {
        return idProduce;
    }

    public String getName() {
        return name;
    }
}
