/*
 * Maps offer artifact content types to a fixed numeric id and an uppercase key string, and back
 * again. The static block fills two lookup maps from values() once at class load, after all
 * constants exist, so getFromId and getFromKey answer only from those maps.
 */
package com.elravan.lorvolor.common;

import java.util.HashMap;
import java.util.Map;

public enum OfferArtifactContentTypeAdapterEnum {
    TEXT(0, "TEXT"),
    VIDEO(1, "VIDEO"),
    URL(2, "URL"),
    XML(3, "XML"),
    TAGS(4, "TAGS"),
    UNKNOWN(5, "UNKNOWN");

    private static final Map<Integer, OfferArtifactContentTypeAdapterEnum> idLookup = new HashMap();
    private static final Map<String, OfferArtifactContentTypeAdapterEnum> keyLookup = new HashMap();

    static {
        for (OfferArtifactContentTypeAdapterEnum statusEnum : OfferArtifactContentTypeAdapterEnum
                .values()) {
            idLookup.put(statusEnum.getId(), statusEnum);
            keyLookup.put(statusEnum.getKey(), statusEnum);
        }
    }

    private int id;
    private String key;

    OfferArtifactContentTypeAdapterEnum(int id, String key) {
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
     * Returns null for any id outside 0 to 5, for example getFromId(7).
     */
    public static OfferArtifactContentTypeAdapterEnum getFromId(int id) {
        return idLookup.get(id);
    }

    /**
     * Matches the key exactly and case-sensitively, so getFromKey("text") returns null, as does a
     * null key.
     */
    public static OfferArtifactContentTypeAdapterEnum getFromKey(String key) {
        return keyLookup.get(key);
    }

}
