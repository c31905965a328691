/*
 * Gives the Titanium runtime a secure text field. The proxy seeds default properties, builds a
 * SecureUIText when the view is created, and forwards length, plaintext, encoding and selection
 * calls to it. The view field is null until createView or a keyboard method runs, so the read
 * methods return empty or zero results before then. Selection changes made off the UI thread are
 * sent as a message to handleMessage, which applies them on the main thread.
 */
package com.elravan.enterprise.secureuitextfield;

import android.app.Activity;
import android.os.Message;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiC;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiUIView;

public class SecureTextFieldProxy extends TiViewProxy
{
	
	private static final int MSG_FIRST_ID = 1211;
	private static final int MSG_SET_SELECTION = 1412;

	private SecureUIText view;

    public SecureTextFieldProxy()
    {
        super();

        defaultValues.put(TiC.PROPERTY_VALUE, "");
        // A maxLength of -1 means no limit, because SecureUIText only truncates when maxLength is
        // zero or more.
        defaultValues.put(TiC.PROPERTY_MAX_LENGTH, -1);
        
        // An empty key makes the view derive a key on its first encoding and store it back under
        // this property.
        defaultValues.put(SecureUiTextFieldModule.KEY_PROPERTY, "");
        defaultValues.put(SecureUiTextFieldModule.IS_SECURE_PROPERTY, true);
    }
    
    public SecureTextFieldProxy(TiContext tiContext){
    	this();
    }

    @Override
    public void handleCreationArgs(KrollModule createdInModule, Object[] args)
    {
        super.handleCreationArgs(createdInModule, args);
    }

    @Override
    public TiUIView createView(Activity activity)
    {
        view = new SecureUIText(this, true);
        
        return view;
    }

    public Boolean hasText() 
    {
        if (view == null) return false;
        else return (view.getTextFieldValueLength() > 0);
    }

    public int length() 
    {
    	if (view == null) return 0;
    	
        return view.getTextFieldValueLength(); 
    }

    public int getLength() 
    { 
        return length(); 
    }
    
    public String getInsecureValue() 
    { 
    	if (view == null) return "";
    	else return view.getInsecureValue(); 
    }

    public String getAnEncodedValueFromString(Object obj) 
    { 
    	if (view == null) return "";
    	else return view.encryptValue(obj); 
    }
    
    public void setSelection(int start, int stop)
    {
    	// This local view shadows the field and may create the view, so a selection can be set
    	// before the field is assigned.
    	TiUIView view = getOrCreateView();
    	if (view != null) 
    	{
	    	if (TiApplication.isUIThread())
	    	{
	    		((SecureUIText) view).setSelection(start, stop);
	    	}
	    	else
	    	{
	    		// Hand the selection over to the UI thread
	    		KrollDict a = new KrollDict();
	    		a.put("start", start);
	    		a.put("stop", stop);
	    		// The selection is packed into a KrollDict under start and stop, and handleMessage
	    		// reads it back on the main thread.
	    		getMainHandler().obtainMessage(MSG_SET_SELECTION, a).sendToTarget();
	    	}
    	}
    }

    @Override
    public boolean handleMessage(Message msg)
    {
    	boolean handled = true;
    	
    	switch (msg.what)
    	{
    		case MSG_SET_SELECTION :
    			TiUIView view = getOrCreateView();
    			if (view != null)
    			{
	    			if (msg.obj instanceof KrollDict)
	    			{
	    				KrollDict a = (KrollDict) msg.obj;
	    				((SecureUIText) view).setSelection(a.getInt("start"), a.getInt("stop"));
	    			}
    			}
    			break;
    		default:
    			handled = super.handleMessage(msg);
    	}
    	
    	return handled;
    }

    // KEYBOARD INPUT METHODS
	public void addCharacter(String inputChar) {
		view = (SecureUIText) getOrCreateView();
		
		if (view != null) view.addCharacter(inputChar);
	}

	public void removeCharacter() {
		view = (SecureUIText) getOrCreateView();
		
		if (view != null) view.removeCharacter();
	}
}
