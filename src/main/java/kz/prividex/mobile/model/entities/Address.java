/*
 * Editable address with country and region parts, street parts, contact fields and optional
 * organization details, plus a transient country list. Setting a country or city clears the fields
 * that depend on it, while setCountryWithoutReset swaps only the country. Identity is the Long id:
 * equals and hashCode use only it, so an address without an id equals only itself. Parcel writes
 * and reads follow one fixed field order, with a marker byte before the optional id.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import util.TextHelper;

import com.google.gson.annotations.SerializedName;

public class Address implements Parcelable {

    private Long id;
    private String fullName;
    private Country country;
    private String post;
    private String area;
    private String city;
    private String address1;
    private String building;
    private String flat;
    private String phone;
    private String entrance;
    private String floor;
    @SerializedName("buzzer")
    private String intercom;
    private String commentary;
    private String organization;
    private String legalAddress;
    private String bin;
    private String fullView;

    /**
     * transient keeps the list out of Gson output, and it is not parcelled either, so a parcel
     * round trip loses it.
     */
    private transient Country[] countries;

    /**
     * The content check covers every parcelled field but not countries, so reloading only the
     * country list never marks a row changed.
     */
    public static DiffUtil.ItemCallback<Address> DIFF_CALLBACK = new DiffUtil.ItemCallback<Address>() {
        @Override
        public boolean areContentsTheSame(@NonNull Address oldItem, @NonNull Address newItem) {
            return Objects.equals(oldItem.id, newItem.id)
                    && Objects.equals(oldItem.fullName, newItem.fullName)
                    && Objects.equals(oldItem.country, newItem.country)
                    && Objects.equals(oldItem.post, newItem.post)
                    && Objects.equals(oldItem.area, newItem.area)
                    && Objects.equals(oldItem.city, newItem.city)
                    && Objects.equals(oldItem.address1, newItem.address1)
                    && Objects.equals(oldItem.building, newItem.building)
                    && Objects.equals(oldItem.flat, newItem.flat)
                    && Objects.equals(oldItem.phone, newItem.phone)
                    && Objects.equals(oldItem.entrance, newItem.entrance)
                    && Objects.equals(oldItem.floor, newItem.floor)
                    && Objects.equals(oldItem.intercom, newItem.intercom)
                    && Objects.equals(oldItem.commentary, newItem.commentary)
                    && Objects.equals(oldItem.organization, newItem.organization)
                    && Objects.equals(oldItem.legalAddress, newItem.legalAddress)
                    && Objects.equals(oldItem.bin, newItem.bin)
                    && Objects.equals(oldItem.fullView, newItem.fullView);
        }

        @Override
        public boolean areItemsTheSame(@NonNull Address oldItem, @NonNull Address newItem) {
            // Items match when they are the same instance or equals finds the same id. Contents
            // are compared field by field.
            return oldItem == newItem || oldItem.equals(newItem);
        }
    };

    /**
     * Starts with an empty Country rather than null, so getCountry on a new address returns an
     * object.
     */
    public Address() {
        country = new Country();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof Address)) return false;
        Address address = (Address) obj;
        // A null id makes this false for every other object, so two distinct addresses without ids
        // never match, not even in DiffUtil.
        return id != null && id.equals(address.getId());
    }

    @Override
    public int hashCode() {
        // Agrees with equals: addresses with the same id share a hash, and every address without
        // an id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    public void setCity(String city) {
        // A new city clears post, address1 and building but keeps area and country.
        this.city = city;
        post = null;
        address1 = null;
        building = null;
    }

    public void setCountry(Country country) {
        // A new country clears area, city, post, address1 and building; flat, contact and
        // organization fields are kept.
        this.country = country;
        area = null;
        city = null;
        post = null;
        address1 = null;
        building = null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Marker byte 0 means no id follows and 1 means a long follows; the constructor reads the
        // marker first to decide whether to read the long.
        if (id == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(id);
        }
        dest.writeString(fullName);
        // writeValue records the country's type so that readValue can rebuild it with Country's
        // class loader.
        dest.writeValue(country);
        dest.writeString(post);
        dest.writeString(area);
        dest.writeString(city);
        dest.writeString(address1);
        dest.writeString(building);
        // phone is written before flat, unlike the declaration order; only the matching read order
        // in the constructor matters.
        dest.writeString(phone);
        dest.writeString(flat);
        dest.writeString(entrance);
        dest.writeString(floor);
        dest.writeString(intercom);
        dest.writeString(commentary);
        dest.writeString(organization);
        dest.writeString(legalAddress);
        dest.writeString(bin);
        dest.writeString(fullView);
    }

    protected Address(Parcel in) {
        id = in.readByte() == 0 ? null : in.readLong();
        fullName = in.readString();
        country = (Country) in.readValue(Country.class.getClassLoader());
        post = in.readString();
        area = in.readString();
        city = in.readString();
        address1 = in.readString();
        building = in.readString();
        phone = in.readString();
        flat = in.readString();
        entrance = in.readString();
        floor = in.readString();
        intercom = in.readString();
        commentary = in.readString();
        organization = in.readString();
        legalAddress = in.readString();
        bin = in.readString();
        fullView = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    public String getAddress1() {
        return address1;
    }

    public String getArea() {
        return area;
    }

    public String getBin() {
        return bin;
    }

    public String getBuilding() {
        return building;
    }

    public String getCity() {
        return city;
    }

    public String getCommentary() {
        return commentary;
    }

    public Country[] getCountries() {
        return countries;
    }

    public Country getCountry() {
        return country;
    }

    public String getEntrance() {
        return entrance;
    }

    public String getFlat() {
        return flat;
    }

    public String getFloor() {
        return floor;
    }

    public String getFullName() {
        return fullName;
    }

    public String getFullView() {
        return fullView;
    }

    public Long getId() {
        return id;
    }

    public String getIntercom() {
        return intercom;
    }

    public String getLegalAddress() {
        return legalAddress;
    }

    public String getOrganization() {
        return organization;
    }

    public String getPhone() {
        return phone;
    }

    public String getPost() {
        return post;
    }

    /**
     * An address counts as an organization when it has a non-blank legal address or bin; the
     * organization name alone does not decide it.
     */
    public boolean isOrganization() {
        return !TextHelper.isBlank(legalAddress) || !TextHelper.isBlank(bin);
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }

    public void setCountries(Country[] countries) {
        this.countries = countries;
    }

    /**
     * Unlike setCountry, this leaves area, city, post, address1 and building unchanged.
     */
    public void setCountryWithoutReset(Country country) {
        this.country = country;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setFlat(String flat) {
        this.flat = flat;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntercom(String intercom) {
        this.intercom = intercom;
    }

    public void setLegalAddress(String legalAddress) {
        this.legalAddress = legalAddress;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPost(String post) {
        this.post = post;
    }
}
