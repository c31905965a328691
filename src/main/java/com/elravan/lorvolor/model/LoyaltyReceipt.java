/*
 * Records one loyalty accrual: the activity URI and its type, the program URI and the points
 * earned. It is serialized to a KrollDict.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

public class LoyaltyReceipt implements ISerialize
{
	private String accrualActivityUri;
	private String loyaltyAccrualActivityType;
	private String loyaltyProgramUri;
	/**
	 * This is a primitive int, so a receipt whose points were never set reports 0 rather than
	 * null.
	 */
	private int points;
	
	/**
	 * Calls Utils.serializeObject2, not the serializeObject helper the other models here use, so
	 * its output follows that separate helper.
	 */
	@Override
	public KrollDict serialize()
	{		
		return Utils.serializeObject2(LoyaltyReceipt.class, this);
	}

	public String getAccrualActivityUri()
	{
		return accrualActivityUri;
	}

	public void setAccrualActivityUri(String accrualActivityUri)
	{
		this.accrualActivityUri = accrualActivityUri;
	}

	public String getLoyaltyAccrualActivityType()
	{
		return loyaltyAccrualActivityType;
	}

	public void setLoyaltyAccrualActivityType(String loyaltyAccrualActivityType)
	{
		this.loyaltyAccrualActivityType = loyaltyAccrualActivityType;
	}

	public String getLoyaltyProgramUri()
	{
		return loyaltyProgramUri;
	}

	public void setLoyaltyProgramUri(String loyaltyProgramUri)
	{
		this.loyaltyProgramUri = loyaltyProgramUri;
	}

	public int getPoints()
	{
		return points;
	}

	public void setPoints(int points)
	{
		this.points = points;
	}
	
	
}
