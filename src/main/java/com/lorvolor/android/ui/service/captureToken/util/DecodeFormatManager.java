/*
 * The collection holds one element, BarcodeFormat.QR_CODE, stored as an EnumSet.
 */
package com.lorvolor.android.ui.service.captureToken.util;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.EnumSet;

/**
 * Barcode formats the scanner decodes.
 */
public final class DecodeFormatManager {

	public static final Collection<BarcodeFormat> QR_CODE_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE);
}
