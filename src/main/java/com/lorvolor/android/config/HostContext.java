/*
 * A mutable holder of host and protocol. getHostUrl joins them on each call, so setter changes
 * show up in the next URL built.
 */
package com.lorvolor.android.config;

/**
 * Server host (ip[:port]/path) and protocol the services build their URLs from.
 */
public class HostContext {

    private String host;

    private String protocol;

    public HostContext(String host, String protocol) {
        this.host = host;
        this.protocol = protocol;
    }

    /**
     * @return protocol + "://" + host, with no trailing slash
     */
    public String getHostUrl() {
        // A null protocol or host is rendered as the text "null" by string concatenation.
        return protocol + "://" + host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
}
