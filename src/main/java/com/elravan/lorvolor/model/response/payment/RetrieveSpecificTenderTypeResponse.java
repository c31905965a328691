/*
 * Wraps a single TenderType from a lookup of one tender type. The field is set after construction,
 * returned unchanged by its getter, and serialized with the rest of the instance through
 * Utils.serializeObject2 into a KrollDict.
 */
package com.elravan.lorvolor.model.response.payment;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.TenderType;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class RetrieveSpecificTenderTypeResponse extends Response {

	/**
	 * The simple class name without "Response", so the default name is "RetrieveSpecificTenderType".
	 */
	private static final String RETRIEVE_SPECIFIC_TENDER_TYPE_RESPONSE_NAME = RetrieveSpecificTenderTypeResponse.class.getSimpleName().replace("Response", "");
	
	private TenderType tenderType;

	public RetrieveSpecificTenderTypeResponse(String name) {
		super(name);
	}
	
	public RetrieveSpecificTenderTypeResponse() {
		super(RETRIEVE_SPECIFIC_TENDER_TYPE_RESPONSE_NAME);
	}
	
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject2(RetrieveSpecificTenderTypeResponse.class, this);
	}

	public TenderType getTenderType() {
		return tenderType;
	}

	/**
	 * Replaces any earlier tender type; null is stored as is.
	 */
	public void setTenderType(TenderType tenderType) {
		this.tenderType = tenderType;
	}
}
