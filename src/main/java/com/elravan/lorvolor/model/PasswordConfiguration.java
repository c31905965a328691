/*
 * Describes the rules for a password: minimum and maximum length, whether a password is required,
 * which character classes must appear, and a string of valid characters. The class only stores
 * these values and never checks a password against them. serialize passes them on through
 * Utils.serializeObject.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

/**
 * 
 * Class represents the entity PasswordConfiguration.
 * 
 */
public class PasswordConfiguration implements ISerialize
{

	/**
	 * Both length bounds default to 0, and nothing here checks that the minimum is not above the
	 * maximum.
	 */
	private int passwordMaxLength;
	private int passwordMinLength;
	private boolean required;
	/**
	 * The three character-class flags default to false, so no class is required until a setter
	 * turns one on.
	 */
	private boolean requiredLowercaseCharacters;
	private boolean requiredNumericCharacters;
	private boolean requiredUppercaseCharacters;
	/**
	 * Stays null until setValidCharacters is called, and no code here compares a password against
	 * it.
	 */
	private String validCharacters;

	public int getPasswordMaxLength()
	{
		return passwordMaxLength;
	}

	public void setPasswordMaxLength(int passwordMaxLength)
	{
		this.passwordMaxLength = passwordMaxLength;
	}

	public int getPasswordMinLength()
	{
		return passwordMinLength;
	}

	public void setPasswordMinLength(int passwordMinLength)
	{
		this.passwordMinLength = passwordMinLength;
	}

	public boolean isRequired()
	{
		return required;
	}

	public void setRequired(boolean required)
	{
		this.required = required;
	}

	public boolean isRequiredLowercaseCharacters()
	{
		return requiredLowercaseCharacters;
	}

	public void setRequiredLowercaseCharacters(boolean requiredLowercaseCharacters)
	{
		this.requiredLowercaseCharacters = requiredLowercaseCharacters;
	}

	public boolean isRequiredNumericCharacters()
	{
		return requiredNumericCharacters;
	}

	public void setRequiredNumericCharacters(boolean requiredNumericCharacters)
	{
		this.requiredNumericCharacters = requiredNumericCharacters;
	}

	public boolean isRequiredUppercaseCharacters()
	{
		return requiredUppercaseCharacters;
	}

	public void setRequiredUppercaseCharacters(boolean requiredUppercaseCharacters)
	{
		this.requiredUppercaseCharacters = requiredUppercaseCharacters;
	}

	public String getValidCharacters()
	{
		return validCharacters;
	}

	public void setValidCharacters(String validCharacters)
	{
		this.validCharacters = validCharacters;
	}

	@Override
	public KrollDict serialize()
	{
		return Utils.serializeObject(PasswordConfiguration.class, this);
	}
}
