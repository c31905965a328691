/*
 * Describes one artifact of a loyalty program as a content-type enum, a view-type enum and a
 * content string.
 */
package com.lorvolor.android.core.domain.loyalty;

import com.lorvolor.android.core.enums.loyalty.ArtifactContentType;
import com.lorvolor.android.core.enums.loyalty.ArtifactViewType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties( ignoreUnknown = true)
public class LoyaltyProgramArtifact {
    /**
     * Both enum fields stay null when their key is absent.
     */
    private ArtifactContentType artifactContentType;
    private ArtifactViewType artifactViewType;
    /**
     * Kept as a raw string. Nothing here parses or checks it against the content type.
     */
    private String content;


    public ArtifactContentType getArtifactContentType() {
        return artifactContentType;
    }

    public void setArtifactContentType(ArtifactContentType artifactContentType) {
        this.artifactContentType = artifactContentType;
    }

    public ArtifactViewType getArtifactViewType() {
        return artifactViewType;
    }

    public void setArtifactViewType(ArtifactViewType artifactViewType) {
        this.artifactViewType = artifactViewType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
