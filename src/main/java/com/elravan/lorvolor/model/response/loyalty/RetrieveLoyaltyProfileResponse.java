/*
 * Holds a list of LoyaltyProfileData, named "RetrieveLoyaltyProfile" by default, and leaves its
 * serialized form to Utils.serializeObject called with this class.
 */
package com.elravan.lorvolor.model.response.loyalty;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.LoyaltyProfileData;
import com.elravan.lorvolor.model.response.Response;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class RetrieveLoyaltyProfileResponse extends Response {

	private static final String RESPONSE_NAME = RetrieveLoyaltyProfileResponse.
			class.getSimpleName().replace("Response", "");
	
	private List<LoyaltyProfileData> profileDataList ; 

	public RetrieveLoyaltyProfileResponse() {
		this(RESPONSE_NAME) ;
	}

	public RetrieveLoyaltyProfileResponse(final String responseName) {
		super(responseName);
	}

	@Override
	public KrollDict serialize() {
		// Reads the list at call time, so set it before serializing. If it was never set, the
		// field is null.
		return Utils.serializeObject(RetrieveLoyaltyProfileResponse.class,this) ;
	}

	public List<LoyaltyProfileData> getProfileDataList() {
		// Returns the same list instance that was passed to the setter.
		return profileDataList;
	}

	public void setProfileDataList(List<LoyaltyProfileData> profileDataList) {
		this.profileDataList = profileDataList;
	}
}
