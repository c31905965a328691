/*
 * Records loyalty accrual figures: points balance, points-to-reward balance, points earned, reward
 * balance, program URI and post status. serialize runs Utils.serializeObject over these declared
 * fields and reads each through its getter, wherever the getters sit in the class.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

@SuppressWarnings("rawtypes")
public class AccrualActivity implements ISerialize{

	private int pointsBalance;
	private int pointsToRewardBalance;
	private int pointsEarned;
	private double rewardBalance;
	private String loyaltyProgramUri;
	private String pointsPostStatus;
	
	/**
	 * The int and double fields are primitives, so they serialize as 0 or 0.0 when never set
	 * rather than being omitted.
	 */
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(AccrualActivity.class,this);
	}

	public String getLoyaltyProgramUri() {
		return loyaltyProgramUri;
	}
	public void setLoyaltyProgramUri(String loyaltyProgramUri) {
		this.loyaltyProgramUri = loyaltyProgramUri;
	}
	public int getPointsBalance() {
		return pointsBalance;
	}
	public void setPointsBalance(int pointsBalance) {
		this.pointsBalance = pointsBalance;
	}
	public int getPointsEarned() {
		return pointsEarned;
	}
	public void setPointsEarned(int pointsEarned) {
		this.pointsEarned = pointsEarned;
	}
	public String getPointsPostStatus() {
		return pointsPostStatus;
	}
	public void setPointsPostStatus(String pointsPostStatus) {
		this.pointsPostStatus = pointsPostStatus;
	}
	public int getPointsToRewardBalance() {
		return pointsToRewardBalance;
	}
	public void setPointsToRewardBalance(int pointsToRewardBalance) {
		this.pointsToRewardBalance = pointsToRewardBalance;
	}
	public double getRewardBalance() {
		return rewardBalance;
	}
	public void setRewardBalance(double rewardBalance) {
		this.rewardBalance = rewardBalance;
	}
}
