/*
 * Starts the Titanium application. It posts the fixed app metadata and installs an asset
 * decryptor. It then builds a V8 runtime that maps each native extension's id to its bootstrap
 * class and starts the Kroll runtime with it. After the base post-create step, it calls each
 * extension's onAppCreate hook where one exists and registers a descriptive module info record for
 * every extension, using the same module ids given to addExternalModule. Five extensions are also
 * registered as CommonJS modules: each gets a source provider on the runtime and a JS-module flag
 * on its info record.
 */
package com.elravan.mb.android.mb_BMOH071025661;

import com.activate.gcm.GcmBootstrap;
import com.mf.lorvolor.sdk.LorvolorAndroidModule;
import com.mf.lorvolor.sdk.LorvolorAndroidModuleBootstrap;
import com.elravan.enterprise.secureuitextfield.SecureUiTextFieldBootstrap;
import com.elravan.mb.cca.CardlessCashAccessAndroidBootstrap;
import com.elravan.mb.checkdeposit.CheckDepositBootstrap;
import com.elravan.mb.checkdeposit.CheckDepositModule;
import com.elravan.mb.rsa.v33.AndroidRsaBootstrap;
import com.elravan.mb.rsa.v33.AndroidRsaModule;
import com.elravan.mb.rsa.v33.CommonJsSourceProvider;
import com.elravan.mb.secureprops.SecurepropsBootstrap;
import com.elravan.mb.threatmetrix.MbThreatMetrixAndroidModule;
import com.elravan.mb.threatmetrix.NativeExtensionsBootstrap;
import com.elravan.mb.utils.UtilsBootstrap;
import com.elravan.mb.walkthrough.WalkthroughAndroidBootstrap;
import com.elravan.mb.walkthrough.WalkthroughAndroidModule;
import com.elravan.mb.syvitra.MfaBootstrap;
import com.elravan.mb.syvitra.MfaModule;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

import src.com.elravan.mb.cca.CardlessCashAccessAndroidModule;

import ti.imagefactory.ImageFactoryBootstrap;
import ti.map.MapBootstrap;

/**
 * Titanium application class that bootstraps and registers the native modules.
 */
public final class Bmo_harris_071025661Application extends TiApplication
{
	private static final String TAG = "Bmo_harris_071025661Application";

	@Override
	public void onCreate()
	{
		// Base initialization runs before any field of this class is assigned.
		super.onCreate();
		appInfo = new Bmo_harris_071025661AppInfo(this);
		// Publishes the appInfo object assigned just above, so the metadata is in place before the
		// asset helper, the runtime and the modules are set up.
		postAppInfo();
		
 		// Set before the runtime is created, so asset reads made through KrollAssetHelper go
 		// through AssetCryptImpl.
 		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());
 		
 		// Setup required external modules
 		V8Runtime runtime = new V8Runtime();
 		
 		// Each call maps a module id to the bootstrap class the runtime uses to bind that native
 		// module. The id must equal the one used in the matching KrollModuleInfo further down.
 		runtime.addExternalModule("com.activate.gcm", GcmBootstrap.class);
 		
 		runtime.addExternalModule("com.elravan.mb.utils", UtilsBootstrap.class);

		// Bootstrap the native extension modules
 		runtime.addExternalModule("com.elravan.mb.checkdeposit", CheckDepositBootstrap.class);
 		runtime.addExternalModule("ti.map", MapBootstrap.class);
 		runtime.addExternalModule("ti.imagefactory", ImageFactoryBootstrap.class);
 		runtime.addExternalModule("com.elravan.mb.secureprops", SecurepropsBootstrap.class);
 		runtime.addExternalModule("com.elravan.enterprise.secureuitextfield", SecureUiTextFieldBootstrap.class);
 		runtime.addExternalModule("com.mf.lorvolor.sdk", LorvolorAndroidModuleBootstrap.class);
 		
 		// Modules with JavaScript parts are registered twice under the same id: once with the
 		// native bootstrap on this runtime instance, and once with a CommonJS source provider
 		// through the static V8Runtime call.
 		runtime.addExternalModule("com.elravan.mb.rsa.v33", AndroidRsaBootstrap.class);
 		V8Runtime.addExternalCommonJsModule("com.elravan.mb.rsa.v33",CommonJsSourceProvider.class);

 		runtime.addExternalModule("com.elravan.mb.cca", CardlessCashAccessAndroidBootstrap.class);
 		// Fully qualified because each extension package has its own class named
 		// CommonJsSourceProvider, and the import covers only the one in the rsa package.
 		V8Runtime.addExternalCommonJsModule("com.elravan.mb.cca",com.elravan.mb.cca.CommonJsSourceProvider.class);
 		
 		runtime.addExternalModule("com.elravan.mb.threatmetrix", NativeExtensionsBootstrap.class);
 		V8Runtime.addExternalCommonJsModule("com.elravan.mb.threatmetrix",com.elravan.mb.threatmetrix.CommonJsSourceProvider.class);

 		runtime.addExternalModule("com.elravan.mb.walkthrough", WalkthroughAndroidBootstrap.class);
 		V8Runtime.addExternalCommonJsModule("com.elravan.mb.walkthrough",com.elravan.mb.walkthrough.CommonJsSourceProvider.class);

 		runtime.addExternalModule("com.elravan.mb.syvitra", MfaBootstrap.class);
 		V8Runtime.addExternalCommonJsModule("com.elravan.mb.syvitra",com.elravan.mb.syvitra.CommonJsSourceProvider.class);

 		
 		// Called only after every module is added, so the runtime it receives already holds all
 		// bootstrap and CommonJS mappings.
 		KrollRuntime.init(this, runtime);
 		
		// The stylesheet is assigned before postOnCreate finishes the base start-up.
		this.stylesheet = new ApplicationStylesheet();
		
		postOnCreate();

		KrollModule.addCustomModuleInfo(new KrollModuleInfo("lab_push_androidmod", "com.activate.gcm", "49156ab0-99d7-41d3-8117-939763a035ea", "1.1", "My module", "Your Name", "Specify your license", "Copyright (c) 2012 by Your Company"));

		// Register the custom module infos
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("utils", "com.elravan.mb.utils", "8bde2deb-2f74-49fd-8e8b-0536a28e1456",
                "0.1", "My module", "Your Name", "Specify your license", "Copyright (c) 2013 by Your Company"));
// Lets this module do its own set-up with the application object before its info is registered.
// The same hook-then-register order is repeated below for each module that has an onAppCreate.
CheckDepositModule.onAppCreate(this);
KrollModule.addCustomModuleInfo(new KrollModuleInfo("checkdeposit", "com.elravan.mb.checkdeposit", "34063a6a-c436-49f4-8e72-8f729c2528be",
                "1.8.1", "RDC Android module", "Partner Mobile Team", "Specify your license", "Copyright (c) 2014 by Partner Mobile"));

KrollModule.addCustomModuleInfo(new KrollModuleInfo("map","ti.map", "f0d8fd44-86d2-4730-b67d-bd454577aeee",
                   "2.1.3", "External version of Map module to support new Google Map v2 sdk","Alex Doe","Apache Public License v2","Copyright (c) 2013 by Appcelerator, Inc."));                  
                   
KrollModule.addCustomModuleInfo(new KrollModuleInfo("imagefactory", "ti.imagefactory", "0aab25d7-0486-40ab-94a3-ed4f9a293414",
                   "2.2.1", "Image Factory", "Sam Roe", "Apache License, Version 2.0", "Copyright (c) 2013 by Appcelerator,  Inc."));

KrollModule.addCustomModuleInfo(new KrollModuleInfo("secureprops", "com.elravan.mb.secureprops", "b76a523e-efc6-4834-bf34-b973faa4fc5a",
                "1.3", "Vendor Co Secure Property Container module", "Chris Poe", "Vendor Co Proprietary", "Copyright (c) 2012 Vendor Co, Inc. - All Rights Reserved."));
KrollModule.addCustomModuleInfo(new KrollModuleInfo("secure-ui-text-field", "com.elravan.enterprise.secureuitextfield", "b42987e4-c381-4a5c-9e61-d4713c95f055",
                "0.1", "My module", "Vendor Co", "Specify your license", "2013 All Rights Reserved"));
                LorvolorAndroidModule.onAppCreate(this);
KrollModule.addCustomModuleInfo(new KrollModuleInfo("lorvolor_android","com.mf.lorvolor.sdk","12ffdb46-9ba4-4a63-8771-e3ce7cd9074d","1.0.251","My module","Your Name",
                    "Specify your license","Copyright (c) 2014 by Your Company"));
                    
AndroidRsaModule.onAppCreate(this);

// Built into a local variable so setIsJSModule can be applied before the info is added.
KrollModuleInfo rsaModuleInfo = new KrollModuleInfo("android_rsa",
                                                                 "com.elravan.mb.rsa.v33",
                                                                 "863a9e6c-3b14-465d-954d-5be7e27f7b30",
                                                                 "1.0.350",
                                                                 "My module",
                                                                 "Jordan Moe",
                                                                 "Specify your license",
                                                                 "PM");
// Marks the info as a JS module, matching the CommonJS provider registered for this id above.
rsaModuleInfo.setIsJSModule(true);
KrollModule.addCustomModuleInfo(rsaModuleInfo);

CardlessCashAccessAndroidModule.onAppCreate(this);

KrollModuleInfo ccaModuleInfo = new KrollModuleInfo("cardless_cash_access_android","com.elravan.mb.cca",
                                                   "fc58a97f-7c75-40cb-80a9-a981766c6d12",
                                                   "1.0.303","My module",
                                                   "Your Name","Specify your license",
                                                   "Copyright (c) 2014 by Your Company");
// Same flag as for the rsa module, because this id also has a CommonJS provider.
ccaModuleInfo.setIsJSModule(true);		                           
KrollModule.addCustomModuleInfo(ccaModuleInfo);

MbThreatMetrixAndroidModule.onAppCreate(this);

KrollModuleInfo threatMetrixModuleInfo = new KrollModuleInfo("threat_metrix_android","com.elravan.mb.threatmetrix",
		                                                    "7661024b-c6a8-4578-b6a6-bec150b3fed1",
		                                                    "1.0.29","ThreatMetrix TrustDefender native extension for Android.",
		                                                    "Taylor Loe","Specify your license",
		                                                    "Copyright (c) 2013 by Your Company");
threatMetrixModuleInfo.setIsJSModule(true);
KrollModule.addCustomModuleInfo(threatMetrixModuleInfo);

WalkthroughAndroidModule.onAppCreate(this);

KrollModuleInfo walkthroughModuleInfo = new KrollModuleInfo("walkthrough_android","com.elravan.mb.walkthrough",
                                                             "284482e0-e518-44a2-b20f-4a2889a118d1",
                                                             "1.0.20","My module",
                                                             "Your Name","Specify your license",
                                                             "Copyright (c) 2014 by Your Company");
walkthroughModuleInfo.setIsJSModule(true);                                                             
KrollModule.addCustomModuleInfo(walkthroughModuleInfo);

MfaModule.onAppCreate(this);

KrollModuleInfo syvitraModuleInfo = new KrollModuleInfo("syvitra_integration","com.elravan.mb.syvitra",
                                                        "abdc3cf2-ebe3-46c6-9994-3846adf8ba8d",
                                                        "0.1.369","My module",
                                                        "jsmith","Specify your license",
                                                        "Copyright (c) 2014 by Your Company");
// This is the last of the five flagged modules: every id given a CommonJS source provider gets
// this flag, and the native-only modules registered earlier do not.
syvitraModuleInfo.setIsJSModule(true);																	 		
KrollModule.addCustomModuleInfo(syvitraModuleInfo);
	}

	/**
	 * Empty override, so no check runs on the custom modules when the root activity calls this.
	 * The registration in onCreate is all the module handling done.
	 */
	@Override
	public void verifyCustomModules(TiRootActivity rootActivity) {
		// do nothing
	}
}
