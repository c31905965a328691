/*
 * Extends the Titanium text field so that every value it reports outward is an encoded form of the
 * typed text, not the text itself. This covers change, focus and return events and the proxy's
 * value property. A text watcher enforces maxLength by truncating in afterTextChanged, and a flag
 * carries that state into the change callback the truncation triggers. Encoding goes through
 * CryptoUtil with the key held in the proxy's cryptKey property, and only getInsecureValue returns
 * the plain text.
 */
package com.elravan.enterprise.secureuitextfield;

import android.os.SystemClock;
import android.text.Editable;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.elravan.enterprise.util.CryptoUtil;

import java.nio.charset.Charset;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiC;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.TiConvert;

import ti.modules.titanium.ui.widget.TiUIText;

public class SecureUIText extends TiUIText
{
	private static final String TAG = "SecureUIText";
	
	private static final String IS_SECURE_PROPERTY = "isSecure";
	private static final String ENCRYPT_KEY_PROP = "cryptKey";
	private int maxLength = -1;
	/**
	 * Set while afterTextChanged cuts the text back, so the onTextChanged that setText triggers
	 * fires change only if the encoded value differs.
	 */
	private boolean isTruncatingText = false;
	
	// Text Autocapitalization property values
	private static final int TEXT_AUTOCAPITALIZATION_NONE = 0;
	private static final int TEXT_AUTOCAPITALIZATION_SENTENCES = 1;
	private static final int TEXT_AUTOCAPITALIZATION_WORDS = 2;
	private static final int TEXT_AUTOCAPITALIZATION_ALL = 3;
	
	private static final int KEYBOARD_ASCII = 0;
	private static final int KEYBOARD_NUMBERS_PUNCTUATION = 1;
	private static final int KEYBOARD_URL = 2;
	private static final int KEYBOARD_NUMBER_PAD = 3;
	private static final int KEYBOARD_PHONE_PAD = 4;
	private static final int KEYBOARD_EMAIL_ADDRESS = 5;
	private static final int KEYBOARD_NAMEPHONE_PAD = 6;
	private static final int KEYBOARD_DEFAULT = 7;
	private static final int KEYBOARD_DECIMAL_PAD = 8;

    public SecureUIText(TiViewProxy proxy, boolean field)
    {
        super(proxy, field);
        
        Log.d(TAG, "Current CharSet being used: " + Charset.defaultCharset().toString());
    }
    
	@Override
    public void processProperties(KrollDict d)
    {
        super.processProperties(d);
        if (d.containsKey(TiC.PROPERTY_MAX_LENGTH)) maxLength = d.getInt(TiC.PROPERTY_MAX_LENGTH);
    }
    
	@Override
    public void afterTextChanged(Editable editable)
    {
    	if (maxLength >= 0 && editable.length() > maxLength)
    	{
    		isTruncatingText = true;
    		// For example, with maxLength 5 and the cursor at 6 after a sixth character, the
    		// cursor clamps to 5 and the first five characters are kept. The nested
    		// afterTextChanged from setText then clears the flag.
    		int cursor = tv.getSelectionStart();
    		if (cursor > maxLength) cursor = maxLength;
    		tv.setText(editable.subSequence(0, maxLength));
    		tv.setSelection(cursor);
    	}
    	else isTruncatingText = false;
    }
    
	@Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count)
    {
    }
    
	@Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    	// Over-length text is skipped here because afterTextChanged replaces it, and the shortened
    	// text comes back through this method.
    	if (maxLength < 0 || s.length() <= maxLength)
    	{
	    	String newText = encryptValue(tv.getText());
	    	if (!isTruncatingText || (isTruncatingText && proxy.shouldFireChange(proxy.getProperty(TiC.PROPERTY_VALUE), newText)))
	    	{
				KrollDict data = new KrollDict();
				data.put(TiC.PROPERTY_VALUE, newText);
				proxy.setProperty(TiC.PROPERTY_VALUE, newText);
				fireEvent(TiC.EVENT_CHANGE, data);
	    	}
    	}
    }
    
	@Override
    protected KrollDict getFocusEventObject(boolean hasFocus)
    {
        KrollDict event = new KrollDict();
        event.put(TiC.PROPERTY_VALUE, encryptValue(tv.getText()));
        
        return event;
    }
    
	@Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent)
    {
    	String value = encryptValue(tv.getText());

		KrollDict data = new KrollDict();
		data.put(TiC.PROPERTY_VALUE, value);
        proxy.setProperty(TiC.PROPERTY_VALUE, value);
        Log.d(TAG, "ActionID: " + actionId + " KeyEvent: " + (keyEvent != null ? keyEvent.getKeyCode()  : null), Log.DEBUG_MODE );

        // Fire "return" for a key-driven unspecified action, NEXT or DONE
        if ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED && keyEvent != null) || (actionId == EditorInfo.IME_ACTION_NEXT) || (actionId == EditorInfo.IME_ACTION_DONE))
        {
            fireEvent(TiC.EVENT_RETURN, data);
        }

        Boolean enableReturnKey = (Boolean) proxy.getProperty(TiC.PROPERTY_ENABLE_RETURN_KEY);
        // The action is consumed only when enableReturnKey is true and the field is empty; a
        // missing property leaves it to default handling.
        return (enableReturnKey == null) ? false : (enableReturnKey && v.getText().length() == 0);
    }
    
	/**
	 * Uses the proxy's key when it is set and non-empty; otherwise CryptoUtil derives one, which
	 * is saved as cryptKey for later calls. On failure it marks isSecure false and returns null,
	 * so events may carry null.
	 */
	private String encryptValue(CharSequence s)
	{
		CryptoUtil cu = CryptoUtil.getInstance();
		String cS = null;
		String eKey = null;
		
		 // Retrieve the Key used to encrypt the field value, if one exists.
		 if (proxy.hasProperty(ENCRYPT_KEY_PROP)) eKey = TiConvert.toString(proxy.getProperty(ENCRYPT_KEY_PROP));
		
		try
		{
			// Encrypt the value using the key or generate a new key
			if (eKey != null && eKey.length() != 0)
			{
				cS = cu.encrypt(s, eKey);
			}
			else
			{
				cS = cu.encrypt(s);
			    proxy.setProperty(ENCRYPT_KEY_PROP, cu.getKey());
			}
			
		    proxy.setProperty(IS_SECURE_PROPERTY, true);
		} 
		catch (Exception e) {
			Log.e(TAG, "There was an issue encrupting the FieldValue.");
			e.printStackTrace();
		    proxy.setProperty(IS_SECURE_PROPERTY, false);
		}
		
		return cS;
	}
	
	/**
	 * Calls in this class with a CharSequence resolve to the private overload; this one first
	 * converts any script value to a string.
	 */
	public String encryptValue(final Object val)
	{
		return encryptValue(TiConvert.toString(val));
	}
	
	public String getInsecureValue()
	{
		String currFieldValue = "";
		
		try {
			// Any failure reading the text yields an empty string instead of an exception.
			currFieldValue = tv.getText().subSequence(0, tv.getText().length()).toString();
		} catch (Exception e) {}
		
		return currFieldValue;
	}
	
	public int getTextFieldValueLength()
	{
		return tv.length();
	}
	
	public void addCharacter(String input) 
	{
		TiEditText nv = (TiEditText) this.getNativeView();
		
		// This KeyEvent constructor builds a multiple-character event, so the whole input string
		// is inserted in one dispatch.
		nv.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), input, KeyCharacterMap.VIRTUAL_KEYBOARD, 0));
	}

	public void removeCharacter() 
	{
		TiEditText nv = (TiEditText) this.getNativeView();
		
		// Only the key-down of delete is sent, which removes one character before the cursor.
		nv.dispatchKeyEvent( new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL) );
	}
}
