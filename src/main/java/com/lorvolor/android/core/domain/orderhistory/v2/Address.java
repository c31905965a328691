/*
 * Declares no properties, so with unknown ones ignored, Jackson maps any JSON object to an empty
 * instance.
 */
package com.lorvolor.android.core.domain.orderhistory.v2;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Address {
}
