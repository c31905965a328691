/*
 * Remembers which payment account is the default by storing a SHA-256 hash of its identifying
 * fields, not the fields themselves, under one key in a private SharedPreferences file. Accounts
 * come in two shapes: for PaymentAccount the hash covers network type URI, account type URI and
 * masked number; for PaymentAccountData the masked number is read from the AdditionalData entry
 * whose key matches MASKED_CARD_NUMBER, ignoring case. Retrieval recomputes the same hash for each
 * candidate in list order and returns the first match, so caching and retrieval must feed the same
 * fields in the same order and encoding. Both cache methods write the same key, so the latest call
 * wins.
 */
package com.lorvolor.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.lorvolor.android.core.domain.PaymentAccount;
import com.lorvolor.android.core.domain.account.AdditionalData;
import com.lorvolor.android.core.domain.account.PaymentAccountData;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class PaymentAccountUtils {

	private static final String TAG = "com.lorvolor.android.common.util.PaymentAccountUtils";
	
	private static final String ACCOUNT_CACHE_PREFERENCE = "com.lorvolor.android.payment.account";
	
	private static final String DEFAULT_ACCOUNT_KEY = "account.default";
	
	private static final String META_DATA_MASKED_ACCOUNT_NO_KEY = "MASKED_CARD_NUMBER";
	
	public static boolean cacheDefaultPaymentAccount(Context context,
			PaymentAccount defaultAccount)
	{
		boolean accountCached = false;
		
		SharedPreferences acctPref = context
			.getSharedPreferences(ACCOUNT_CACHE_PREFERENCE, Context.MODE_PRIVATE);
				
		try
		{
			// The digest is fed network type URI, account type URI and masked number in that
			// order; the retrieve methods must keep this order or no stored hash will ever match.
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			
			digest.update(defaultAccount.getPaymentAccountNetworkTypeUri().getBytes("UTF-8"));
			
			digest.update(defaultAccount.getPaymentAccountTypeUri().getBytes("UTF-8"));
			
			digest.update(defaultAccount.getMaskedAccountNumber().getBytes("UTF-8"));
			
			// The Base64 text is compared as a string on retrieval, so the same Base64 flag has to
			// be used there.
			String defaultAccountHash = Base64.encodeToString(digest.digest(), Base64.DEFAULT);
	
			// The boolean from commit is not checked, so accountCached becomes true once the hash
			// is computed.
			acctPref.edit().putString(DEFAULT_ACCOUNT_KEY, defaultAccountHash)
				.commit();
			
			accountCached = true;
		}
		catch (NoSuchAlgorithmException e)
		{
			// On either exception nothing is written and false is returned, leaving any earlier
			// default in place.
			Log.e(TAG, e.getMessage(), e);
		}
		catch (UnsupportedEncodingException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		
		return accountCached;
	}
	
	public static boolean cacheDefaultPaymentAccountData(Context context,
			PaymentAccountData defaultAccount)
	{
		SharedPreferences acctPref = context
			.getSharedPreferences(ACCOUNT_CACHE_PREFERENCE, Context.MODE_PRIVATE);
				
		try
		{
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			
			digest.update(defaultAccount.getPaymentAccountNetworkTypeUri().getBytes("UTF-8"));
			
			digest.update(defaultAccount.getPaymentAccountTypeUri().getBytes("UTF-8"));
			
			boolean foundAcctNo = false;
			
			List<AdditionalData> additionalData = defaultAccount.getAdditionalData();
			
			for (AdditionalData metaData : additionalData)
			{
				String metaDataKey = metaData.getKey();
				
				// Only the first entry whose key matches is hashed; its value is cast to String
				// before encoding.
				if (metaDataKey != null && metaDataKey.equalsIgnoreCase(META_DATA_MASKED_ACCOUNT_NO_KEY))
				{
					foundAcctNo = true;
					
					digest.update(((String) metaData.getValue()).getBytes("UTF-8"));
					
					break;
				}
			}
			
			// Without a masked number no hash is written, so a previously cached default stays
			// unchanged.
			if (!foundAcctNo)
			{
				Log.e(TAG, String.format("Cannot find %s among AdditionalData keys", META_DATA_MASKED_ACCOUNT_NO_KEY));
				
				return false;
			}
			
			String defaultAccountHash = Base64.encodeToString(digest.digest(), Base64.DEFAULT);
	
			acctPref.edit().putString(DEFAULT_ACCOUNT_KEY, defaultAccountHash)
				.commit();
			
			return true;
		}
		catch (NoSuchAlgorithmException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		catch (UnsupportedEncodingException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		
		return false;
	}
	
	public static PaymentAccount retrieveDefaultPaymentAccount(Context context,
			List<? extends PaymentAccount> accounts)
	{
		SharedPreferences acctPref = context
			.getSharedPreferences(ACCOUNT_CACHE_PREFERENCE, Context.MODE_PRIVATE);
		
		String cachedDefaultAcctHash = acctPref.getString(DEFAULT_ACCOUNT_KEY, null);
		
		// Returns before any hashing when no default was ever cached or it was removed.
		if (cachedDefaultAcctHash == null)
			return null;
		
		PaymentAccount defaultAccount = null;
		
		try
		{
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			
			for (PaymentAccount paymentAccount : accounts)
			{
				digest.update(paymentAccount.getPaymentAccountNetworkTypeUri().getBytes("UTF-8"));
				
				digest.update(paymentAccount.getPaymentAccountTypeUri().getBytes("UTF-8"));
				
				digest.update(paymentAccount.getMaskedAccountNumber().getBytes("UTF-8"));
				
				// digest() resets the MessageDigest, so the one instance starts clean for the next
				// account in the loop.
				String acctHash = Base64.encodeToString(digest.digest(), Base64.DEFAULT);
				
				// With duplicate accounts the first in list order is returned.
				if (cachedDefaultAcctHash.equals(acctHash))
				{
					defaultAccount = paymentAccount;
					
					break;
				}
			}
		}
		catch (NoSuchAlgorithmException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		catch (UnsupportedEncodingException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		
		// Null when no account matched or hashing threw.
		return defaultAccount; 
	}
	
	public static PaymentAccountData retrieveDefaultPaymentAccountData(Context context,
			List<? extends PaymentAccountData> accounts)
	{
		SharedPreferences acctPref = context
			.getSharedPreferences(ACCOUNT_CACHE_PREFERENCE, Context.MODE_PRIVATE);
		
		String cachedDefaultAcctHash = acctPref.getString(DEFAULT_ACCOUNT_KEY, null);
		
		if (cachedDefaultAcctHash == null)
			return null;
				
		try
		{
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			
			for (PaymentAccountData paymentAccount : accounts)
			{
				digest.update(paymentAccount.getPaymentAccountNetworkTypeUri().getBytes("UTF-8"));
				
				digest.update(paymentAccount.getPaymentAccountTypeUri().getBytes("UTF-8"));
				
				List<AdditionalData> additionalData = paymentAccount.getAdditionalData();
				
				// When an account has no masked-number entry, its hash covers only the two URIs.
				for (AdditionalData metaData : additionalData)
				{
					String metaDataKey = metaData.getKey();
					
					if (metaDataKey != null && metaDataKey.equalsIgnoreCase(META_DATA_MASKED_ACCOUNT_NO_KEY))
					{
						digest.update(((String) metaData.getValue()).getBytes("UTF-8"));
						
						break;
					}
				}
				
				String acctHash = Base64.encodeToString(digest.digest(), Base64.DEFAULT);
				
				if (cachedDefaultAcctHash.equals(acctHash))
				{
					return paymentAccount;
				}
			}
		}
		catch (NoSuchAlgorithmException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		catch (UnsupportedEncodingException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		
		return null; 
	}
	
	public static boolean removeCachedDefaultPaymentAccount(Context context)
	{
		boolean removed = false;
		
		SharedPreferences acctPref = context
			.getSharedPreferences(ACCOUNT_CACHE_PREFERENCE, Context.MODE_PRIVATE);
		
		// Returns false when nothing was cached, so callers can tell whether a default existed.
		if (acctPref.contains(DEFAULT_ACCOUNT_KEY))
		{
			acctPref.edit().remove(DEFAULT_ACCOUNT_KEY).commit();
			
			removed = true;
		}
		
		return removed;
	}
}
