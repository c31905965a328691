/*
 * Three properties of a reward, serialized by passing the class and this to Utils.serializeObject.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

/**
 * The discount an offer grants.
 */
public class Reward implements ISerialize {
	/**
	 * Both discount fields are primitive doubles that default to 0.0; the class never relates them
	 * to each other or to rewardType.
	 */
	private double discountPercentage;
	private double discountValue;
	private String rewardType;

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(Reward.class, this);
	}

	public double getDiscountPercentage() {
		return discountPercentage;
	}

	public void setDiscountPercentage(double discountPercentage) {
		this.discountPercentage = discountPercentage;
	}

	public double getDiscountValue() {
		return discountValue;
	}

	public void setDiscountValue(double discountValue) {
		this.discountValue = discountValue;
	}

	public String getRewardType() {
		return rewardType;
	}

	public void setRewardType(String rewardType) {
		this.rewardType = rewardType;
	}
}
