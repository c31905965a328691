/*
 * Gives access to the token management service without Android binding. bindService lazily builds
 * a TokenManagementService on the application, and unbindService drops that reference. Every
 * request method except endDecoderSession calls bindService first, so a new instance is built on
 * demand after an unbind. The checkout token requests register their operation as the listener
 * before invoking it. Ending a decoder session only sends a broadcast.
 */
package com.elravan.lorvolor.service.payment;

import android.content.Intent;

import com.elravan.lorvolor.operation.token.StartDecoderSessionOperation;
import com.elravan.lorvolor.operation.transaction.ObtainCheckoutTokenOperation;
import com.elravan.lorvolor.operation.transaction.ReleaseCheckoutTokenOperation;
import com.elravan.lorvolor.service.AbstractServiceManager;
import com.elravan.lorvolor.service.IServiceManager;
import com.lorvolor.android.ui.service.captureToken.ITokenManagementService;
import com.lorvolor.android.ui.service.captureToken.TokenManagementService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiApplication;

public class TokenManagementSerivceManager extends AbstractServiceManager
		implements IServiceManager {
	private static final String LCAT = TokenManagementSerivceManager.class
			.getSimpleName();

	private ITokenManagementService tokenManagementService;

	public TokenManagementSerivceManager(TiApplication tiApp) {
		super(tiApp);

	}

	@Override
	public void bindService() {
		// The null check keeps one instance across calls, so repeated calls do nothing.
		if (tokenManagementService == null) {
			tokenManagementService = new TokenManagementService(tiApp);
		}

	}

	@Override
	public void unbindService() {
		// Nothing is shut down; the instance is only released, and the next request method builds
		// a new one.
		tokenManagementService = null;
	}

	@Override
	public void checkService() {
		// nothing to do here, as the service is created when needed.

	}

	@Override
	protected void onFailure(KrollDict krollDict, KrollModule module) {
		// nothing to do here.
	}

	public void startDecoderSession(KrollDict krollDict, KrollModule module) {
		bindService();
		// No listener is registered for this operation; it receives the application object
		// instead.
		StartDecoderSessionOperation operation = new StartDecoderSessionOperation(
				module, tokenManagementService, tiApp);
		operation.invoke(krollDict);
	}

	public void endDecoderSession(KrollDict krollDict, KrollModule module) {
		// Both arguments go unused; the session is ended by broadcasting an intent with this
		// action, and no service instance is needed.
		Intent intent = new Intent();
		intent.setAction("END_SCAN_SESSION_ACTION");
		tiApp.sendBroadcast(intent);
	}

	public void obtainCheckoutToken(KrollDict krollDict, KrollModule module) {
		bindService();
		ObtainCheckoutTokenOperation operation = new ObtainCheckoutTokenOperation(
				module, tokenManagementService);
		// Set before invoke so results of this request reach this operation.
		tokenManagementService.setListener(operation);
		operation.invoke(krollDict);
	}

	public void releaseCheckoutToken(KrollDict krollDict, KrollModule module) {
		bindService();
		ReleaseCheckoutTokenOperation operation = new ReleaseCheckoutTokenOperation(
				module, tokenManagementService);
		tokenManagementService.setListener(operation);
		operation.invoke(krollDict);
	}

}
