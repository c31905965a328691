/*
 * Serves the module's JavaScript to the Kroll runtime by reading name plus ".js" through
 * AssetCryptImpl, first mapping the doubled module path to the single module name.
 */
package com.elravan.mb.rsa.v33;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;

public class CommonJsSourceProvider implements KrollSourceCodeProvider
{
	public String getSourceCode()
	{
		return getSourceCode("com.elravan.mb.rsa.v33");
		
	}

	public String getSourceCode(String name)
	{
		if (name.equals("com.elravan.mb.rsa.v33/com.elravan.mb.rsa.v33")) {
			name = "com.elravan.mb.rsa.v33";
		}
		AssetCryptImpl rs = new AssetCryptImpl();
		return rs.readAsset(name+".js");
	}
}
