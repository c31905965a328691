package com.lorvolor.android.core.domain;

import android.graphics.Bitmap;

import com.lorvolor.android.core.enums.PaymentAccountSortField;
import com.lorvolor.android.core.exception.LorvolorClientException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Comparator;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentAccount {

    private String nickname;
    private String accountUri;
    private String maskedAccountNumber;
    private String accountImageUrl;
    private Integer accountStatus;
    private String accountStatusDescription;
    private String currencyUri;
    private String financialInstitutionUri;
    private Integer paymentAccountType;
    private String paymentAccountTypeDescription;
    private String accountImageModifiedDate;
    private Integer balanceUpdateStatusCode;
    private String balanceUpdateStatusMessage;
    private String paymentAccountTypeUri;
    private Integer supportedPaymentType;
    private String supportedPaymentDescription;
    private Integer paymentAccountNetworkType;
    private String paymentAccountNetworkTypeUri;
    private String paymentAccountNetworkTypeDescription;
    private boolean isDiscountAvailable;
    /**
     * Boxed so a value the server omits stays null rather than 0.0.
     */
    private Double discountAmount;
    private Double availableBalance;
    private Double availableCredit;
    private String balanceAsOfDate;
    /**
     * Kept out of JSON. It is 0 until set.
     */
    @JsonIgnore
    private int balanceRefreshServerErrorCode;

    /**
     * Method names looked up by reflection in the comparator. Renaming them breaks every
     * comparison.
     */
    private static final String COMPARE_TO = "compareTo";
    private static final String TO_LOWER_CASE = "toLowerCase";
    /**
     * Placed between nickname and masked number by getDisplayName.
     */
    public static final String SEPERATOR = ".....";
    public static final String SPACE = "       ";

    /**
     * The Bitmap is kept out of JSON and only set in code.
     */
    @JsonIgnore
    private Bitmap paymentAccountImage;

    public PaymentAccount(){
        // Explicitly false, the same as the primitive default.
        isDiscountAvailable = false;
    }

    @JsonIgnore
    public int getBalanceRefreshServerErrorCode() {
        return balanceRefreshServerErrorCode;
    }

    @JsonIgnore
    public void setBalanceRefreshServerErrorCode(int errorCode) {
        this.balanceRefreshServerErrorCode = errorCode;
    }

    /**
     * Builds a new PDDate on every call from the stored string, so the string must follow PDDate's
     * six-part format. A null or empty string gives a PDDate whose fields are null.
     */
    public PDDate getBalanceAsOfDate() {
        PDDate date = new PDDate(balanceAsOfDate);
        return date;
    }

    public void setBalanceAsOfDate(String balanceAsOfDate) {
        this.balanceAsOfDate = balanceAsOfDate;
    }

    /**
     * Get the accountUri for the payment account entity
     *
     * @return
     */
    public String getAccountUri() {
        return accountUri;
    }

    /**
     * Set the accountUri
     *
     * @param accountUri
     */
    public void setAccountUri(String accountUri) {
        this.accountUri = accountUri;
    }

    /**
     * Get the nickname for the payment account entity
     *
     * @return
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * Set the nickname for the payment account entity
     *
     * @param nickname
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Get the maskedAccountNumber for the payment account entity
     *
     * @return
     */
    public String getMaskedAccountNumber() {
        return maskedAccountNumber;
    }

    public void setDisplayName(String displayName) {
    }

    /**
     * When both are set the result is "Home.....1234", and when only the masked number is set it
     * is ".....1234". An empty or null masked number returns the nickname unchanged, which may
     * itself be null or empty.
     */
    public String getDisplayName() {

        String value = nickname;
        if (nickname != null && !nickname.equals("") && maskedAccountNumber != null && !maskedAccountNumber.equals("")){
            value = nickname + SEPERATOR + maskedAccountNumber;
        }else if((maskedAccountNumber != null && !maskedAccountNumber.equals(""))){
            value = (nickname != null && !nickname.equals("")) ? "" : SEPERATOR + maskedAccountNumber;
        }

        return value;
    }

    /**
     * Set the maskedAccountNumber for the payment account model
     *
     * @param maskedAccountNumber
     */
    public void setMaskedAccountNumber(String maskedAccountNumber) {
        this.maskedAccountNumber = maskedAccountNumber;
    }

    /**
     * Get the accountImageUrl
     * @return
     */
    public String getAccountImageUrl() {
        return accountImageUrl;
    }

    /**
     * Set the accountImageUrl for the payment account model
     * @param accountImageUrl
     */
    public void setAccountImageUrl(String accountImageUrl) {
        this.accountImageUrl = accountImageUrl;
    }

    /**
     * Get the accountStatus for the payment account model
     * @return
     */
    public Integer getAccountStatus() {
        return accountStatus;
    }

    /**
     * Set the accountStatus for the payment account model
     * @param accountStatus
     */
    public void setAccountStatus(Integer accountStatus) {
        this.accountStatus = accountStatus;
    }

    /**
     * Get the accountStatusDescription for the payment account model
     * @return
     */
    public String getAccountStatusDescription() {
        return accountStatusDescription;
    }

    /**
     * Set the accountStatusDescription for the payment account model
     * @param accountStatusDescription
     */
    public void setAccountStatusDescription(String accountStatusDescription) {
        this.accountStatusDescription = accountStatusDescription;
    }

    /**
     * Get the currencyUri for the payment account model
     *
     * @return
     */
    public String getCurrencyUri() {
        return currencyUri;
    }

    /**
     * Set the currencyUri for the payment account model
     * @param currencyUri
     */
    public void setCurrencyUri(String currencyUri) {
        this.currencyUri = currencyUri;
    }

    /**
     * Get the financialInstitutionUri for the payment account model
     *
     * @return
     */
    public String getFinancialInstitutionUri() {
        return financialInstitutionUri;
    }

    /**
     * Set the financialInstitutionUri for the payment account model
     *
     * @param financialInstitutionUri
     */
    public void setFinancialInstitutionUri(String financialInstitutionUri) {
        this.financialInstitutionUri = financialInstitutionUri;
    }

    /**
     * Get the paymentAccountType for the payment account model
     * @return
     */
    public Integer getPaymentAccountType() {
        return paymentAccountType;
    }

    /**
     * Set the paymentAccountType for the payment account model
     * @param paymentAccountType
     */
    public void setPaymentAccountType(Integer paymentAccountType) {
        this.paymentAccountType = paymentAccountType;
    }

    /**
     * Get the paymentAccountTypeDescription for the payment account model
     * @return
     */
    public String getPaymentAccountTypeDescription() {
        return paymentAccountTypeDescription;
    }

    /**
     * Set the paymentAccountTypeDescription for the payment account model
     * @param paymentAccountTypeDescription
     */
    public void setPaymentAccountTypeDescription(String paymentAccountTypeDescription) {
        this.paymentAccountTypeDescription = paymentAccountTypeDescription;
    }

    /**
     * Get the accountImageModifiedDate for the payment account model
     * @return
     */
    public String getAccountImageModifiedDate() {
        return accountImageModifiedDate;
    }

    /**
     * Set the accountImageModifiedDate for the payment account model
     * @param accountImageModifiedDate
     */
    public void setAccountImageModifiedDate(String accountImageModifiedDate) {
        this.accountImageModifiedDate = accountImageModifiedDate;
    }

    /**
     * Get the balanceUpdateStatusCode for the payment account model
     * @return
     */
    public Integer getBalanceUpdateStatusCode() { return balanceUpdateStatusCode;  }

    /**
     * Set the balanceUpdateStatusCode for the payment account model
     * @param balanceUpdateStatusCode
     */
    public void setBalanceUpdateStatusCode(Integer balanceUpdateStatusCode) {
        this.balanceUpdateStatusCode = balanceUpdateStatusCode; }

    /**
     * Get the balanceUpdateStatusMessage for the payment account model
     * @return
     */
    public String getBalanceUpdateStatusMessage() {
        return balanceUpdateStatusMessage;
    }

    /**
     * Set the balanceUpdateStatusMessage for the payment account model
     * @param balanceUpdateStatusMessage
     */
    public void setBalanceUpdateStatusMessage(String balanceUpdateStatusMessage) {
        this.balanceUpdateStatusMessage = balanceUpdateStatusMessage;
    }

    /**
     * Same field as getSupportedPaymentType. Both property names read and write
     * supportedPaymentType, so a write through either shows in both.
     */
    public Integer getPaymentType() {
        return supportedPaymentType;
    }

    public void setPaymentType(Integer supportedPaymentType) {
        this.supportedPaymentType = supportedPaymentType;
    }

    /**
     * Same field as getSupportedPaymentDescription. Writes through either pair overwrite each
     * other.
     */
    public String getPaymentTypeDescription() {
        return supportedPaymentDescription;
    }

    public void setPaymentTypeDescription(String supportedPaymentDescription) {
        this.supportedPaymentDescription = supportedPaymentDescription;
    }

    /**
     * Get the paymentAccountNetworkType for the payment account model
     * @return
     */
    public Integer getPaymentAccountNetworkType() {
        return paymentAccountNetworkType;
    }

    /**
     * Set the paymentAccountNetworkType for the payment account model
     * @param paymentAccountNetworkType
     */
    public void setPaymentAccountNetworkType(Integer paymentAccountNetworkType) {
        this.paymentAccountNetworkType = paymentAccountNetworkType;
    }

    /**
     * Get the paymentAccountNetworkTypeDescription for the payment account model
     * @return
     */
    public String getPaymentAccountNetworkTypeDescription() {
        return paymentAccountNetworkTypeDescription;
    }

    /**
     * Set the paymentAccountNetworkTypeDescription for the payment account model
     * @param paymentAccountNetworkTypeDescription
     */
    public void setPaymentAccountNetworkTypeDescription(String paymentAccountNetworkTypeDescription) {
        this.paymentAccountNetworkTypeDescription = paymentAccountNetworkTypeDescription;
    }

    public Integer getSupportedPaymentType() {
        return supportedPaymentType;
    }

    public void setSupportedPaymentType(Integer supportedPaymentType) {
        this.supportedPaymentType = supportedPaymentType;
    }

    public String getSupportedPaymentDescription() {
        return supportedPaymentDescription;
    }

    public void setSupportedPaymentDescription(String supportedPaymentDescription) {
        this.supportedPaymentDescription = supportedPaymentDescription;
    }

    /**
     * Get the paymentAccountTypeUri for the PaymentAccount object.
     * @return
     */
    public String getPaymentAccountTypeUri() {
        return paymentAccountTypeUri;
    }

    /**
     * Set the paymentAccountTypeUri
     * @param paymentAccountTypeUri
     */
    public void setPaymentAccountTypeUri(String paymentAccountTypeUri) {
        this.paymentAccountTypeUri = paymentAccountTypeUri;
    }

    /**
     * Get the paymentAccountNetworkTypeUri for the PaymentAccount object.
     * @return
     */
    public String getPaymentAccountNetworkTypeUri() {
        return paymentAccountNetworkTypeUri;
    }

    /**
     * Set the paymentAccountNetworkTypeUri
     * @param paymentAccountNetworkTypeUri
     */
    public void setPaymentAccountNetworkTypeUri(String paymentAccountNetworkTypeUri) {
        this.paymentAccountNetworkTypeUri = paymentAccountNetworkTypeUri;
    }

    /**
     * Gets a boolean to check whether Discount is available on this Payment Account or Not.
     *
     * @return true - Dicount is available
     *         false - Discount is not available
     */
    public boolean isDiscountAvailable() {
        return isDiscountAvailable;
    }

    /**
     * Sets whether discount is available on the payment account or not.
     *
     * @param isDiscountAvailable
     */
    public void setDiscountAvailable(boolean isDiscountAvailable) {
        this.isDiscountAvailable = isDiscountAvailable;
    }

    /*
    * Get the amount corresponds to the discount enabled on this payment account
    * */
    public Double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    /*
    * Get the bitmap image for this Payment Account.
    * */
    public Bitmap getPaymentAccountImage() {
        return paymentAccountImage;
    }

    /*
    * Set the image bitmap for this payment account.
    * */
    public void setPaymentAccountImage(Bitmap paymentAccountImage) {
        this.paymentAccountImage = paymentAccountImage;
    }

    public Double getAvailableBalance() {
        return availableBalance;
    }

    /*
    * Set the available balance for this payment Account
    * */
    public void setAvailableBalance(Double availableBalance) {
        this.availableBalance = availableBalance;
    }

    public Double getAvailableCredit() {
        return availableCredit;
    }

    /*
    * Set the available credit for this payment Account
    * */
    public void setAvailableCredit(Double availableCredit) {
        this.availableCredit = availableCredit;
    }

    /**
     * The comparator looks up the field named by sortField through reflection on every comparison.
     * Only fields declared on PaymentAccount itself are found, not those added by subclasses such
     * as PaymentAccountComplete.
     */
    public static Comparator<PaymentAccount> getPaymentAccountComparator(final PaymentAccountSortField sortField, final boolean ascending) {

        Comparator<PaymentAccount> comparator = new Comparator<PaymentAccount>() {

            @SuppressWarnings({"rawtypes", "unchecked"})
            @Override
            public int compare(PaymentAccount paymentAccount1, PaymentAccount paymentAccount2) {

                int returnValue = 0;
                Object objValue1, objValue2;

                try {
                    Field field = PaymentAccount.class.getDeclaredField(sortField.getFieldName());
                    // The fields are private, so reading them needs this.
                    field.setAccessible(true);
                    Method toLowerCaseMethod = String.class.getDeclaredMethod(TO_LOWER_CASE);

                    Class fieldType = field.getType();
                    // The field type must declare compareTo taking its own type, as String,
                    // Integer and Double do. A primitive field such as isDiscountAvailable has no
                    // such method, so the lookup throws.
                    Method compareToMethod = fieldType.getDeclaredMethod(COMPARE_TO, fieldType);

                    objValue1 = field.get(paymentAccount1);
                    objValue2 = field.get(paymentAccount2);

                    // Nulls go last when ascending and first when descending. Two nulls are equal.
                    if (objValue1 == null && objValue2 == null) {
                        returnValue = 0;
                    } else if (objValue1 == null && objValue2 != null) {
                        returnValue = ascending ? 1 : -1;
                    } else if (objValue1 != null && objValue2 == null) {
                        returnValue = ascending ? -1 : 1;
                    } else { // both objects are not null

                        // Strings compare case-insensitively by lower-casing both in the default
                        // locale.
                        if(fieldType == String.class){
                            //lower case both parameters
                            objValue1 = toLowerCaseMethod.invoke(objValue1);
                            objValue2 = toLowerCaseMethod.invoke(objValue2);
                        }
                        // Descending swaps the arguments rather than negating the result.
                        returnValue = ascending ? (Integer)(compareToMethod.invoke(objValue1, objValue2)) : (Integer)(compareToMethod.invoke(objValue2, objValue1));
                    }
                } catch (Exception e) {
                    // Any reflection failure, including an unknown field name, becomes
                    // PARAM_INVALID. A bad sortField therefore surfaces at the first comparison,
                    // not when the comparator is built.
                    throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments", "Illegal Argument received");
                }
                return returnValue;
            }
        };
        return comparator;
    }
}
