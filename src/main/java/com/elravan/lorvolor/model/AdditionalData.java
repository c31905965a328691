/*
 * Extends PaymentAccountMetaData with a string value. The copy constructor builds a new instance
 * from existing metadata, and serialize emits the inherited metadata together with the value as
 * one flat dict.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

@SuppressWarnings("rawtypes")
public class AdditionalData extends PaymentAccountMetaData {

	private String value;
	
	public AdditionalData() {
		super();
	}
	
	/**
	 * Copies fifteen metadata properties from metaData, which must not be null; value stays null
	 * until setValue is called.
	 */
	public AdditionalData(PaymentAccountMetaData metaData){
		this.setAdditionalDataValidations(metaData.getAdditionalDataValidations());
		this.setDataGroup(metaData.getDataGroup());
		this.setDataType(metaData.getDataType());
		this.setDefaultValue(metaData.getDefaultValue());
		this.setKey(metaData.getKey());
		this.setMaskingRequired(metaData.isMaskingRequired());
		this.setMaxLength(metaData.getMaxLength());
		this.setMinLength(metaData.getMinLength());
		this.setName(metaData.getName());
		this.setOrder(metaData.getOrder());
		this.setPciEncryptionRequired(metaData.isPciEncryptionRequired());
		this.setRequired(metaData.isRequired());
		this.setReverificationRequired(metaData.isReverificationRequired());
		this.setStorageRestricted(metaData.isStorageRestricted());
		this.setUpdatesAllowed(metaData.isUpdatesAllowed());
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	@Override
	public KrollDict serialize() {
		// getDeclaredFields returns only a class's own fields, so the parent and the child are
		// walked separately and then merged. Keys from dict2 overwrite same-named parent keys.
		KrollDict dict = Utils.serializeObject2(PaymentAccountMetaData.class,this);
		KrollDict dict2 = Utils.serializeObject2(AdditionalData.class,this);
		dict.putAll(dict2);
		return dict;		
	}

}
