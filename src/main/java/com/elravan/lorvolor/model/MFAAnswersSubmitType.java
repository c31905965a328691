/*
 * Tells which forgotten-credential flow a set of MFA answers is submitted for.
 */
package com.elravan.lorvolor.model;

public enum MFAAnswersSubmitType
{	
	FORGOT_PASSCODE,
	FORGOT_PASSWORD
};
