/*
 * Adds a splitPaymentEnabled flag to the tender information and is built by copying an existing
 * PaymentTenderInformation.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

public class PaymentTenderInformationWithSplitTender extends PaymentTenderInformation {
	
	private boolean splitPaymentEnabled;

	
	/**
	 * 
	 * @return SplitPaymentEnabled
	 */
	public boolean isSplitPaymentEnabled()
	{
		return splitPaymentEnabled;
	}

	
	/**
	 * 
	 * @param splitPaymentEanbled
	 */
	public void setSplitPaymentEnabled(boolean splitPaymentEanbled)
	{
		this.splitPaymentEnabled = splitPaymentEanbled;
	}
	
	/**
	 * Copies the four inherited fields from tenderInfo through the setters. splitPaymentEnabled
	 * stays false until set, and a null tenderInfo throws NullPointerException.
	 */
	public PaymentTenderInformationWithSplitTender(
			PaymentTenderInformation tenderInfo) {
		
		this.setAccountTypeName(tenderInfo.getAccountTypeName());
		this.setAccountTypeUri(tenderInfo.getAccountTypeUri());
		this.setNetworkTypeName(tenderInfo.getNetworkTypeName());
		this.setNetworkTypeUri(tenderInfo.getNetworkTypeUri());
		
	}

	@Override
	public KrollDict serialize() {
		// Builds one dictionary per class with serializeObject2, then merges the subclass one in
		// with putAll, so on a shared key the subclass value wins.
		KrollDict dict =  Utils.serializeObject2(PaymentTenderInformation.class, this);
		KrollDict dict2 = Utils.serializeObject2(PaymentTenderInformationWithSplitTender.class, this);
		dict.putAll(dict2);
		return dict;
	}
}
