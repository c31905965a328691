package com.elravan.mb.threatmetrix;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;

public class CommonJsSourceProvider implements KrollSourceCodeProvider
{
    public String getSourceCode()
    {
        return getSourceCode("com.elravan.mb.threatmetrix");
    }

    public String getSourceCode(String uri)
    {
        // A null uri throws NullPointerException here.
        if (uri.equals("com.elravan.mb.threatmetrix/com.elravan.mb.threatmetrix")) {
            // This executes the top level commonjs source so the module can be loaded.
            uri = "com.elravan.mb.threatmetrix";
        }

        AssetCryptImpl cryptImpl = new AssetCryptImpl();
        // Example: "com.elravan.mb.threatmetrix/com.elravan.mb.threatmetrix" reads asset
        // "com.elravan.mb.threatmetrix.js"; other uris only get ".js" appended.
        String readAsset = cryptImpl.readAsset(uri+".js");
    
        return readAsset;
    }
}
