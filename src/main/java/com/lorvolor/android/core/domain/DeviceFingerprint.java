/*
 * Carries a device fingerprint to and from JSON. The raw fingerprint is excluded from JSON and can
 * be read in hashed form through getFingerprintHashed, while the template of keys can be split
 * into a list or hashed the same way. Hash values that callers set are stored in their own fields,
 * apart from the hashes computed on demand, and no method here keeps the two in step. An optional
 * question and answer and a string map of extra attributes travel with the fingerprint.
 */
package com.lorvolor.android.core.domain;

import com.lorvolor.android.core.util.EncryptionStrategy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.springframework.util.StringUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceFingerprint implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonIgnore
    private String fingerprint;// Not serialized
    private String fingerprintTemplate;// Keys of the fingerprint, separated by "-"
    private String hashFingerprintTemplate;// Hashed form of the fingerprint template
    private String hashFingerprint;// Hashed form of the fingerprint

    /**
     * @return the fingerprintTemplate
     */
    public String getFingerprintTemplate()
    {
        return this.fingerprintTemplate;
    }

    /**
     * @param fingerprintTemplate
     *            the fingerprintTemplate to set
     */
    public void setFingerprintTemplate(String fingerprintTemplate)
    {
        this.fingerprintTemplate = fingerprintTemplate;
    }

    private QuestionAndAnswer questionAndAnswer;

    /**
     * May stay null, because nothing here creates the map, so callers must check before adding
     * entries.
     */
    private Map<String, String> additionalAttributes;

    /**
     * split reads this as a regular expression, and a single dash has no special meaning there; it
     * also means a key that itself contains a dash would be cut in two.
     */
    private static final String FINGERPRINT_KEY_SEPERATOR = "-";

    @JsonIgnore
    public List<String> getFingerPrintKeyList()
    {
        // Splits the template on the separator, so "a-b-c" gives [a, b, c]; the result is a
        // fixed-size list backed by the split array, while a null template yields a new empty
        // ArrayList.
        return this.fingerprintTemplate != null ? Arrays.asList(this.fingerprintTemplate.split(DeviceFingerprint.FINGERPRINT_KEY_SEPERATOR)) : new ArrayList<String>();
    }

    /**
     * @return the fingerprint
     */
    @JsonIgnore
    public String getFingerprint() {
        return this.fingerprint;
    }

    /**
     * @param fingerprint
     *            the fingerprint to set
     */
    @JsonIgnore
    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    /**
     * @return the fingerprintTemplate Hash
     */
    @JsonIgnore
    public String getFingerprintTemplateHashed() {
        // Computes a SHA-512 hash through EncryptionStrategy on every call instead of reading
        // hashFingerprintTemplate; null and empty templates come back as they are, unhashed.
        return this.fingerprintTemplate != null && !this.fingerprintTemplate.equals("") ? EncryptionStrategy.hash(this.fingerprintTemplate, "SHA-512")
                : this.fingerprintTemplate;
    }

    /**
     * @return the fingerprint Hash
     */
    @JsonIgnore
    public String getFingerprintHashed() {
        // Follows the same rule as the template hash: the raw fingerprint is hashed on each call,
        // and null or empty values are returned unhashed.
        return this.fingerprint != null && !this.fingerprint.equals("") ? EncryptionStrategy.hash(this.fingerprint, "SHA-512") : this.fingerprint;
    }

    /**
     * Needed so the JSON mapper, and Device's no-argument constructor, can create an empty
     * instance with every field null.
     */
    public DeviceFingerprint() {

    }

    /**
     * @param fingerprintTemplate
     * @param mfaQuestion
     */
    public DeviceFingerprint(String fingerprintTemplate, String mfaQuestion) {
        this.fingerprintTemplate = fingerprintTemplate;
        // A null or blank question leaves questionAndAnswer null rather than creating an entry;
        // hasText treats whitespace-only text as blank, so "  " also gives null.
        this.questionAndAnswer = StringUtils.hasText(mfaQuestion) ? new QuestionAndAnswer(mfaQuestion) : null;
    }

    /**
     * @return the questionAndAnswer
     */
    public QuestionAndAnswer getQuestionAndAnswer() {
        return this.questionAndAnswer;
    }

    /**
     * @param questionAndAnswer
     *            the questionAndAnswer to set
     */
    public void setQuestionAndAnswer(QuestionAndAnswer questionAndAnswer) {
        this.questionAndAnswer = questionAndAnswer;
    }

    /**
     * @return the hashFingerprintTemplate
     */
    @JsonIgnore
    public String getHashFingerprintTemplate() {
        return this.hashFingerprintTemplate;
    }

    /**
     * @return the hashFingerprint
     */
    @JsonIgnore
    public String getHashFingerprint() {
        return this.hashFingerprint;
    }

    /**
     * @param hashFingerprintTemplate
     */
    @JsonIgnore
    public void setHashFingerprintTemplate(String hashFingerprintTemplate) {
        // Sets only the stored hash; getFingerprintTemplateHashed ignores this field and hashes
        // the template itself.
        this.hashFingerprintTemplate = hashFingerprintTemplate;
    }

    /**
     * @param hashFingerprint
     *            the hashFingerprint to set
     */
    public void setHashFingerprint(String hashFingerprint) {
        this.hashFingerprint = hashFingerprint;
    }

    /**
     * @return the additionalAttributes
     */
    public Map<String, String> getAdditionalAttributes() {
        return this.additionalAttributes;
    }

    /**
     * @param additionalAttributes
     *            the additionalAttributes to set
     */
    public void setAdditionalAttributes(Map<String, String> additionalAttributes) {
        this.additionalAttributes = additionalAttributes;
    }

}
