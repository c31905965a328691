/*
 * Holds a list of accrual activities, named "RecordExternalActivity" by default. Serialization is
 * handed entirely to Utils.serializeObject.
 */
package com.elravan.lorvolor.model.response.loyalty;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.AccrualActivity;
import com.elravan.lorvolor.model.response.Response;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class RecordExternalActivityResponse extends Response {

	/** Constants */
	private static final String RESPONSE_NAME = RecordExternalActivityResponse.
			class.getSimpleName().replace("Response", "");

	/** Data members */
	private List<AccrualActivity> accrualActivityList ;

	public RecordExternalActivityResponse() {
		this(RESPONSE_NAME);
	}

	public RecordExternalActivityResponse(final String responseName) {
		super(responseName);
	}

	@Override
	public KrollDict serialize() {
		// Passes this class rather than the parent. The list field is null until
		// setAccrualActivityList runs.
		return Utils.serializeObject(RecordExternalActivityResponse.class, this) ;
	}

	public List<AccrualActivity> getAccrualActivityList() {
		// Returns the stored list itself, so changes made through it show up in later
		// serialization.
		return accrualActivityList;
	}

	public void setAccrualActivityList(List<AccrualActivity> accrualActivityList) {
		this.accrualActivityList = accrualActivityList;
	}
}
