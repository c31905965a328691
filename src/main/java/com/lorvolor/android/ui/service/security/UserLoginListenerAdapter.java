/*
 * Gives empty bodies for every callback of the extended login listener, including the attribute
 * map onSuccess, so a subclass overrides only the ones it needs.
 */
package com.lorvolor.android.ui.service.security;

import com.lorvolor.android.core.exception.LorvolorException;

import java.util.Map;

/**
 * This is the UserLoginListenerAdapter class
 * 
 */

public class UserLoginListenerAdapter implements IUserLoginExtendedListener {

	@Override
	public void onSuccess() {

	}

	@Override
	public void onFailed() {

	}

	@Override
	public void onError(LorvolorException lorvolorException) {

	}

	@Override
	public void onPromptMFA(String mfaQuestions) {

	}

	@Override
	public void onSuccess(Map<String, String> additionalAttributes) {

	}

}
