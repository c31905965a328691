/*
 * Keeps one OAuth consumer that every bridge instance shares. The first constructor call creates
 * it, clearSession wipes only its token pair, and clearConsumer discards it so that the next
 * constructor builds a fresh one.
 */
package com.syvitra.android.bridgeapis;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.basic.DefaultOAuthConsumer;

/**
 * The base of the bridge APIs, holding the OAuth consumer they all sign with. The consumer key and
 * secret are provisioned for each app; the placeholders below stand for them.
 */
public class OAuthBridgeBase {

    private static final String CONSUMER_KEY = "CONSUMER_KEY_PLACEHOLDER";
    private static final String CONSUMER_SECRET = "CONSUMER_SECRET_PLACEHOLDER";

    /**
     * Shared by every bridge; made by the first bridge built after start or after clearConsumer.
     */
    protected static OAuthConsumer consumer;

    public OAuthBridgeBase() {
        // The class lock makes the null check and the creation atomic, so bridges built on several
        // threads at once still end up with one consumer.
        synchronized (OAuthBridgeBase.class) {
            if (consumer == null) {
                consumer = new DefaultOAuthConsumer(CONSUMER_KEY, CONSUMER_SECRET);
            }
        }
    }

    /**
     * Drops the session's access token and secret.
     */
    public static void clearSession() {
        if (consumer != null) {
            consumer.setTokenWithSecret(null, null);
        }
    }

    /**
     * Drops the consumer itself, with its token.
     */
    public static void clearConsumer() {
        consumer = null;
    }
}
