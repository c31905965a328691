/*
 * Forwards payment, split payment, cancel, refund and transaction lookup calls to an injected
 * ITransactionManagerService and returns its results, adding two kinds of local logic. Every
 * retrieveTransactionDetails overload and both split-tender variants inspect the returned
 * TransactionInformation and throw LorvolorClientException when it is a refund checkout with no
 * receipts. The discount methods change PaymentAccountComplete objects in place:
 * applyDiscountsForPaymentAccounts copies amounts from the transaction's discount map, keyed by
 * the decimal string of each account's network type, and clearDiscountsForPaymentAccounts resets
 * them. The only state is the service reference set at construction.
 */
package com.lorvolor.android.core.facade;

import android.util.Log;

import com.lorvolor.android.core.domain.Payment;
import com.lorvolor.android.core.domain.PaymentAccount;
import com.lorvolor.android.core.domain.PaymentAccountComplete;
import com.lorvolor.android.core.domain.PaymentTransaction;
import com.lorvolor.android.core.domain.RefundRequest;
import com.lorvolor.android.core.domain.RefundTransaction;
import com.lorvolor.android.core.domain.TransactionInformation;
import com.lorvolor.android.core.enums.transactionflow.CheckoutTokenType;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.service.ITransactionManagerService;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class TransactionManagerFacade implements ITransactionManagerFacade {
    /**
     * Set once in the constructor with no null check, so a null service fails with
     * NullPointerException on the first delegating call.
     */
    private ITransactionManagerService transactionManagerService;

    public TransactionManagerFacade(ITransactionManagerService transactionManagerService) {
        this.transactionManagerService = transactionManagerService;
    }

    @Deprecated
    public TransactionInformation retrieveTransactionAmount(String merchantReferenceId, String transactionId) {
        // The service result is returned unchanged, including null.
        TransactionInformation transactionInformation = transactionManagerService.retrieveTransactionAmount(merchantReferenceId, transactionId);

        return transactionInformation;
    }


    public PaymentTransaction makePayment(Payment payment) {
        // No local checks are made; the result and any exception come straight from the service.
        return transactionManagerService.makePayment(payment);
    }


    public void cancelTransaction(String merchantReferenceId, String transactionId) {
        transactionManagerService.cancelTransaction(merchantReferenceId, transactionId);
    }

    /**
     * Only accounts whose network type has a map entry are changed; an account without a match
     * keeps whatever discount flag and amount it already had, so stale values survive unless
     * clearDiscountsForPaymentAccounts runs first.
     */
    public void applyDiscountsForPaymentAccounts(List<PaymentAccountComplete> paymentAccounts, TransactionInformation transactionInfo) {
        Log.d("TransactionManagerFacade", "Calling applyDiscountsForPaymentAccounts");

        // transactionInfo is dereferenced before any check, so a null transactionInfo throws
        // NullPointerException even when the account list is empty.
        Map<String, String> discountMap = transactionInfo.getDiscountMap();
        // A null or empty map or account list returns without touching any account.
        if (discountMap == null || discountMap.size() == 0 || paymentAccounts == null || paymentAccounts.size() == 0)
            return;

        for (PaymentAccount pa : paymentAccounts) {
            // An account whose network type is unknown has no entry in the map.
            if (pa.getPaymentAccountNetworkType() == null)
                continue;
            // A network type of 4 becomes the key "4"; map keys must be plain decimal strings, so
            // a key such as "04" never matches.
            String networkTypeId = Integer.toString(pa.getPaymentAccountNetworkType());
            if (discountMap.containsKey(networkTypeId)) {
                pa.setDiscountAvailable(true);
                // The map value is parsed as a double, so "2.50" becomes 2.5; a non-numeric value
                // throws NumberFormatException and a null value under a present key throws
                // NullPointerException, leaving earlier accounts already updated.
                pa.setDiscountAmount(new Double(discountMap.get(networkTypeId)));
            }
        }
    }

    /**
     * The list is not null-checked, so null throws NullPointerException; the amount is reset to
     * null rather than zero.
     */
    public void clearDiscountsForPaymentAccounts(List<PaymentAccountComplete> paymentAccounts) {
        for (PaymentAccount pa : paymentAccounts) {
            pa.setDiscountAvailable(false);
            pa.setDiscountAmount(null);
        }
    }

    public RefundTransaction refundTransaction(RefundRequest refundRequest) {
        // The refund request and the service's result pass through unchanged.
        RefundTransaction refundTransaction = transactionManagerService.refundTransaction(refundRequest);

        return refundTransaction;
    }

    public TransactionInformation retrieveTransactionDetails(String merchantReferenceId, int startIndex, int noOfRecords) throws LorvolorClientException {
        TransactionInformation transactionInformation = transactionManagerService.retrieveTransactionDetails(merchantReferenceId, startIndex, noOfRecords);
        // The token type is compared as a string ignoring case, so "refund" also matches; a refund
        // with a missing receipt list, null receipts or zero receipts throws, and any other
        // result, including null, is returned as is.
        if (transactionInformation != null && transactionInformation.getCheckoutTokenType() != null
                && transactionInformation.getCheckoutTokenType().equalsIgnoreCase("REFUND") &&
                (transactionInformation.getReceiptList() == null ||
                        transactionInformation.getReceiptList().getReceipts() == null || transactionInformation.getReceiptList().getReceipts().size() == 0)) {
            throw new LorvolorClientException(LorvolorClientException.NO_REFUNDABLE_RECEIPTS_ERROR, "No Refundable Receipts Available", "retrieveTransactionDetails: No Refundable Receipts Available");
        }
        return transactionInformation;
    }

    public TransactionInformation retrieveTransactionDetails(String merchantReferenceId, int startIndex, int noOfRecords, Date startDate, Date endDate) throws LorvolorClientException {

        // The date range is passed to the service unchanged, and the result gets the same
        // refund-receipt check as the paged overload.
        TransactionInformation transactionInformation = transactionManagerService.retrieveTransactionDetails(merchantReferenceId, startIndex, noOfRecords, startDate, endDate);
        if (transactionInformation != null && transactionInformation.getCheckoutTokenType() != null
                && transactionInformation.getCheckoutTokenType().equalsIgnoreCase("REFUND") &&
                (transactionInformation.getReceiptList() == null ||
                        transactionInformation.getReceiptList().getReceipts() == null || transactionInformation.getReceiptList().getReceipts().size() == 0)) {
            throw new LorvolorClientException(LorvolorClientException.NO_REFUNDABLE_RECEIPTS_ERROR, "No Refundable Receipts Available", "retrieveTransactionDetails: No Refundable Receipts Available");
        }
        return transactionInformation;
    }

    public TransactionInformation retrieveTransactionDetails(String merchantReferenceId) throws LorvolorClientException {

        // Unpaged lookup by merchant reference alone, with the same refund-receipt check.
        TransactionInformation transactionInformation = transactionManagerService.retrieveTransactionDetails(merchantReferenceId);
        if (transactionInformation != null && transactionInformation.getCheckoutTokenType() != null
                && transactionInformation.getCheckoutTokenType().equalsIgnoreCase("REFUND") &&
                (transactionInformation.getReceiptList() == null ||
                        transactionInformation.getReceiptList().getReceipts() == null || transactionInformation.getReceiptList().getReceipts().size() == 0)) {
            throw new LorvolorClientException(LorvolorClientException.NO_REFUNDABLE_RECEIPTS_ERROR, "No Refundable Receipts Available", "retrieveTransactionDetails: No Refundable Receipts Available");
        }
        return transactionInformation;
    }

    @Override
    public com.lorvolor.android.core.domain.splittender.TransactionInformation retrieveTransactionDetailsWithSplitTenderInfo(String merchantReferenceId, int startIndex, int noOfRecords) {
        com.lorvolor.android.core.domain.splittender.TransactionInformation transactionInformation = transactionManagerService.retrieveTransactionDetailsWithSplitTenderInfo(merchantReferenceId, startIndex, noOfRecords);
        // This variant compares the CheckoutTokenType enum by identity instead of a string; it
        // throws LorvolorClientException without a throws clause, which Java allows only for an
        // unchecked exception.
        if (transactionInformation != null && transactionInformation.getCheckoutTokenType() != null
                && transactionInformation.getCheckoutTokenType() == CheckoutTokenType.REFUND &&
                (transactionInformation.getReceiptList() == null ||
                        transactionInformation.getReceiptList().getReceipts() == null || transactionInformation.getReceiptList().getReceipts().size() == 0)) {
            throw new LorvolorClientException(LorvolorClientException.NO_REFUNDABLE_RECEIPTS_ERROR, "No Refundable Receipts Available", "retrieveTransactionDetailsWithSplitTenderInfo: No Refundable Receipts Available");
        }
        return transactionInformation;
    }

    @Override
    public com.lorvolor.android.core.domain.splittender.TransactionInformation retrieveTransactionDetailsWithSplitTenderInfo(String merchantReferenceId, int startIndex, int noOfRecords, Date startDate, Date endDate) {
        // Same refund-receipt check as the paged split-tender variant, with the date range
        // forwarded unchanged.
        com.lorvolor.android.core.domain.splittender.TransactionInformation transactionInformation = transactionManagerService.retrieveTransactionDetailsWithSplitTenderInfo(merchantReferenceId, startIndex, noOfRecords, startDate, endDate);
        if (transactionInformation != null && transactionInformation.getCheckoutTokenType() != null
                && transactionInformation.getCheckoutTokenType() == CheckoutTokenType.REFUND &&
                (transactionInformation.getReceiptList() == null ||
                        transactionInformation.getReceiptList().getReceipts() == null || transactionInformation.getReceiptList().getReceipts().size() == 0)) {
            throw new LorvolorClientException(LorvolorClientException.NO_REFUNDABLE_RECEIPTS_ERROR, "No Refundable Receipts Available", "retrieveTransactionDetailsWithSplitTenderInfo: No Refundable Receipts Available");
        }
        return transactionInformation;
    }

    @Override
    public com.lorvolor.android.core.domain.splittender.PaymentTransaction makeSplitPayment(com.lorvolor.android.core.domain.splittender.Payment payment) {
        // The split-tender Payment is forwarded as given, with no receipt or discount handling.
        return transactionManagerService.makeSplitPayment(payment);
    }
}
