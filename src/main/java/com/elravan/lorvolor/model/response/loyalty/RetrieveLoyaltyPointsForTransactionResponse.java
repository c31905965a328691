/*
 * Holds a list of accrual activities, named "RetrieveLoyaltyPointsForTransaction" by default. It
 * delegates serialization to Utils.serializeObject called with this class, the same way
 * RecordExternalActivityResponse does.
 */
package com.elravan.lorvolor.model.response.loyalty;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.AccrualActivity;
import com.elravan.lorvolor.model.response.Response;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class RetrieveLoyaltyPointsForTransactionResponse extends Response {

	/** Constants */
	private static final String RESPONSE_NAME = RetrieveLoyaltyPointsForTransactionResponse.
			class.getSimpleName().replace("Response", "");

	/** Data members */
	private List<AccrualActivity>accrualActivityList ;

	public RetrieveLoyaltyPointsForTransactionResponse() {
		this(RESPONSE_NAME);
	}

	public RetrieveLoyaltyPointsForTransactionResponse(final String responseName) {
		super(responseName);
	}

	@Override
	public KrollDict serialize() {
		// Reads the field at call time, so the list must be set before serializing. Until
		// setAccrualActivityList is called, the field is null.
		return Utils.serializeObject(RetrieveLoyaltyPointsForTransactionResponse.class, this) ;
	}

	public List<AccrualActivity> getAccrualActivityList() {
		// Returns the stored list instance itself, not a copy.
		return accrualActivityList;
	}

	public void setAccrualActivityList(List<AccrualActivity> accrualActivityList) {
		this.accrualActivityList = accrualActivityList;
	}
}
