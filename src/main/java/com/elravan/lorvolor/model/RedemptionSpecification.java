/*
 * Holds an offer's redemption conditions, a minimum spend, an offer type and a list of
 * RedemptionSchedule entries, serialized through Utils.serializeObject.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

/**
 * Conditions for redeeming an offer.
 */
public class RedemptionSpecification implements ISerialize {
	/**
	 * Primitive double, so an unset minimum reads 0.0 and cannot be told apart from an explicit
	 * minimum of zero.
	 */
	private double minimumSpendValue;
	private String offerType;
	/**
	 * List held by reference as set; null until setRedemptionSchedules runs.
	 */
	private List<RedemptionSchedule> redemptionSchedules;

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(RedemptionSpecification.class, this);
	}

	public double getMinimumSpendValue() {
		return minimumSpendValue;
	}

	public void setMinimumSpendValue(double minimumSpendValue) {
		this.minimumSpendValue = minimumSpendValue;
	}

	public String getOfferType() {
		return offerType;
	}

	public void setOfferType(String offerType) {
		this.offerType = offerType;
	}

	public List<RedemptionSchedule> getRedemptionSchedules() {
		return redemptionSchedules;
	}

	public void setRedemptionSchedules(List<RedemptionSchedule> redemptionSchedules) {
		this.redemptionSchedules = redemptionSchedules;
	}
}
