package com.lorvolor.android.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A SDK internal utility class for calculating the payable amount
 * after by applying offer discount values.
 */
public class LorvolorAmountCalculatorUtil {
	
	/**
	 * Scale 2 and HALF_EVEN are shared by every method here. Both are mutable statics, so changing
	 * them changes every result.
	 */
	private static Integer scale = 2;
	
	private static RoundingMode roundingMode = RoundingMode.HALF_EVEN;
	
	/**
	 * Calculates the payable amount after applying offer discount.
	 * The offer discount is applied to final total amount of shopping cart.
	 * The discount either be 'percentage of total amount' of actual offer price or value deducted from total amount.
	 * It is assumed here NOT both can co=exists.
	 * 
	 * @param totalAmount Total Shopping Cart Amount.
	 * @param discountAmount Offer discount as a percentage of Total Shopping Cart Amount.
	 * @param discountValue Offer discount as value deducted from actual Total Shopping Cart Amount.
	 * 
	 * @return Returns resultant payable amount.
	 */
    public static BigDecimal calculateOfferAmount(double totalAmount, double discountAmount, double discountValue)
    {
    	// new BigDecimal(double) keeps the exact binary value, e.g. 19.99 becomes
    	// 19.98999999999999843..., which is why each result is rounded to two places.
    	BigDecimal bdAmount = new BigDecimal(totalAmount);
    	
    	BigDecimal bdDiscountValue = new BigDecimal(discountValue);
    	
    	BigDecimal bdDiscountPercentage = new BigDecimal(discountAmount);
    	
    	BigDecimal finalAmount = new BigDecimal(0D);
    	
    	// A nonzero percentage takes precedence, and discountValue is then ignored.
    	if (discountAmount != 0D)
		{
	    	// Dividing by 100 always terminates, so divide() without a MathContext does not throw
	    	// here.
	    	BigDecimal discountPercentageAsAValue = bdAmount.multiply(bdDiscountPercentage.divide(new BigDecimal(100)));
	
	    	// The discount is rounded to cents before it is subtracted. For example, 19.99 at 15%
	    	// gives about 2.9985, which rounds to 3.00, so the payable amount is 16.99.
	    	discountPercentageAsAValue = discountPercentageAsAValue.setScale(scale, roundingMode);
	    	
	    	BigDecimal finalAmountAfterDeductingDiscountPercentage = bdAmount.subtract(discountPercentageAsAValue);
	    	
	    	finalAmount = finalAmountAfterDeductingDiscountPercentage.setScale(scale, roundingMode);
		}
		else if (discountValue != 0D)
		{
	    	
	    	bdDiscountValue = bdDiscountValue.setScale(scale, roundingMode);

	    	BigDecimal finalAmountAfterDeductingDiscountValue = bdAmount.subtract(bdDiscountValue);

	    	finalAmount = finalAmountAfterDeductingDiscountValue.setScale(scale, roundingMode);
		}
    	
    	return finalAmount;
    }
    
    /**
     * Calculates the difference between Total amount and the resultant amount 
     * after discounting from Total amount.
     * 
     * @param totalAmount Total Shopping Cart Amount.
     */
    public static BigDecimal calculateOfferDiscountAmount(double totalAmount, double discountAmount, double discountValue)
    {
    	BigDecimal bdAmount = new BigDecimal(totalAmount);
    	
    	BigDecimal bdDiscountValue = new BigDecimal(discountValue);
    	
    	BigDecimal bdDiscountPercentage = new BigDecimal(discountAmount);
    	
    	BigDecimal finalAmount = new BigDecimal(0D);
    	
    	if (discountAmount != 0D)
		{
	    	// This is the same rounded discount as in calculateOfferAmount, e.g. 200 at 12.5%
	    	// gives 25.00.
	    	BigDecimal discountPercentageAsAValue = bdAmount.multiply(bdDiscountPercentage.divide(new BigDecimal(100)));
	
	    	finalAmount = discountPercentageAsAValue.setScale(scale, roundingMode);
		}
		else if (discountValue != 0D)
		{
			bdDiscountValue.setScale(scale, roundingMode);
	    	
			// valueOf uses the double's shortest decimal form, so this result keeps the input's
			// scale rather than the shared one: 5.0 stays 5.0.
			finalAmount = BigDecimal.valueOf(discountValue);
		}
    	
    	return finalAmount;
    }
    
    /**
     * Rounds the given value to call predefined 'scale'.
     * The round algorithm used is defined by variable 'roundingMode' 
     */
    public static double roundAmount(double amount)
    {
    	// HALF_EVEN sends exact ties to the even cent: 0.125 returns 0.12 and 0.375 returns 0.38.
    	BigDecimal bdAmount = new BigDecimal(amount);
    	
    	return bdAmount.setScale(scale, roundingMode).doubleValue();
    }
}
