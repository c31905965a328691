/*
 * Bundles the option lists used when adding a payment account, each element being its own
 * ISerialize bean, and hands the whole object to Utils.serializeObject. The lists are stored by
 * reference exactly as passed in.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

/**
 * Choices offered when a payment account is added: countries, expiry months and years.
 */
public class PaymentAccountFilters implements ISerialize {
	/**
	 * Null, not an empty list, until setCountries runs; the same holds for months and years.
	 */
	private List<Country> countries;
	private List<Month> months;
	private List<Year> years;
	/**
	 * Primitive boolean, so it reads false until setImageSelectionEnabled(true) is called.
	 */
	private boolean imageSelectionEnabled;

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(PaymentAccountFilters.class, this);
	}

	public List<Country> getCountries() {
		return countries;
	}

	public void setCountries(List<Country> countries) {
		this.countries = countries;
	}

	public List<Month> getMonths() {
		return months;
	}

	public void setMonths(List<Month> months) {
		this.months = months;
	}

	public List<Year> getYears() {
		return years;
	}

	public void setYears(List<Year> years) {
		this.years = years;
	}

	public boolean isImageSelectionEnabled() {
		return imageSelectionEnabled;
	}

	public void setImageSelectionEnabled(boolean imageSelectionEnabled) {
		this.imageSelectionEnabled = imageSelectionEnabled;
	}
}
