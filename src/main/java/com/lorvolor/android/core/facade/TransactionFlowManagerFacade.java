/*
 * Drives a multi-step transaction flow in which each server response names the next flow rule and
 * how the following request must be sent. One shared TransactionFlowBuilder gathers the caller's
 * inputs for the current rule into a metadata parameter object and an update parameter object. Its
 * submit sends one of them through this facade, keeps the response, advances currentFlowRule and
 * clears the per-step inputs. The facade methods copy timeout and retry values from a static
 * TxFlowCache into each request and store what the response asks for next, so the cache carries
 * settings from one call to the following one. A LorvolorException clears both the cache and the
 * builder before it propagates.
 */
package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.transactionflow.CashAccessDetail;
import com.lorvolor.android.core.domain.transactionflow.CheckoutToken;
import com.lorvolor.android.core.domain.transactionflow.EligibleOffers;
import com.lorvolor.android.core.domain.transactionflow.OfferParameters;
import com.lorvolor.android.core.domain.transactionflow.ReceiptParameters;
import com.lorvolor.android.core.domain.transactionflow.RefundDetail;
import com.lorvolor.android.core.domain.transactionflow.RefundableReceipts;
import com.lorvolor.android.core.domain.transactionflow.TransactionDetail;
import com.lorvolor.android.core.domain.transactionflow.TransactionFlowRuleSpecification;
import com.lorvolor.android.core.domain.transactionflow.TransactionKey;
import com.lorvolor.android.core.domain.transactionflow.TransactionMetaData;
import com.lorvolor.android.core.domain.transactionflow.TransactionMetaDataParameters;
import com.lorvolor.android.core.domain.transactionflow.TransactionMetaDataResponse;
import com.lorvolor.android.core.domain.transactionflow.TransactionParameters;
import com.lorvolor.android.core.domain.transactionflow.TransactionResponse;
import com.lorvolor.android.core.enums.transactionflow.TransactionFlowRule;
import com.lorvolor.android.core.enums.transactionflow.TransactionStatus;
import com.lorvolor.android.core.enums.transactionflow.TransactionType;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.service.ITransactionFlowManagerService;
import com.lorvolor.android.core.service.TransactionFlowManagerService;

import java.util.Arrays;
import java.util.List;

/**
 * The service is always created by the no-argument constructor; no constructor accepts another
 * implementation.
 */
public class TransactionFlowManagerFacade implements ITransactionFlowManagerFacade {

	private ITransactionFlowManagerService transactionFlowManagerService;
	/**
	 * Milliseconds passed to Thread.sleep between repeated metadata requests; it is never applied
	 * before the first request of a call.
	 */
	private final int POLLING_INTERVAL = 150;

	public TransactionFlowManagerFacade() {
		transactionFlowManagerService = new TransactionFlowManagerService();
	}

	/**
	 * Sends the metadata request with the timeout and retries cached by the previous step. If that
	 * step asked for polling, the request repeats every 150 ms until the status matches a cached
	 * success or error status. On LorvolorException, both the cache and the builder are cleared
	 * before rethrowing.
	 */
	@Override
	public TransactionMetaDataResponse retrieveTransactionMetaData(
			TransactionMetaDataParameters transactionMetaDataParameters) {
		try {
			// A freshly created cache holds 0 timeout, 0 retries, no statuses and no polling, so
			// the first step of a flow is sent with those values.
			TxFlowCache txFlowCache = TxFlowCache.getInstance();
			TransactionFlowRuleSpecification transactionFlowRuleSpec = transactionMetaDataParameters
					.getTransactionFlowRuleSpecification();
			// A caller-supplied spec is reused and its timeout and retry fields are overwritten; a
			// missing one is created and attached so the service always receives one.
			if (transactionFlowRuleSpec == null) {
				transactionFlowRuleSpec = new TransactionFlowRuleSpecification();
				transactionMetaDataParameters
						.setTransactionFlowRuleSpecification(transactionFlowRuleSpec);
			}
			transactionFlowRuleSpec
					.setRequestProcessingTimeInSeconds(txFlowCache.requestTimeout);
			transactionFlowRuleSpec
					.setNumberOfTimesToRetryRequest(txFlowCache.requestRetries);
			TransactionMetaDataResponse transactionMetaDataResponse = null;
			TransactionStatus currentStatus = null;
			// When both combined masks are 0, the loop condition fails after the first request, so
			// only one request is sent even if pollRequired is set.
			int successBitmask = TransactionStatus
					.getCombinedBitmask(txFlowCache.txSuccessStatuses);
			int errorBitmask = TransactionStatus
					.getCombinedBitmask(txFlowCache.txErrorStatuses);
			int currentBitmask;
			// Poll until the status matches one of the expected success or error statuses
			do {
				// currentStatus is null before the first call, so the first request goes out at
				// once; a response with no status also skips the sleep before the next request.
				if (txFlowCache.pollRequired && currentStatus != null) {
					try {
						Thread.sleep(POLLING_INTERVAL);
					} catch (InterruptedException e) {
						// An interrupt ends polling; the last response is returned.
						Thread.currentThread().interrupt();
						break;
					}
				}
				transactionMetaDataResponse = transactionFlowManagerService
						.retrieveTransactionMetaData(transactionMetaDataParameters);
				currentStatus = transactionMetaDataResponse
						.getTransactionStatus();
				// A null status counts as bitmask 0, which matches neither mask, so polling
				// continues. Example: with a success mask of 0b0010, a status bitmask of 0b0010
				// gives a non-zero AND and ends the loop, while 0b1000 matches neither mask and
				// triggers another request after the sleep.
				currentBitmask = currentStatus != null ? currentStatus
						.getBitmask() : 0;
			} while (txFlowCache.pollRequired
					&& (successBitmask != 0 || errorBitmask != 0)
					&& (currentBitmask & successBitmask) == 0
					&& (currentBitmask & errorBitmask) == 0);

			// A polled step ends the chain of cached settings: the cache is cleared, and any next
			// spec in the polled response is not stored. Otherwise the response's next spec is
			// stored for the next call, and a missing spec also clears the cache.
			if (txFlowCache.pollRequired) {
				txFlowCache.release();
			} else {
				transactionFlowRuleSpec = transactionMetaDataResponse
						.getNextTransactionFlowRuleSpecification();
				if (transactionFlowRuleSpec != null) {
					// These values are applied to the next call of either facade method;
					// pollRequired is read only by this method, so it makes the next metadata call
					// poll.
					txFlowCache.requestTimeout = transactionFlowRuleSpec
							.getRequestProcessingTimeInSeconds();
					txFlowCache.requestRetries = transactionFlowRuleSpec
							.getNumberOfTimesToRetryRequest();
					txFlowCache.txSuccessStatuses = transactionFlowRuleSpec
							.getPollUntilTransactionSuccessStatuses();
					txFlowCache.txErrorStatuses = transactionFlowRuleSpec
							.getPollUntilTransactionErrorStatuses();
					txFlowCache.pollRequired = transactionFlowRuleSpec
							.isExecuteRuleAndPollForResult();
				} else {
					txFlowCache.release();
				}
			}
			return transactionMetaDataResponse;
		} catch (LorvolorException e) {
			// getInstance may create a new cache here only so that it can be released; the
			// builder's release also clears the cache when one exists.
			TxFlowCache.getInstance().release();
			if (TransactionFlowBuilder.currentInstance != null) {
				TransactionFlowBuilder.currentInstance.release();
			}
			throw e;
		}
	}

	/**
	 * Sends one update with the cached timeout and retries and never polls. The response's next
	 * spec is cached only if the current status is not yet one of that spec's stop statuses; if it
	 * already matches, the cache is cleared so no poll is set up.
	 */
	@Override
	public TransactionResponse updateTransaction(TransactionParameters transactionParameters) {
		try {
			TxFlowCache txFlowCache = TxFlowCache.getInstance();
			TransactionFlowRuleSpecification transactionFlowRuleSpec = transactionParameters
					.getTransactionFlowRuleSpecification();
			if (transactionFlowRuleSpec == null) {
				transactionFlowRuleSpec = new TransactionFlowRuleSpecification();
				transactionParameters
						.setTransactionFlowRuleSpecification(transactionFlowRuleSpec);
			}
			transactionFlowRuleSpec
					.setRequestProcessingTimeInSeconds(txFlowCache.requestTimeout);
			transactionFlowRuleSpec
					.setNumberOfTimesToRetryRequest(txFlowCache.requestRetries);
			TransactionResponse transactionResponse = transactionFlowManagerService
					.updateTransaction(transactionParameters);

			transactionFlowRuleSpec = transactionResponse
					.getNextTransactionFlowRuleSpecification();
			if (transactionFlowRuleSpec == null) {
				txFlowCache.release();
			} else {
				TransactionStatus currentStatus = transactionResponse
						.getTransactionStatus();
				int currentBitmask = currentStatus != null ? currentStatus
						.getBitmask() : 0;
				int successBitmask = TransactionStatus
						.getCombinedBitmask(transactionFlowRuleSpec
								.getPollUntilTransactionSuccessStatuses());
				int errorBitmask = TransactionStatus
						.getCombinedBitmask(transactionFlowRuleSpec
								.getPollUntilTransactionErrorStatuses());

				// With no stop statuses in the spec, both ANDs are 0 and the settings are cached.
				// If the status bitmask shares a bit with either mask, the cache is cleared
				// instead.
				if ((currentBitmask & successBitmask) == 0
						&& (currentBitmask & errorBitmask) == 0) {
					txFlowCache.requestTimeout = transactionFlowRuleSpec
							.getRequestProcessingTimeInSeconds();
					txFlowCache.requestRetries = transactionFlowRuleSpec
							.getNumberOfTimesToRetryRequest();
					txFlowCache.txSuccessStatuses = transactionFlowRuleSpec
							.getPollUntilTransactionSuccessStatuses();
					txFlowCache.txErrorStatuses = transactionFlowRuleSpec
							.getPollUntilTransactionErrorStatuses();
					txFlowCache.pollRequired = transactionFlowRuleSpec
							.isExecuteRuleAndPollForResult();
				} else {
					txFlowCache.release();
				}
			}
			return transactionResponse;
		} catch (LorvolorException e) {
			TxFlowCache.getInstance().release();
			if (TransactionFlowBuilder.currentInstance != null) {
				TransactionFlowBuilder.currentInstance.release();
			}
			throw e;
		}
	}

	@Override
	public ITransactionFlowBuilder getBuilder() {
		// Returns the shared builder, creating one that starts at discovery if none exists or the
		// last one was released, and binds it to this facade.
		return TransactionFlowBuilder.getInstance(this);
	}

	/**
	 * Only one builder is live at a time, held in the static currentInstance. Setters write into
	 * the metadata parameters, the update parameters or both, and return that instance; the
	 * is...Required methods tell the caller which inputs the current rule needs. After release its
	 * parameter fields are null, so the caller must call getBuilder again before the next flow.
	 */
	public static class TransactionFlowBuilder implements
			ITransactionFlowBuilder {

		/**
		 * Static, so every facade shares this builder until release clears it.
		 */
		private static TransactionFlowBuilder currentInstance;
		private TransactionMetaDataResponse transactionMetaDataResponse;
		private TransactionResponse transactionResponse;
		private TransactionFlowRule currentFlowRule;
		private TransactionFlowRuleSpecification currentSpecification;
		private ITransactionFlowManagerFacade flowManagerFacade;
		private TransactionMetaDataParameters transactionMetaDataParameters;
		private TransactionParameters transactionParameters;

		/**
		 * Registers itself as the shared instance and starts at discovery, with both parameter
		 * objects labelled with that rule.
		 */
		private TransactionFlowBuilder() {
			currentInstance = this;
			currentFlowRule = TransactionFlowRule.RETRIEVE_TRANSACTION_META_DATA_DISCOVERY;
			transactionMetaDataParameters = new TransactionMetaDataParameters();
			transactionParameters = new TransactionParameters();
			transactionMetaDataParameters
					.setExecutingFlowRule(currentFlowRule);
			transactionParameters.setExecutingFlowRule(currentFlowRule);
		}

		private static ITransactionFlowBuilder getInstance(
				ITransactionFlowManagerFacade flowManagerFacade) {
			if (currentInstance == null) {
				currentInstance = new TransactionFlowBuilder();
			}
			// The facade is replaced on every call, so submit uses the facade from the latest
			// getBuilder.
			currentInstance.flowManagerFacade = flowManagerFacade;
			return currentInstance;
		}

		@Override
		public void release() {
			// Clearing the static reference makes the next getBuilder build a fresh builder; the
			// shared cache is released too.
			currentInstance = null;
			transactionMetaDataParameters = null;
			transactionParameters = null;
			transactionMetaDataResponse = null;
			transactionResponse = null;
			currentFlowRule = null;
			currentSpecification = null;
			flowManagerFacade = null;
			if (TxFlowCache.currentInstance != null) {
				TxFlowCache.currentInstance.release();
			}
		}

		@Override
		public TransactionMetaDataResponse getTransactionMetaDataResponse() {
			return transactionMetaDataResponse;
		}

		@Override
		public TransactionResponse getTransactionResponse() {
			return transactionResponse;
		}

		@Override
		public TransactionFlowRule getCurrentFlowRule() {
			return currentFlowRule;
		}

		@Override
		public ITransactionFlowBuilder setCurrentFlowRule(
				TransactionFlowRule currentFlowRule) {
			// Both parameter objects are updated because submit may send either.
			// currentSpecification is left untouched, so answers based on the spec still reflect
			// the last response.
			this.currentFlowRule = currentFlowRule;
			transactionMetaDataParameters
					.setExecutingFlowRule(this.currentFlowRule);
			transactionParameters.setExecutingFlowRule(this.currentFlowRule);
			return currentInstance;
		}

		@Override
		public boolean isCheckoutTokenRequired() {
			boolean checkoutTokenRequired = false;
			// Discovery always needs a token; other rules need one only when the last response's
			// spec asks for it, and with no spec the answer is false.
			if (currentFlowRule == TransactionFlowRule.RETRIEVE_TRANSACTION_META_DATA_DISCOVERY) {
				checkoutTokenRequired = true;
			} else if (currentSpecification != null) {
				checkoutTokenRequired = currentSpecification
						.isExpectsCheckoutToken();
			}
			return checkoutTokenRequired;
		}

		@Override
		public CheckoutToken getCheckoutToken() {
			return transactionMetaDataParameters.getCheckoutToken();
		}

		@Override
		public ITransactionFlowBuilder setCheckoutToken(
				CheckoutToken checkoutToken) {
			transactionMetaDataParameters.setCheckoutToken(checkoutToken);
			// The token is copied into both parameter objects because the route submit takes
			// depends on the rule.
			transactionParameters.setCheckoutToken(checkoutToken);
			return currentInstance;
		}

		@Override
		public boolean isLorvolorReferenceIdRequired() {
			// Defaults to true; a spec from the last response decides when present. Without a
			// spec, only the six update rules require the id; for example, SUBMIT_OFFERS gives a
			// non-zero AND and keeps the answer true.
			boolean lorvolorReferenceIdRequired = true;
			if (currentSpecification != null) {
				lorvolorReferenceIdRequired = currentSpecification
						.isExpectsLorvolorReferenceId();
			} else if ((currentFlowRule.getBitmask() & TransactionFlowRule
					.getCombinedBitmask(
							TransactionFlowRule.CONFIRM_TRANSACTION,
							TransactionFlowRule.SUBMIT_CASH_ACCESS_TICKET,
							TransactionFlowRule.SUBMIT_OFFERS,
							TransactionFlowRule.SUBMIT_OFFERS_AND_PAYMENT_TENDERS,
							TransactionFlowRule.SUBMIT_PAYMENT_TENDERS,
							TransactionFlowRule.SUBMIT_REFUNDABLE_RECEIPT)) == 0) {
				lorvolorReferenceIdRequired = false;
			}
			return lorvolorReferenceIdRequired;
		}

		@Override
		public String getLorvolorReferenceId() {
			// The latest responses are checked before the parameters, with the metadata response
			// first; submit nulls the response it did not fill, so after a submit at most one
			// response is set.
			TransactionKey transactionKey = null;
			if (transactionMetaDataResponse != null) {
				transactionKey = transactionMetaDataResponse
						.getTransactionKey();
			} else if (transactionResponse != null) {
				transactionKey = transactionResponse.getTransactionKey();
			} else if (transactionMetaDataParameters != null) {
				transactionKey = transactionMetaDataParameters
						.getTransactionKey();
			} else if (transactionParameters != null) {
				transactionKey = transactionParameters.getTransactionKey();
			}
			return transactionKey != null ? transactionKey
					.getLorvolorReferenceId() : null;
		}

		@Override
		public ITransactionFlowBuilder setLorvolorReferenceId(
				String lorvolorReferenceId) {
			// The key held by the metadata parameters is updated, or a new key is created, and it
			// is then set on both parameter objects.
			TransactionKey transactionKey = transactionMetaDataParameters
					.getTransactionKey();
			if (transactionKey == null) {
				transactionKey = new TransactionKey();
			}
			transactionKey.setLorvolorReferenceId(lorvolorReferenceId);
			transactionMetaDataParameters.setTransactionKey(transactionKey);
			transactionParameters.setTransactionKey(transactionKey);
			return currentInstance;
		}

		@Override
		public ITransactionFlowBuilder setReceiptFilterParameters(
				ReceiptParameters receiptFilterParameters) {
			// Goes only to the metadata parameters, so it is sent only when submit takes the
			// metadata route; submit clears it afterwards.
			transactionMetaDataParameters
					.setReceiptParameters(receiptFilterParameters);
			return currentInstance;
		}

		@Override
		public ITransactionFlowBuilder setOfferFilterParameters(
				OfferParameters offerFilterParameters) {
			transactionMetaDataParameters
					.setOfferParameters(offerFilterParameters);
			return currentInstance;
		}

		@Override
		public boolean isPaymentAccountsRequired() {
			// Same pattern as the reference-id check: the spec decides when present; otherwise
			// only the two rules that submit payment tenders need accounts.
			boolean paymentAccountSelectionRequired = true;
			if (currentSpecification != null) {
				paymentAccountSelectionRequired = currentSpecification
						.isExpectsPaymentTenders();
			} else if ((currentFlowRule.getBitmask() & TransactionFlowRule
					.getCombinedBitmask(
							TransactionFlowRule.SUBMIT_OFFERS_AND_PAYMENT_TENDERS,
							TransactionFlowRule.SUBMIT_PAYMENT_TENDERS)) == 0) {
				paymentAccountSelectionRequired = false;
			}
			return paymentAccountSelectionRequired;
		}

		@Override
		public ITransactionFlowBuilder setSelectedPaymentAccountURIs(
				String... selectedPaymentAccountURIs) {
			// A null or empty argument leaves the list unchanged; submit clears it after each
			// step.
			if (selectedPaymentAccountURIs != null
					&& selectedPaymentAccountURIs.length > 0) {
				transactionParameters
						.setPaymentAccounts(Arrays
								.asList(selectedPaymentAccountURIs));
			}
			return currentInstance;
		}

		@Override
		public boolean isPaymentConfirmationRequired() {
			// Depends only on the rule; the spec is not consulted.
			return currentFlowRule == TransactionFlowRule.CONFIRM_TRANSACTION;
		}

		@Override
		public ITransactionFlowBuilder setPaymentConfirmation(
				boolean paymentConfirmation) {
			transactionParameters
					.setCustomerConfirmationForPOSRequestedPayments(paymentConfirmation);
			return currentInstance;
		}

		@Override
		public boolean isCashAccessDetailsRequired() {
			return currentFlowRule == TransactionFlowRule.SUBMIT_CASH_ACCESS_TICKET;
		}

		@Override
		public ITransactionFlowBuilder setCashAccessDetails(
				CashAccessDetail cashAccessDetails) {
			transactionParameters.setCashAccessDetail(cashAccessDetails);
			return currentInstance;
		}

		@Override
		public ITransactionFlowBuilder setTipAmount(double tipAmount) {
			transactionParameters.setTipAmount(tipAmount);
			return currentInstance;
		}

		@Override
		public boolean isOffersRequired() {
			// The spec decides when present; otherwise only the two rules that submit offers need
			// selected offers.
			boolean offerSelectionRequired = true;
			if (currentSpecification != null) {
				offerSelectionRequired = currentSpecification.isExpectsOffers();
			} else if ((currentFlowRule.getBitmask() & TransactionFlowRule
					.getCombinedBitmask(
							TransactionFlowRule.SUBMIT_OFFERS,
							TransactionFlowRule.SUBMIT_OFFERS_AND_PAYMENT_TENDERS)) == 0) {
				offerSelectionRequired = false;
			}
			return offerSelectionRequired;
		}

		@Override
		public ITransactionFlowBuilder setSelectedOfferURIs(
				String... selectedOfferURIs) {
			if (selectedOfferURIs != null && selectedOfferURIs.length > 0) {
				transactionParameters.setOffers(Arrays
						.asList(selectedOfferURIs));
			}
			return currentInstance;
		}

		@Override
		public boolean isRefundDetailsRequired() {
			return (currentFlowRule == TransactionFlowRule.SUBMIT_REFUNDABLE_RECEIPT);
		}

		@Override
		public ITransactionFlowBuilder setRefundDetails(
				RefundDetail refundDetails) {
			transactionParameters.setRefundDetail(refundDetails);
			return currentInstance;
		}

		@Override
		public boolean isCurrentFlowRuleOptional() {
			// False when there is no spec, as at discovery before any submit.
			return (currentSpecification != null ? currentSpecification
					.isStepOptional() : false);
		}

		@Override
		public TransactionType getCurrentTransactionType() {
			return (currentSpecification != null ? currentSpecification
					.getTransactionType() : null);
		}

		@Override
		public TransactionStatus getCurrentTransactionStatus() {
			// Reads from whichever response the last submit kept, or null before the first submit.
			return (transactionMetaDataResponse != null ? transactionMetaDataResponse
					.getTransactionStatus()
					: transactionResponse != null ? transactionResponse
							.getTransactionStatus() : null);
		}

		@Override
		public RefundableReceipts getRefundableReceipts() {
			// Null after an update step, because submit nulls the metadata response on that route.
			return (transactionMetaDataResponse != null ? transactionMetaDataResponse
					.getRefundableReceipts()
					: null);
		}

		@Override
		public EligibleOffers getEligibleOffers() {
			return (transactionMetaDataResponse != null ? transactionMetaDataResponse
					.getEligibleOffers()
					: null);
		}

		@Override
		public TransactionMetaData getTransactionMetaData() {
			return (transactionMetaDataResponse != null ? transactionMetaDataResponse
					.getTransactionMetaData()
					: transactionResponse != null ? transactionResponse
							.getTransactionMetaData() : null);
		}

		@Override
		public TransactionDetail getTransactionDetail() {
			return (transactionMetaDataResponse != null ? transactionMetaDataResponse
					.getTransactionDetail()
					: transactionResponse != null ? transactionResponse
							.getTransactionDetail() : null);
		}

		/**
		 * Sends the current step and moves to the next rule. The six update rules go through
		 * updateTransaction; every other rule, discovery included, goes through
		 * retrieveTransactionMetaData. A LorvolorException releases the builder.
		 */
		@Override
		public ITransactionFlowBuilder submit() {
			try {
				// Same rule set as isLorvolorReferenceIdRequired; the two lists must stay in step.
				if ((currentFlowRule.getBitmask() & TransactionFlowRule
						.getCombinedBitmask(
								TransactionFlowRule.CONFIRM_TRANSACTION,
								TransactionFlowRule.SUBMIT_CASH_ACCESS_TICKET,
								TransactionFlowRule.SUBMIT_OFFERS,
								TransactionFlowRule.SUBMIT_OFFERS_AND_PAYMENT_TENDERS,
								TransactionFlowRule.SUBMIT_PAYMENT_TENDERS,
								TransactionFlowRule.SUBMIT_REFUNDABLE_RECEIPT)) == 0) {
					// The metadata route, used for discovery and any rule outside the six update
					// rules.
					transactionMetaDataResponse = flowManagerFacade
							.retrieveTransactionMetaData(transactionMetaDataParameters);
					if (transactionMetaDataResponse != null) {
						if (transactionMetaDataResponse.getTransactionKey() != null) {
							// setLorvolorReferenceId writes the id into both parameter objects, so
							// the next step sends the id returned by the server.
							setLorvolorReferenceId(transactionMetaDataResponse
									.getTransactionKey()
									.getLorvolorReferenceId());
						}
						currentSpecification = transactionMetaDataResponse
								.getNextTransactionFlowRuleSpecification();
						// The rule named in the spec takes precedence; without one,
						// getNextExecutingFlowRule is used. If the response is null, the rule and
						// spec stay as they were.
						if (currentSpecification == null
								|| currentSpecification.getTransactionFlowRule() == null) {
							currentFlowRule = transactionMetaDataResponse
									.getNextExecutingFlowRule();
						} else {
							currentFlowRule = currentSpecification
									.getTransactionFlowRule();
						}
					}
					// Clearing the other response keeps the getters reading only this step's
					// result.
					transactionResponse = null;
				} else {
					// The update route; the update response supplies the next rule in the same
					// way.
					transactionResponse = flowManagerFacade
							.updateTransaction(transactionParameters);
					if (transactionResponse != null) {
						if (transactionResponse.getTransactionKey() != null) {
							setLorvolorReferenceId(transactionResponse
									.getTransactionKey()
									.getLorvolorReferenceId());
						}
						currentSpecification = transactionResponse
								.getNextTransactionFlowRuleSpecification();
						if (currentSpecification == null
								|| currentSpecification.getTransactionFlowRule() == null) {
							currentFlowRule = transactionResponse
									.getNextExecutingFlowRule();
						} else {
							currentFlowRule = currentSpecification
									.getTransactionFlowRule();
						}
					}
					transactionMetaDataResponse = null;
				}
				if (transactionMetaDataParameters.getTransactionKey() == null
						&& transactionParameters.getTransactionKey() == null) {
					TransactionKey transactionKey = null;
					if (transactionMetaDataResponse != null) {
						transactionKey = transactionMetaDataResponse
								.getTransactionKey();
					} else if (transactionResponse != null) {
						transactionKey = transactionResponse
								.getTransactionKey();
					}
					transactionMetaDataParameters
							.setTransactionKey(transactionKey);
					transactionParameters.setTransactionKey(transactionKey);
				}
				// Routing of the next submit depends on currentFlowRule, and both parameter
				// objects are relabelled to match it.
				transactionParameters.setExecutingFlowRule(currentFlowRule);
				transactionMetaDataParameters
						.setExecutingFlowRule(currentFlowRule);
				// Per-step inputs are reset so that values from one step are not sent again in the
				// next; the transaction key and the checkout token persist across steps.
				transactionParameters.setCashAccessDetail(null);
				transactionParameters
						.setCustomerConfirmationForPOSRequestedPayments(false);
				transactionParameters.setOffers(null);
				transactionParameters.setPaymentAccounts(null);
				transactionParameters.setRefundDetail(null);
				transactionParameters.setTipAmount(0);
				transactionMetaDataParameters.setOfferParameters(null);
				transactionMetaDataParameters.setReceiptParameters(null);
				return currentInstance;
			} catch (LorvolorException e) {
				// Clears the builder and the cache before rethrowing; the caller must obtain a new
				// builder through getBuilder.
				release();
				throw e;
			}
		}
	}

	/**
	 * Holds the settings a response asked for until the next facade call reads them; the single
	 * live instance is kept in a static field.
	 */
	private static class TxFlowCache {

		static TxFlowCache currentInstance;
		int requestTimeout;
		int requestRetries;
		boolean pollRequired;
		List<TransactionStatus> txSuccessStatuses;
		List<TransactionStatus> txErrorStatuses;

		/**
		 * Registers itself only when no instance is live; getInstance is the path the facade uses.
		 */
		TxFlowCache() {
			if (currentInstance == null) {
				currentInstance = this;
			}
		}

		static TxFlowCache getInstance() {
			if (currentInstance == null) {
				currentInstance = new TxFlowCache();
			}
			return currentInstance;
		}

		/**
		 * Drops the static reference and resets this object, so code that still holds the old
		 * reference sees the default values.
		 */
		void release() {
			currentInstance = null;
			requestTimeout = 0;
			requestRetries = 0;
			txSuccessStatuses = null;
			txErrorStatuses = null;
			pollRequired = false;
		}
	}
}
