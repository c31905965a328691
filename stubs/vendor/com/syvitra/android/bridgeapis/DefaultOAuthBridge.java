/*
 * Stand-in for com.syvitra.android.bridgeapis.DefaultOAuthBridge of the MFA vendor's SDK (not
 * published): a bridge with no API of its own; building one makes sure the shared consumer exists.
 */
package com.syvitra.android.bridgeapis;

public final class DefaultOAuthBridge extends OAuthBridgeBase {
}
