/*
 * A flat bean for one store: three address lines, city, country, state and zip, the merchant's
 * name, logo URL and two URIs, the store's own name, URI and id, and a tipping flag. It holds no
 * nested objects, so serialize passes the class and this to Utils.serializeObject with only
 * strings and one boolean inside. Every string stays null until its setter runs.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

/**
 * A merchant's store.
 */
public class StoreLocation implements ISerialize {
	/**
	 * The address parts are repeated here rather than held as an Address, so a change to Address
	 * does not reach this class, and this class has a third street line that Address lacks.
	 */
	private String addressLine1;
	private String addressLine2;
	private String addressLine3;
	private String city;
	private String country;
	private String state;
	private String zipCode;
	private String merchantLogoUrl;
	private String merchantName;
	/**
	 * Merchant and store URIs are plain strings; nothing here parses them or checks that they
	 * match.
	 */
	private String merchantPartnerUri;
	private String merchantUri;
	private String name;
	private String uri;
	/**
	 * Kept separately from uri; the two are set independently and neither is computed from the
	 * other.
	 */
	private String storeLocationId;
	/**
	 * Primitive boolean, so it reads false until setTippingEnable(true) is called.
	 */
	private boolean tippingEnable;

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(StoreLocation.class, this);
	}

	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public String getAddressLine3() {
		return addressLine3;
	}

	public void setAddressLine3(String addressLine3) {
		this.addressLine3 = addressLine3;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getMerchantLogoUrl() {
		return merchantLogoUrl;
	}

	public void setMerchantLogoUrl(String merchantLogoUrl) {
		this.merchantLogoUrl = merchantLogoUrl;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getMerchantPartnerUri() {
		return merchantPartnerUri;
	}

	public void setMerchantPartnerUri(String merchantPartnerUri) {
		this.merchantPartnerUri = merchantPartnerUri;
	}

	public String getMerchantUri() {
		return merchantUri;
	}

	public void setMerchantUri(String merchantUri) {
		this.merchantUri = merchantUri;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getStoreLocationId() {
		return storeLocationId;
	}

	public void setStoreLocationId(String storeLocationId) {
		this.storeLocationId = storeLocationId;
	}

	public boolean isTippingEnable() {
		return tippingEnable;
	}

	public void setTippingEnable(boolean tippingEnable) {
		this.tippingEnable = tippingEnable;
	}
}
