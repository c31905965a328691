/*
 * Holds a registration form unpacked by unserialize from the nested "userData" map: nine string
 * fields plus two string maps for question answers and extra customer data. Getters expose all of
 * them, but only additionalCustomerInformation has a setter, so the other fields change only
 * through unserialize.
 */
package com.elravan.lorvolor.model.request.registration;

import com.elravan.lorvolor.model.request.Request;

import java.util.Map;

import org.appcelerator.kroll.KrollDict;

public class RegisterUserRequest extends Request {
	/**
	 * "RegisterUserRequest" minus "Request" gives "RegisterUser", the default name.
	 */
	private static final String REGISTER_USER_REQUESTNAME = RegisterUserRequest.class.getSimpleName().replace("Request", "");
	/**
	 * Filled from the "mfaQuestionAnswers" key, not a key of its own name.
	 */
	private Map<String, String> questionsAndAnswers;
	private Map<String, String> additionalCustomerInformation;
	private String username;
	private String firstName;
	private String lastName;
	private String email;
	private String phone;
	private String password;
	private String confirmPassword;
	private String passcode;
	private String confirmPasscode;
	
	public RegisterUserRequest(String name) {
		super(name);
	}
	
	public RegisterUserRequest() {
		super(REGISTER_USER_REQUESTNAME);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void unserialize(KrollDict data) {
		// Every field comes from this nested map, not from data itself; if "userData" is absent
		// the next lookup throws NullPointerException.
		Map<String, Object> userData = (Map<String, Object>) data.get("userData");		
		this.username = (String) userData.get("username");
		this.firstName = (String) userData.get("firstName");
		this.lastName = (String) userData.get("lastName");
		this.email = (String) userData.get("email");
		this.phone = (String) userData.get("phone");
		this.password = (String) userData.get("password");
		this.confirmPassword = (String) userData.get("confirmPassword");
		this.passcode = (String) userData.get("passcode");
		this.confirmPasscode = (String) userData.get("confirmPasscode");
		// The Map casts are unchecked: only the outer object's type is checked, so a non-String
		// entry fails later, where it is read as a String.
		this.questionsAndAnswers = (Map<String, String>) userData.get("mfaQuestionAnswers");
		this.additionalCustomerInformation = (Map<String, String>) userData.get("additionalCustomerInformation");
	}

	public String getUserName() { 
		return username; 
	}

	public String getFirstName() { 
		return firstName; 
	}

	public String getLastName() { 
		return lastName;
	}
	
	public String getEmail() { 
		return email; 
	}
	
	public String getPhone() { 
		return phone; 
	}
	
	public String getPassword() { 
		return password; 
	}
	
	public String getConfirmPassword() { 
		return confirmPassword; 
	}
	
	public String getPasscode() { 
		return passcode; 
	}
	
	public String getConfirmPasscode() { 
		return confirmPasscode; 
	}
	
	public Map<String, String> getQuestionsAndAnswers() {
		return questionsAndAnswers;
	}	

	public Map<String, String> getAdditionalCustomerInformation() {
		return additionalCustomerInformation;
	}

	public void setAdditionalCustomerInformation(Map<String, String> additionalCustomerInformation) {
		this.additionalCustomerInformation = additionalCustomerInformation;
	}
}
