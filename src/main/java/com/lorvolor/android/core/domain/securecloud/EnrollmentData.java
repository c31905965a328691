/*
 * Holds an enrollment URL as a plain string read by Jackson. It is not parsed or checked here, and
 * other properties are ignored.
 */
package com.lorvolor.android.core.domain.securecloud;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EnrollmentData {

    private String enrollmentUrl;

    public String getEnrollmentUrl() {
        return enrollmentUrl;
    }

    public void setEnrollmentUrl(String enrollmentUrl) {
        this.enrollmentUrl = enrollmentUrl;
    }
}
