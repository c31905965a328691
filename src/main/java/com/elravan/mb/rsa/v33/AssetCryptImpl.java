package com.elravan.mb.rsa.v33;

/**
 * The asset reader this module's CommonJsSourceProvider names. The Titanium build generates it
 * with the encrypted JavaScript, which is not part of this tree; it reads as the app's does.
 */
public class AssetCryptImpl extends com.elravan.mb.android.mb_BMOH071025661.AssetCryptImpl
{
}
