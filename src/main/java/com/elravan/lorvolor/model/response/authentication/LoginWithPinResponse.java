/*
 * Login result that carries an optional MFA secret question or an optional map of additional
 * attributes. serialize writes at most one of the two.
 */
package com.elravan.lorvolor.model.response.authentication;

import com.elravan.lorvolor.model.response.Response;

import java.util.Map;

import org.appcelerator.kroll.KrollDict;

public class LoginWithPinResponse extends Response {

	/**
	 * Evaluates to "LoginWithPin". Subclasses pass their own names through the String constructor
	 * instead.
	 */
	private static final String LOGINWITHPIN_RESPONSE_NAME =
		LoginWithPinResponse.class.getSimpleName().replace("Response", "");

	protected String mfaSecretQuestion ;
	protected Map<String, String> additionalAttributes ;

public LoginWithPinResponse(String name) {
		super(name);
	}

	public LoginWithPinResponse() {
		this(LOGINWITHPIN_RESPONSE_NAME);
	}

	/**
	 * The question takes priority. With both fields set, only "mfaSecretQuestion" is written, and
	 * with neither set an empty dictionary is returned. The attributes map is put in as the same
	 * instance, not a copy.
	 */
	@Override
	public KrollDict serialize() {
		KrollDict returnValue ;
		if (mfaSecretQuestion != null ) {
			returnValue = new KrollDict() ;
			returnValue.put("mfaSecretQuestion", mfaSecretQuestion);
		} else if (additionalAttributes !=null) {
			returnValue = new KrollDict() ;
			returnValue.put("additionalAttributes", additionalAttributes);
		} else {
			returnValue = new KrollDict() ;
		}

		return returnValue ;
	}

	public String getMfaSecretQuestion() {
		return mfaSecretQuestion;
	}

	public void setMfaSecretQuestion(String mfaQuestion) {
		this.mfaSecretQuestion = mfaQuestion;
	}

	public Map<String, String> getAdditionalAttributes() {
		return additionalAttributes;
	}

	public void setAdditionalAttributes(Map<String, String> additionalAttributes) {
		this.additionalAttributes = additionalAttributes;
	}
}
