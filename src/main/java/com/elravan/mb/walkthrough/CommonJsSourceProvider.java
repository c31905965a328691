package com.elravan.mb.walkthrough;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;

public class CommonJsSourceProvider implements KrollSourceCodeProvider
{
    public String getSourceCode()
    {
        return getSourceCode("com.elravan.mb.walkthrough");
    }

    public String getSourceCode(String uri)
    {
        // A null uri throws here. Example:
        // "com.elravan.mb.walkthrough/com.elravan.mb.walkthrough" becomes
        // "com.elravan.mb.walkthrough", so "com.elravan.mb.walkthrough.js" is read.
        if (uri.equals("com.elravan.mb.walkthrough/com.elravan.mb.walkthrough")) {
            // This executes the top level commonjs source so the module can be loaded.
            uri = "com.elravan.mb.walkthrough";
        }

        AssetCryptImpl cryptImpl = new AssetCryptImpl();
        String readAsset = cryptImpl.readAsset(uri+".js");
    
        return readAsset;
    }
}
