/*
 * Describes one data field: its key, display name, data type and group, default value, position,
 * length bounds, a set of flags and a list of extra validations, all as Jackson reads them from
 * JSON. The class only stores these values and does not enforce the lengths, flags or validations
 * itself. AdditionalData in this package points to one of these as its definition.
 */
package com.lorvolor.android.core.domain.account;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentAccountMetaData {

    private String key;
    private String name;
    private String dataType;
    private String dataGroup;
    private String defaultValue;
    /**
     * A primitive int, so it reads 0 when absent. Nothing here sorts by it, so two entries may
     * share the same order.
     */
    private int order;
    /**
     * Like the bounds in AdditionalDataValidation, these are ints that default to 0 when the JSON
     * omits them, so a maxLength of 0 cannot be told apart from a missing one.
     */
    private int minLength;
    private int maxLength;
    /**
     * Each flag is a primitive boolean that defaults to false when absent. Jackson maps them
     * through the isX getters, so the JSON keys are required, maskingRequired,
     * pciEncryptionRequired and so on.
     */
    private boolean required;
    private boolean maskingRequired;
    private boolean pciEncryptionRequired;
    private boolean reverificationRequired;
    private boolean storageRestricted;
    private boolean updatesAllowed;
    private boolean ignoreForProvisioning;
    /**
     * Stays null, not empty, when the JSON has no such list, and the setter keeps the given list
     * itself rather than a copy.
     */
    private List<AdditionalDataValidation> additionalDataValidations;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataGroup() {
        return dataGroup;
    }

    public void setDataGroup(String dataGroup) {
        this.dataGroup = dataGroup;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getMinLength() {
        return minLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isMaskingRequired() {
        return maskingRequired;
    }

    public void setMaskingRequired(boolean maskingRequired) {
        this.maskingRequired = maskingRequired;
    }

    public boolean isPciEncryptionRequired() {
        return pciEncryptionRequired;
    }

    public void setPciEncryptionRequired(boolean pciEncryptionRequired) {
        this.pciEncryptionRequired = pciEncryptionRequired;
    }

    public boolean isReverificationRequired() {
        return reverificationRequired;
    }

    public void setReverificationRequired(boolean reverificationRequired) {
        this.reverificationRequired = reverificationRequired;
    }

    public boolean isStorageRestricted() {
        return storageRestricted;
    }

    public void setStorageRestricted(boolean storageRestricted) {
        this.storageRestricted = storageRestricted;
    }

    public boolean isUpdatesAllowed() {
        return updatesAllowed;
    }

    public void setUpdatesAllowed(boolean updatesAllowed) {
        this.updatesAllowed = updatesAllowed;
    }

    public boolean isIgnoreForProvisioning() {
        return ignoreForProvisioning;
    }

    public void setIgnoreForProvisioning(boolean ignoreForProvisioning) {
        this.ignoreForProvisioning = ignoreForProvisioning;
    }

    public List<AdditionalDataValidation> getAdditionalDataValidations() {
        return additionalDataValidations;
    }

    public void setAdditionalDataValidations(List<AdditionalDataValidation> additionalDataValidations) {
        this.additionalDataValidations = additionalDataValidations;
    }
}
