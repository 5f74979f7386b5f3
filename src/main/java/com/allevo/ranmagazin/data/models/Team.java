/*
 * Team record with several name forms, address, founding text, homepage, stadium, colour and an
 * emblem bitmap, exposed through plain getters and setters. It carries no @Table or @ForeignKey
 * annotations, unlike the annotated models here. Each setter simply overwrites its field with no
 * checks, so null is accepted everywhere.
 */
package com.allevo.ranmagazin.data.models;

import android.graphics.Bitmap;

public class Team extends BaseModel {

    /**
     * Name forms: full, nickname, letter code and official name, plus a separate nameFull field.
     */
    private String nameDflFull;
    private String nameDflNickname;
    private String nameDflLetterCode;
    private String nameDflOfficialName;
    private String nameFull;

    /**
     * International variants of the name and nickname.
     */
    private String nameDflNameInternational;
    private String nameDflNicknameInternational;

    /**
     * Address parts, all kept as text.
     */
    private String addressStreet;
    private String addressCity;
    private String addressZip;
    private String addressCountry;
    /**
     * Founding is kept as text, not as a date.
     */
    private String foundation;
    private String homepage;
    /**
     * Nested Stadium object, replaced as a whole by setStadium.
     */
    private Stadium stadium;
    private String color;
    /**
     * Android Bitmap held in memory together with the model.
     */
    private Bitmap emblem;

    public String getNameFull() {
        return nameFull;
    }

    public void setNameFull(String nameFull) {
        this.nameFull = nameFull;
    }

    public String getNameDflFull() {
        return nameDflFull;
    }

    public void setNameDflFull(String nameDflFull) {
        this.nameDflFull = nameDflFull;
    }

    /**
     * The nickname has a getter but no setter, unlike the other name fields.
     */
    public String getNameDflNickname() {
        return nameDflNickname;
    }

    public String getNameDflLetterCode() {
        return nameDflLetterCode;
    }

    public void setNameDflLetterCode(String nameDflLetterCode) {
        this.nameDflLetterCode = nameDflLetterCode;
    }

    public String getNameDflNameInternational() {
        return nameDflNameInternational;
    }

    public void setNameDflNameInternational(String nameDflNameInternational) {
        this.nameDflNameInternational = nameDflNameInternational;
    }

    public String getNameDflNicknameInternational() {
        return nameDflNicknameInternational;
    }

    public void setNameDflNicknameInternational(String nameDflNicknameInternational) {
        this.nameDflNicknameInternational = nameDflNicknameInternational;
    }

    public String getNameDflOfficialName() {
        return nameDflOfficialName;
    }

    public void setNameDflOfficialName(String nameDflOfficialName) {
        this.nameDflOfficialName = nameDflOfficialName;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public String getAddressZip() {
        return addressZip;
    }

    public void setAddressZip(String addressZip) {
        this.addressZip = addressZip;
    }

    public String getAddressStreet() {
        return addressStreet;
    }

    public void setAddressStreet(String addressStreet) {
        this.addressStreet = addressStreet;
    }

    public String getAddressCountry() {
        return addressCountry;
    }

    public void setAddressCountry(String addressCountry) {
        this.addressCountry = addressCountry;
    }

    public String getFoundation() {
        return foundation;
    }

    public void setFoundation(String foundation) {
        this.foundation = foundation;
    }

    public String getHomepage() {
        return homepage;
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public Stadium getStadium() {
        return stadium;
    }

    public void setStadium(Stadium stadium) {
        this.stadium = stadium;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Bitmap getEmblem() {
        return emblem;
    }

    /**
     * Stores the given reference; passing null clears the emblem.
     */
    public void setEmblem(Bitmap emblem) {
        this.emblem = emblem;
    }

}
