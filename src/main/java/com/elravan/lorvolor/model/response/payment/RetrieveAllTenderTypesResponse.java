/*
 * Wraps the list of TenderType objects returned by a retrieve-all call. The list is set after
 * construction, read back unchanged by its getter, and serialized with the instance through
 * Utils.serializeObject2 into a KrollDict.
 */
package com.elravan.lorvolor.model.response.payment;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.TenderType;
import com.elravan.lorvolor.model.response.Response;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class RetrieveAllTenderTypesResponse extends Response {

	/**
	 * The simple class name without "Response", so the default name is "RetrieveAllTenderTypes".
	 */
	private static final String RETRIEVE_ALL_TENDER_TYPES_RESPONSE_NAME = RetrieveAllTenderTypesResponse.class.getSimpleName().replace("Response", "");
	
	private List<TenderType> tenderTypes;

	public RetrieveAllTenderTypesResponse(String name) {
		super(name);
	}
	
	public RetrieveAllTenderTypesResponse() {
		super(RETRIEVE_ALL_TENDER_TYPES_RESPONSE_NAME);
	}
	
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject2(RetrieveAllTenderTypesResponse.class, this);
	}

	public List<TenderType> getTenderTypes() {
		return tenderTypes;
	}

	/**
	 * Keeps the reference given, so the caller's later edits to the list show through
	 * getTenderTypes; null is accepted.
	 */
	public void setTenderTypes(List<TenderType> tenderTypes) {
		this.tenderTypes = tenderTypes;
	}
}
