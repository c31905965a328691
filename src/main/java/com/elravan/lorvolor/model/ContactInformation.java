/*
 * Groups a customer's e-mail, phone and nested Address, and serializes itself by handing its class
 * and itself to Utils.serializeObject.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

/**
 * E-mail, phone and postal address of a customer. The address stays null when the server sends none.
 */
public class ContactInformation implements ISerialize {
	private String email;
	private String phone;
	/**
	 * Address also implements ISerialize; it is held by reference, so later changes to that
	 * Address instance show up here.
	 */
	private Address address;

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(ContactInformation.class, this);
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}
}
