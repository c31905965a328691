/*
 * Logs a device in through ISecurityManagerService after preparing its profile with
 * IDeviceManagerService, and forwards logout and device deletion. Both login entry points share
 * one private flow that differs only in a flag telling the service whether username and password
 * or a PIN is used. That flow stamps the device id, type name and app version, then fetches a
 * fingerprint template. It then either returns a security question or completes the login and
 * returns "true" or "false". The additional attributes of the last fetched template are kept as
 * instance state for getAdditionalAttributes.
 */
package com.lorvolor.android.core.facade;

import android.content.pm.PackageManager;

import com.lorvolor.android.common.util.AppUtils;
import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.core.domain.DeleteDevice;
import com.lorvolor.android.core.domain.DeviceFingerprint;
import com.lorvolor.android.core.domain.DeviceSecurityProfile;
import com.lorvolor.android.core.domain.QuestionAndAnswer;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorServerException;
import com.lorvolor.android.core.service.IDeviceManagerService;
import com.lorvolor.android.core.service.ISecurityManagerService;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class implements the following interface for a secrity manager facade
 * operations.
 * 
 * @see com.lorvolor.android.core.facade.ISecurityManagerFacade#loginByUserName(DeviceSecurityProfile)
 * @see com.lorvolor.android.core.facade.ISecurityManagerFacade#loginWithPin(DeviceSecurityProfile)
 * @see com.lorvolor.android.core.facade.ISecurityManagerFacade#logout()
 * @see com.lorvolor.android.core.facade.ISecurityManagerFacade#deleteDevice(DeleteDevice)
 */
public class SecurityManagerFacade implements ISecurityManagerFacade {

	private static Log log = LogFactory.getLog(SecurityManagerFacade.class);
	private ISecurityManagerService securityManagerService;
	private IDeviceManagerService deviceManagerService;
	/**
	 * Each login overwrites this once a fingerprint template has been fetched, setting it to null
	 * when none came back; it is left unchanged when a login fails before that point.
	 */
	private Map<String, String> additionalAttributes;

	/**
	 * This is a constructor that create business service reference
	 * 
	 * @param securityManagerService
	 *            Receives a security manager for this facade
	 * @param deviceManagerService
	 *            Receives a device manager for this facade
	 */
	public SecurityManagerFacade(
			final ISecurityManagerService securityManagerService,
			final IDeviceManagerService deviceManagerService) {
		this.securityManagerService = securityManagerService;
		this.deviceManagerService = deviceManagerService;
	}

	/**
	 * This is a constructor that create business service reference
	 * 
	 * @param securityManagerService
	 *            Receives a security manager for this facade
	 */
	public SecurityManagerFacade(
			final ISecurityManagerService securityManagerService) {
		// Leaves deviceManagerService unset, while the login flow calls it first, so login needs
		// an instance built with the two-argument constructor.
		this.securityManagerService = securityManagerService;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.lorvolor.android.core.facade.ISecurityManagerFacade#loginByUserName
	 * (com.lorvolor.android.core.domain.DeviceSecurityProfile)
	 */
	@Override
	public String loginByUserName(DeviceSecurityProfile deviceSecurityProfile) {
		return login(deviceSecurityProfile, Boolean.TRUE);
	}

	@Override
	public String loginWithPin(DeviceSecurityProfile deviceSecurityProfile) {
		return login(deviceSecurityProfile, Boolean.FALSE);
	}

	/*
	 * Returns the security question to ask when the server requests one,
	 * otherwise the login result as "true" or "false".
	 */
	private String login(DeviceSecurityProfile deviceSecurityProfile,
			Boolean isUsernamePassword) {
		String loginStatusResponseReturn = null;
		LorvolorServerException lorvolorServerException = null;
		boolean isQuestionAnswered = false;
		DeviceFingerprint deviceFingerprint = null;
		// Device id and type name are set before anything else, since this same profile is passed
		// to the fingerprint request below; getDevice() must be non-null here.
		deviceManagerService.setDeviceUniqueId(deviceSecurityProfile);
		deviceSecurityProfile.getDevice().setDeviceTypeName(
				LorvolorApplicationConfig.getLorvolorApplicationConfig()
						.getDeviceTypeName());
		try {
			if (deviceSecurityProfile.getApplicationInfo() != null) {
				try {
					// A missing app version does not stop login: a NameNotFoundException is only
					// logged, and no version is set when the context is null.
					if (deviceSecurityProfile.getApplicationContext() != null) {
						deviceSecurityProfile
								.getApplicationInfo()
								.setAppVersion(
										AppUtils.getAppVersion(deviceSecurityProfile
												.getApplicationContext()));
					}

				} catch (PackageManager.NameNotFoundException e) {
					log.fatal("ERROR OCCURED WHILE SETTING APP VERSION:"
							+ e.getMessage());
				}
			}

			// When the user supplies an answer, a copy of the question and answer is attached to
			// the device's current fingerprint, which must already exist. The copy is taken before
			// any lowercasing below, so it keeps the answer's original case.
			if (deviceSecurityProfile.getQuestionAndAnswer() != null) {
				QuestionAndAnswer qa = new QuestionAndAnswer();
				qa.setSecurityQuestion(deviceSecurityProfile
						.getQuestionAndAnswer().getSecurityQuestion());
				qa.setSecurityAnswer(deviceSecurityProfile
						.getQuestionAndAnswer().getSecurityAnswer());
				deviceSecurityProfile.getDevice().getDeviceFingerprint()
						.setQuestionAndAnswer(qa);
				isQuestionAnswered = true;
			}

			if (isQuestionAnswered) {
				String secAnswer = deviceSecurityProfile.getQuestionAndAnswer()
						.getSecurityAnswer();
				if (secAnswer != null) {
					QuestionAndAnswer questionAndAnswer = deviceSecurityProfile
							.getQuestionAndAnswer();
					// When answers are configured as case-insensitive, the profile's answer is
					// lowercased, so "Blue" becomes "blue"; a null answer skips this step.
					if (!LorvolorApplicationConfig.getLorvolorApplicationConfig()
							.isMfaAnswerCaseSensitive()) {
						secAnswer = secAnswer.toLowerCase();
					}
					questionAndAnswer.setSecurityAnswer(secAnswer);
				}
				deviceFingerprint = securityManagerService
						.retrieveDeviceFingerPrintTemplate(deviceSecurityProfile, isUsernamePassword);
				this.additionalAttributes = deviceFingerprint != null ? deviceFingerprint.getAdditionalAttributes() : null;
				boolean privateLoginStatusResponseReturn = handleLogin(
						deviceFingerprint, deviceSecurityProfile, isUsernamePassword);
				// Only a successful login on the answered path updates the device description; a
				// false result returns "false" rather than throwing.
				if (privateLoginStatusResponseReturn) {
					deviceManagerService.setDeviceDescription();
				}
				loginStatusResponseReturn = new Boolean(
						privateLoginStatusResponseReturn).toString();
			} else {

				deviceFingerprint = securityManagerService
						.retrieveDeviceFingerPrintTemplate(deviceSecurityProfile, isUsernamePassword);

				this.additionalAttributes = deviceFingerprint != null ? deviceFingerprint.getAdditionalAttributes() : null;

				// A template that carries a question means a security answer is needed first, so
				// its question text is returned and no login is attempted on this call.
				if (deviceFingerprint != null
						&& deviceFingerprint.getQuestionAndAnswer() != null
						&& !isQuestionAnswered) {
					loginStatusResponseReturn = deviceFingerprint
							.getQuestionAndAnswer().getSecurityQuestion();
				} else {
					// With no question pending, login proceeds directly; this path does not update
					// the device description.
					boolean privateLoginStatusResponseReturn = handleLogin(
							deviceFingerprint, deviceSecurityProfile, isUsernamePassword);
					loginStatusResponseReturn = new Boolean(
							privateLoginStatusResponseReturn).toString();
				}
			}

		} catch (LorvolorServerException ex) {
			lorvolorServerException = ex;
		}
		// Server errors are caught only to log their status code and are then rethrown unchanged,
		// so the caller still receives the original exception.
		if (lorvolorServerException != null) {
			log.fatal("CAUGHT EXCEPTION"
					+ lorvolorServerException.getStatusCode());
			throw lorvolorServerException;

		}
		return loginStatusResponseReturn;

	}

	private boolean handleLogin(DeviceFingerprint deviceFingerprint,
			DeviceSecurityProfile deviceSecurityProfile,
			boolean isUsernamePassword) {
		
		// The fetched template replaces the device's fingerprint, so a null template cannot go
		// further and is reported as a client error.
		if (deviceFingerprint != null) { 
			deviceSecurityProfile.getDevice().setDeviceFingerprint(
					deviceFingerprint);
		} else {
			throw new LorvolorClientException(
					LorvolorClientException.ERROR_POPULATING_DOMAIN_OBJECT,
					"error occuerd while populating deviceFingerprint",
					"deviceFingerprint is null");
		}
		
		// The device manager processes the fingerprint before the profile carrying it is handed to
		// the login call.
		deviceManagerService.processFingerprint(deviceSecurityProfile
				.getDevice().getDeviceFingerprint());

		log.debug("THE FACADE LAYER : FINGERPRINT TEMPLATE ####"
				+ deviceSecurityProfile.getDevice().getDeviceFingerprint()
						.getFingerprintTemplate());
		boolean result = securityManagerService.login(deviceSecurityProfile, isUsernamePassword);
		return result;
	}

	@Override
	public void logout() {
		securityManagerService.logout();

	}

	@Override
	public boolean deleteDevice(DeleteDevice device) {
		// A null request is rejected here as a client error instead of reaching the service.
		if (device == null) {
			throw new LorvolorClientException(
					LorvolorClientException.ERROR_POPULATING_DOMAIN_OBJECT,
					"error occuerd while populating device", "device is null");
		}
		return securityManagerService.deleteDevice(device);
	}

	@Override
	public Map<String, String> getAdditionalAttributes() {
		return additionalAttributes;
	}
}
