package com.elravan.lorvolor.model.request.loyalty;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.LoyaltyProfileData;
import com.elravan.lorvolor.model.request.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class RegisterCustomerForLoyaltyRequest extends Request {
	private static final String REQUEST_NAME = RegisterCustomerForLoyaltyRequest.class.getSimpleName().replace("Request", "");	
	public RegisterCustomerForLoyaltyRequest() 
	{
		this(REQUEST_NAME);
	}
	public RegisterCustomerForLoyaltyRequest(String name) 
	{
		super(name);
	}
	private List<LoyaltyProfileData> profileList;
	public void unserialize(KrollDict dict)
	{
		LoyaltyProfileData profileData; 
		KrollDict subDict;
		// The key must hold an Object array; any other type throws ClassCastException, and a
		// missing key gives null.
		Object[] elementDict = (Object[]) dict.get("loyaltyProfileData");
		// A new list is made on every call, before the array is checked. A missing or empty array
		// therefore yields an empty list, never null, and entries from earlier calls are dropped.
		profileList = new ArrayList<LoyaltyProfileData>();
		
		if (elementDict != null && elementDict.length > 0) 
		{
			// Each element must be a HashMap, or ClassCastException ends the loop. The entries
			// added so far remain in profileList.
			for (Object obj : elementDict) 
			{
				
				//get the HashMap Object of Kroll Dict Object
				HashMap hMap = (HashMap) obj;
				//create a Kroll Dict Object from HashMap
				subDict = new KrollDict(hMap);	
				//unserialise the loyalty profile data from "subDict"
				profileData  = (LoyaltyProfileData) Utils.unserializeKrollDict(subDict, LoyaltyProfileData.class);
				//add the loyalty profile data to profile list
				profileList.add(profileData);
			}
		}//end of if
	}//end of unserialize
	/**
	 * @return the profileList
	 */
	public List<LoyaltyProfileData> getProfileList() {
		return profileList;
	}
	/**
	 * @param profileList the profileList to set
	 */
	public void setProfileList(List<LoyaltyProfileData> profileList) {
		this.profileList = profileList;
	}
}
