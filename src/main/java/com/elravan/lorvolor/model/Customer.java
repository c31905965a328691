/*
 * A mutable profile bean made of identity, names, a nested ContactInformation and a free-form
 * string map, serialized by passing its class and itself to Utils.serializeObject. Every field,
 * including active, is null until its setter runs.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import java.util.Map;

import org.appcelerator.kroll.KrollDict;

/**
 * The signed-in customer's profile. customerId holds the customer URI.
 */
public class Customer implements ISerialize {
	private String customerId;
	/**
	 * A Boolean wrapper rather than boolean, so three states exist: true, false and null when
	 * never set. A caller that unboxes getActive into a boolean gets a NullPointerException in the
	 * null case.
	 */
	private Boolean active;
	private String firstName;
	private String lastName;
	private ContactInformation contactInformation;
	/**
	 * String-to-String map stored by reference exactly as the setter received it; it stays null
	 * rather than empty when unset.
	 */
	private Map<String, String> additionalCustomerInformation;
	private String username;

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(Customer.class, this);
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public ContactInformation getContactInformation() {
		return contactInformation;
	}

	public void setContactInformation(ContactInformation contactInformation) {
		this.contactInformation = contactInformation;
	}

	public Map<String, String> getAdditionalCustomerInformation() {
		return additionalCustomerInformation;
	}

	public void setAdditionalCustomerInformation(Map<String, String> additionalCustomerInformation) {
		this.additionalCustomerInformation = additionalCustomerInformation;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
