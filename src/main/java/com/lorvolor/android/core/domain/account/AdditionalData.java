/*
 * Pairs a key with a value and the PaymentAccountMetaData that defines it. The value is typed
 * Object, so Jackson fills it with a String, number, Boolean, Map or List, whichever the JSON
 * holds, and callers must check its type before casting.
 */
package com.lorvolor.android.core.domain.account;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdditionalData {

    private String key;
    private Object value;
    private PaymentAccountMetaData definition;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public PaymentAccountMetaData getDefinition() {
        return definition;
    }

    public void setDefinition(PaymentAccountMetaData definition) {
        this.definition = definition;
    }
}
