/*
 * Carries one integer points balance, named "RefreshPointsBalance" by default, and leaves
 * serialization to Utils.serializeObject called with this class.
 */
package com.elravan.lorvolor.model.response.loyalty;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class RefreshPointsBalanceResponse extends Response {

	/** Constants */
	private static final String RESPONSE_NAME = RefreshPointsBalanceResponse.
			class.getSimpleName().replace("Response", "");

	/** Data members */
	private int loyaltyPointsBalance ;

	public RefreshPointsBalanceResponse() {
		this(RESPONSE_NAME);
	}

	public RefreshPointsBalanceResponse(final String responseName) {
		super(responseName);
	}

	@Override
	public KrollDict serialize() {
		// The balance is 0 until setLoyaltyPointsBalance is called, so an unset response cannot be
		// told apart from a real zero balance.
		return Utils.serializeObject(RefreshPointsBalanceResponse.class, this) ;
	}

	public int getLoyaltyPointsBalance() {
		return loyaltyPointsBalance;
	}

	public void setLoyaltyPointsBalance(int loyaltyPointsBalance) {
		this.loyaltyPointsBalance = loyaltyPointsBalance;
	}

}
