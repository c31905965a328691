/*
 * Maps offer artifact view types, from thumbnail to redemption schedule, to a numeric id and a key
 * string. Two maps, filled from values() once at class load, give the reverse lookups.
 */
package com.elravan.lorvolor.common;

import java.util.HashMap;
import java.util.Map;

public enum OfferArtifactViewTypeAdapterEnum {
    THUMBNAIL(0, "THUMBNAIL"),
    IMAGE(1, "IMAGE"),
    SUMMARY(2, "SUMMARY"),
    DETAILS(3, "DETAILS"),
    CONFIRMATION(4, "CONFIRMATION"),
    TERMS_AND_CONDITIONS(5, "TERMS_AND_CONDITIONS"),
    /**
     * The key differs from the constant name: getFromKey("OFFER_TITLE") returns TITLE, while
     * getFromKey("TITLE") returns null.
     */
    TITLE(6, "OFFER_TITLE"),
    DESCRIPTION(7, "DESCRIPTION"),
    ADDITIONAL_INFO(8, "ADDITIONAL_INFO"),
    REDEMPTION_SCHEDULE(9, "REDEMPTION_SCHEDULE"),
    UNKNOWN(10, "UNKNOWN");

    private static final Map<Integer, OfferArtifactViewTypeAdapterEnum> idLookup =
            new HashMap();
    private static final Map<String, OfferArtifactViewTypeAdapterEnum> keyLookup =
            new HashMap();

    static {
        // The maps are declared after the constants, so static initialization runs every
        // constructor first, then creates the maps, then runs this loop to fill them.
        for (OfferArtifactViewTypeAdapterEnum statusEnum : OfferArtifactViewTypeAdapterEnum
                .values()) {
            idLookup.put(statusEnum.getId(), statusEnum);
            keyLookup.put(statusEnum.getKey(), statusEnum);
        }
    }

    private int id;
    private String key;

    OfferArtifactViewTypeAdapterEnum(int id, String key) {
        setId(id);
        setKey(key);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Ids run from 0 to 10, and any other id returns null.
     */
    public static OfferArtifactViewTypeAdapterEnum getFromId(int id) {
        return idLookup.get(id);
    }

    /**
     * Matches the key exactly and case-sensitively, and returns null on a miss.
     */
    public static OfferArtifactViewTypeAdapterEnum getFromKey(String key) {
        return keyLookup.get(key);
    }

}
