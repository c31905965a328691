package com.syvitra.android.bridgeapis;

/**
 * A bridge with no API of its own; building one makes sure the shared consumer exists.
 */
public final class DefaultOAuthBridge extends OAuthBridgeBase {
}
