/*
 * Creates the secure text field proxy for scripts and forwards length, text and encoding queries
 * to the most recently created proxy. The proxy field stays null until createSecureTextField runs,
 * so that method must be called before any query.
 */
package com.elravan.enterprise.secureuitextfield;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;

public class SecureUiTextFieldModule extends KrollModule
{

    private SecureTextFieldProxy proxy;
    private static final String TAG = "SecureUiTextFieldModule";
    public static final String KEY_PROPERTY = "cryptKey";
	public static final String IS_SECURE_PROPERTY = "isSecure";
    
	public SecureTextFieldProxy createSecureTextField(TiContext context)
    {
        proxy = new SecureTextFieldProxy(context);
        return proxy;
    }

    public int length()
    {
        return proxy.length();
    }

    public int getLength()
    {
        return proxy.length();
    }

    public boolean hasText()
    {
        return proxy.hasText();
    }
    
	public String getInsecureValue()
	{
		return proxy.getInsecureValue();
	}
	
	public String getAnEncodedValueFromString(Object val)
	{
		return proxy.getAnEncodedValueFromString(val);
	}
}
