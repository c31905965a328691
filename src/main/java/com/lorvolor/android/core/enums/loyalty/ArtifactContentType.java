/*
 * Lists six artifact content kinds, the last named UNKNOWN; valueOf throws for any other name.
 */
package com.lorvolor.android.core.enums.loyalty;

public enum ArtifactContentType {
    TEXT, VIDEO, URL, XML, TAGS, UNKNOWN
}
