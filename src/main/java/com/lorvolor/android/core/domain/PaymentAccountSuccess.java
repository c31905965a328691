/*
 * A response bean with no properties; any JSON body maps to it because unknown properties are
 * ignored.
 */
package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentAccountSuccess {
}
