/*
 * onFailed takes no argument, unlike onError, so rejected credentials are told apart from errors
 * by which callback fires. onPromptMFA delivers the questions as one String.
 */
package com.lorvolor.android.ui.service.security;

import com.lorvolor.android.core.exception.LorvolorException;

/**
 * Receives the outcome of a login: success, rejected credentials, an MFA question to answer, or an
 * error.
 */
public interface IUserLoginListener {

	public void onSuccess();

	public void onFailed();

	public void onError(LorvolorException lorvolorException);

	public void onPromptMFA(String mfaQuestions);
}
