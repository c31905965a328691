/*
 * Carries the settings for one data entry: a key, name, data type and default value, a display
 * order, minimum and maximum length, several flags such as required, masking, PCI encryption and
 * storage restriction, and a list of AdditionalDataValidation entries. Every member is a plain
 * field with a getter and setter, and serialize turns the whole object into a KrollDict through
 * Utils.serializeObject. Nothing here enforces these settings; code that reads them must apply the
 * flags and bounds itself.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class PaymentAccountMetaData implements ISerialize {
	
	/**
	 * Null until setAdditionalDataValidations is called, and the setter keeps the caller's list
	 * reference.
	 */
	private List<AdditionalDataValidation> additionalDataValidations;
	/**
	 * The primitive booleans and ints below default to false and 0. An object never given values
	 * therefore reads as not required, not masked, order 0, and both length bounds 0.
	 */
	private boolean ignoreForProvisioning;
	private String dataGroup;
	private boolean maskingRequired;
	private boolean reverificationRequired;
	private boolean updatesAllowed;
	private boolean required;
	private boolean storageRestricted;
	private boolean pciEncryptionRequired;
	/**
	 * A plain int with no uniqueness check, so two entries may share an order value; any sorting
	 * by it is done by callers.
	 */
	private int order;
	/**
	 * Stored as given. Neither length setter checks that minLength is at most maxLength or that
	 * either is non-negative, so min 10 with max 4 is kept as is.
	 */
	private int minLength;
	private int maxLength;
	private String defaultValue;
	private String name;
	private String dataType;
	private String key;

	@Override
	public KrollDict serialize() {
		// Delegates to Utils.serializeObject with PaymentAccountMetaData.class and this instance.
		return Utils.serializeObject(PaymentAccountMetaData.class, this);
	}
	
	/**
	 * 
	 * @return AdditionalDataValidations
	 */
	public List<AdditionalDataValidation> getAdditionalDataValidations()
	{
		return additionalDataValidations;
	}
	
	/**
	 * 
	 * @param additionalDataValidations
	 */
	public void setAdditionalDataValidations(
			List<AdditionalDataValidation> additionalDataValidations)
	{
		this.additionalDataValidations = additionalDataValidations;
	}
	
	/**
	 * 
	 * @return Key
	 */
	public String getKey()
	{
		return key;
	}
	
	/**
	 * 
	 * @param string
	 */
	public void setKey(String string)
	{
		// Stores the key as given; null keys or keys repeated across entries are not checked here.
		this.key = string;
	}
	
	/**
	 * 
	 * @return DataType
	 */
	public String getDataType()
	{
		return dataType;
	}
	
	/**
	 * 
	 * @param dataType
	 */
	public void setDataType(String dataType)
	{
		this.dataType = dataType;
	}
	
	/**
	 * 
	 * @return Name
	 */
	public String getName()
	{
		return name;
	}
	
	
	/**
	 * 
	 * @param name
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * 
	 * @return DefaultValue
	 */
	public String getDefaultValue()
	{
		return defaultValue;
	}
	
	/**
	 * 
	 * @param defaultValue
	 */
	public void setDefaultValue(String defaultValue)
	{
		this.defaultValue = defaultValue;
	}
	
	/**
	 * 
	 * @return MaxLength
	 */
	public int getMaxLength()
	{
		return maxLength;
	}
	
	/**
	 * 
	 * @param maxlength
	 */
	public void setMaxLength(int maxlength)
	{
		this.maxLength = maxlength;
	}
	
	/**
	 * 
	 * @return MinLength
	 */
	public int getMinLength()
	{
		return minLength;
	}
	
	/**
	 * 
	 * @param minLength
	 */
	public void setMinLength(int minLength)
	{
		this.minLength = minLength;
	}
	
	/**
	 * 
	 * @return Order
	 */
	public int getOrder()
	{
		return order;
	}
	
	
	/**
	 * 
	 * @param order
	 */
	public void setOrder(int order)
	{
		this.order = order;
	}
	
	/**
	 * 
	 * @return PciEncryptionRequired
	 */
	public boolean isPciEncryptionRequired()
	{
		return pciEncryptionRequired;
	}
	

	/**
	 * 
	 * @param pciEncryptionRequired
	 */
	public void setPciEncryptionRequired(boolean pciEncryptionRequired)
	{
		this.pciEncryptionRequired = pciEncryptionRequired;
	}
	
	/**
	 * 
	 * @return StorageRestricted
	 */
	public boolean isStorageRestricted()
	{
		return storageRestricted;
	}
	

	/**
	 * 
	 * @param storageRestricted
	 */
	public void setStorageRestricted(boolean storageRestricted)
	{
		this.storageRestricted = storageRestricted;
	}
	
	/**
	 * 
	 * @return Required
	 */
	public boolean isRequired()
	{
		return required;
	}
	

	/**
	 * 
	 * @param required
	 */
	public void setRequired(boolean required)
	{
		this.required = required;
	}
	
	/**
	 * 
	 * @return UpdatesAllowed
	 */
	public boolean isUpdatesAllowed()
	{
		return updatesAllowed;
	}
	

	/**
	 * 
	 * @param updatesAllowed
	 */
	public void setUpdatesAllowed(boolean updatesAllowed)
	{
		this.updatesAllowed = updatesAllowed;
	}
	
	/**
	 * 
	 * @return ReverificationRequired
	 */
	public boolean isReverificationRequired()
	{
		return reverificationRequired;
	}
	

	/**
	 * 
	 * @param reverificationRequired
	 */
	public void setReverificationRequired(boolean reverificationRequired)
	{
		this.reverificationRequired = reverificationRequired;
	}
	
	/**
	 * 
	 * @return MaskingRequired
	 */
	public boolean isMaskingRequired()
	{
		return maskingRequired;
	}
	
	
	/**
	 * 
	 * @param maskingRequired
	 */
	public void setMaskingRequired(boolean maskingRequired)
	{
		this.maskingRequired = maskingRequired;
	}
	
	/**
	 * 
	 * @return DataGroup
	 */
	public String getDataGroup()
	{
		return dataGroup;
	}
	
	/**
	 * 
	 * @param dataGroup
	 */
	public void setDataGroup(String dataGroup)
	{
		this.dataGroup = dataGroup;
	}

	
	public boolean isIgnoreForProvisioning()
	{
		return ignoreForProvisioning;
	}

	
	public void setIgnoreForProvisioning(boolean ignoreForProvisioning)
	{
		this.ignoreForProvisioning = ignoreForProvisioning;
	}

}
