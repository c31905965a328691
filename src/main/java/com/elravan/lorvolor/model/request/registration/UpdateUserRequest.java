package com.elravan.lorvolor.model.request.registration;

import com.elravan.lorvolor.model.request.Request;

import java.util.Map;

import org.appcelerator.kroll.KrollDict;

/**
 * New profile values of the signed-in user.
 */
public class UpdateUserRequest extends Request {
	private static final String UPDATE_USER_REQUEST_NAME = UpdateUserRequest.class.getSimpleName().replace("Request", "");

	private String username;
	private String firstName;
	private String lastName;
	private String email;
	private String phone;
	private Map<String, String> additionalCustomerInformation;

	public UpdateUserRequest(String name) {
		super(name);
	}

	public UpdateUserRequest() {
		super(UPDATE_USER_REQUEST_NAME);
	}

	/**
	 * Reads the nested userData map, as RegisterUserRequest does.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void unserialize(KrollDict data) {
		Map<String, Object> userData = (Map<String, Object>) data.get("userData");
		this.username = (String) userData.get("username");
		this.firstName = (String) userData.get("firstName");
		this.lastName = (String) userData.get("lastName");
		this.email = (String) userData.get("email");
		this.phone = (String) userData.get("phone");
		this.additionalCustomerInformation = (Map<String, String>) userData.get("additionalCustomerInformation");
	}

	public String getUsername() {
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

	public Map<String, String> getAdditionalCustomerInformation() {
		return additionalCustomerInformation;
	}
}
