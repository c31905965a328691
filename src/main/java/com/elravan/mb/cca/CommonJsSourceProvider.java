package com.elravan.mb.cca;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;

public class CommonJsSourceProvider implements KrollSourceCodeProvider 
{
	private static final String moduleId = "com.elravan.mb.cca";
	@Override 
	public String getSourceCode()
	{
		return getSourceCode(moduleId);
	}
	@Override 
	public String getSourceCode(String path) 
	{
		// A request for "com.elravan.mb.cca/com.elravan.mb.cca" is mapped to the bare module id;
		// any other path passes through unchanged.
		path = !path.equals(moduleId + "/" + moduleId) ? path : moduleId; 
		AssetCryptImpl source = new AssetCryptImpl();
		return source.readAsset(path + ".js");
	}		
}
