/*
 * Plain holder of the user's profile, filled from the server's fields. Only name, email, phone,
 * organization, birthdayDate and sex have setters; the other fields, including the display forms
 * phoneView and birthdayView, are read-only here.
 */
package kz.prividex.mobile.model.entities;

/**
 * The signed-in user's profile, as the server sends it and as UserProfileStore keeps it.
 */
public class User {
    private Long idClient;
    private String name;
    private String email;
    private String phone;
    private String phoneView;
    private String organization;
    /**
     * A primitive, so it reads false when the field is absent, whereas the boxed idClient, sex and
     * discount stay null.
     */
    private boolean isOrganization;
    private String birthdayDate;
    private String birthdayView;
    /**
     * Boxed so an absent value stays null and can be told apart from a real 0.
     */
    private Integer sex;
    private String avatar;
    private String purse;
    private Integer discount;

    public User() {
    }

    public Long getIdClient() {
        return this.idClient;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneView() {
        return this.phoneView;
    }

    public String getOrganization() {
        return this.organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public boolean isOrganization() {
        return this.isOrganization;
    }

    public String getBirthdayDate() {
        return this.birthdayDate;
    }

    public void setBirthdayDate(String birthdayDate) {
        this.birthdayDate = birthdayDate;
    }

    public String getBirthdayView() {
        return this.birthdayView;
    }

    public Integer getSex() {
        return this.sex;
    }

    /**
     * Takes a primitive int, so once this is called getSex can no longer return null.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getPurse() {
        return this.purse;
    }

    public Integer getDiscount() {
        return this.discount;
    }

}
