/*
 * Mutable holder for a product id, a rate, review photos, a map of OkHttp RequestBody parts and
 * two string lists. photos and both lists start as empty ArrayLists, while fields, idProduct and
 * rate start null. Each getter returns the stored object itself, so callers change this object's
 * state through the returned collections.
 */
package kz.prividex.mobile.model.entities.reviews.create;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kz.prividex.mobile.model.entities.ReviewPhoto;

import okhttp3.RequestBody;

public class CreateReviewRequest {

    private Long idProduct;
    private Integer rate;
    /**
     * Has no setter; callers add photos through the list that getPhotos returns, which is this
     * same list.
     */
    private List<ReviewPhoto> photos = new ArrayList<>();
    /**
     * Null until setFields is called, and the map is stored as given rather than copied.
     */
    private Map<String, RequestBody> fields;

    /**
     * The setters replace these lists outright, so the initial empty lists are dropped, and
     * passing null makes the getters return null.
     */
    private List<String> paramsName = new ArrayList<>();
    private List<String> paramsValue = new ArrayList<>();

    public CreateReviewRequest() {
    }

    public Map<String, RequestBody> getFields() {
        return fields;
    }

    public Long getIdProduct() {
        return idProduct;
    }

    public List<String> getParamsName() {
        return paramsName;
    }

    public List<String> getParamsValue() {
        return paramsValue;
    }

    public List<ReviewPhoto> getPhotos() {
        return photos;
    }

    public Integer getRate() {
        return rate;
    }

    public void setFields(Map<String, RequestBody> fields) {
        this.fields = fields;
    }

    public void setIdProduct(Long idProduct) {
        this.idProduct = idProduct;
    }

    public void setParamsName(List<String> paramsName) {
        this.paramsName = paramsName;
    }

    public void setParamsValue(List<String> paramsValue) {
        this.paramsValue = paramsValue;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

}
