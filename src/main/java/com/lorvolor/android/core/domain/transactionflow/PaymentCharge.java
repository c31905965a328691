/*
 * Has no fields at all, so Jackson drops every JSON property while reading it.
 */
package com.lorvolor.android.core.domain.transactionflow;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentCharge {
}
