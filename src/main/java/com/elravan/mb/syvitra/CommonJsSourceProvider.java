package com.elravan.mb.syvitra;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;

public class CommonJsSourceProvider implements KrollSourceCodeProvider
{
    public String getSourceCode()
    {
        return getSourceCode("com.elravan.mb.syvitra");
    }

    public String getSourceCode(String uri)
    {
        // A null uri throws here. Example: "com.elravan.mb.syvitra/com.elravan.mb.syvitra" becomes
        // "com.elravan.mb.syvitra", and "com.elravan.mb.syvitra.js" is read.
        if (uri.equals("com.elravan.mb.syvitra/com.elravan.mb.syvitra")) {
            // This executes the top level commonjs source so the module can be loaded.
            uri = "com.elravan.mb.syvitra";
        }

        AssetCryptImpl cryptImpl = new AssetCryptImpl();
        String readAsset = cryptImpl.readAsset(uri+".js");
    
        return readAsset;
    }
}
