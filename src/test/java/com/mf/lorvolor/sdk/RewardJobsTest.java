/*
 * Covers the wallet module's loyalty and offer calls. Loyalty tests go through member, which signs
 * up and registers with the birth-date and postal-code entries that getLoyaltyGlobalProfile lists.
 * Offer tests take an OFFER checkout token and activate the coffee campaign through activate, and
 * later calls use the offer uri it returns. Point accrual for a purchase uses ReceiptJobsTest.buy,
 * and replies are read through at.
 */
package com.mf.lorvolor.sdk;

import static org.junit.Assert.assertEquals;

import androidhost.Program;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class RewardJobsTest extends WalletJobTest {
    /**
     * The grocer points program that member joins, and the coffee campaign that activate picks.
     */
    private static final String POINTS = "loyalty-grocer-points", COFFEE_OFFER = "campaign-coffee-10pct";

    // ---- loyalty

    @Test
    public void isRegisteredForLoyalty() throws Exception {
        signUp("lyreg1");
        // Signing up alone does not register the customer for loyalty.
        assertEquals(false, at(call(wallet::isRegisteredForLoyalty).data, "isCustomerRegistered"));
    }

    @Test
    public void registerCustomerForLoyalty() throws Exception {
        member("lyreg2");
        assertEquals(true, at(call(wallet::isRegisteredForLoyalty).data, "isCustomerRegistered"));
    }

    @Test
    public void getLoyaltyGlobalProfile() throws Exception {
        signUp("lyprofile1");
        Program.Reply r = call(wallet::getLoyaltyGlobalProfile);
        // The profile asks for birth date first, then postal code; member sends entries of the
        // same two types.
        assertEquals("BIRTH_DATE", at(r.data, "profileDataList", 0, "profileDataType"));
        assertEquals("POSTAL_CODE", at(r.data, "profileDataList", 1, "profileDataType"));
    }

    @Test
    public void getAvailableLoyaltyPrograms() throws Exception {
        member("lyavail1");
        Program.Reply r = call(wallet::getAvailableLoyaltyPrograms);
        // Checks the first program that is still available after member has joined the grocer
        // points program.
        assertEquals("loyalty-visa-miles", at(r.data, "loyaltyPrograms", 0, "loyaltyProgramUri"));
    }

    @Test
    public void getAllMyLoyaltyPrograms() throws Exception {
        member("lymine1");
        Program.Reply r = call(wallet::getAllMyLoyaltyPrograms);
        // The only program joined is the grocer points one.
        assertEquals(POINTS, at(r.data, "loyaltyPrograms", 0, "loyaltyProgramUri"));
    }

    @Test
    public void getLoyaltyProgram() throws Exception {
        signUp("lyprogram1");
        Program.Reply r = call(wallet::getLoyaltyProgram, "loyaltyProgramUri", POINTS);
        // The program details can be read without loyalty registration.
        assertEquals("POINTS", at(r.data, "loyaltyProgram", "type"));
    }

    @Test
    public void recordExternalActivityAndRefreshPointsBalance() throws Exception {
        member("lyactivity1");
        // A CHECK_IN activity with weight "2" earns 20 points. The refreshed balance is also 20,
        // because a new member has no other activity.
        Program.Reply r = call(wallet::recordExternalActivity, "type", "CHECK_IN", "uri", "checkin-1", "weight", "2");
        assertEquals(20, at(r.data, "accrualActivityList", 0, "pointsEarned"));
        r = call(wallet::refreshPointsBalance, "loyaltyProgramUri", POINTS);
        assertEquals(20, at(r.data, "loyaltyPointsBalance"));
    }

    @Test
    public void getTransactionLoyaltyPoints() throws Exception {
        member("lytx1");
        // A 20 purchase at the grocer earns 20 points in the grocer program; this call takes the
        // reference as refId.
        String ref = ReceiptJobsTest.buy(wallet, addCard("type-credit", "network-visa", "4111111111111111"), "merchant-grocer", 20);
        Program.Reply r = call(wallet::getTransactionLoyaltyPoints, "refId", ref);
        assertEquals(POINTS, at(r.data, "accrualActivityList", 0, "loyaltyProgramUri"));
        assertEquals(20, at(r.data, "accrualActivityList", 0, "pointsEarned"));
    }

    @Test
    public void unsubscribeLoyaltyProgram() throws Exception {
        member("lyout1");
        assertEquals("onSuccess", call(wallet::unsubscribeLoyaltyProgram, "loyaltyProgramUri", POINTS).callback);
        // After unsubscribing no program is left, which shows member joined only this one.
        assertEquals(0, ((Object[]) at(call(wallet::getAllMyLoyaltyPrograms).data, "loyaltyPrograms")).length);
    }

    // ---- offers

    @Test
    public void getOffers() throws Exception {
        signUp("ofall1");
        // Paging to one row within the Groceries category returns only the grocer campaign.
        Program.Reply r = call(wallet::getOffers, "startIndex", 0, "maxNumberOfRows", 1, "offerCategoryNames", new Object[] {"Groceries"});
        assertEquals(1, ((Object[]) at(r.data, "offerCampaigns")).length);
        assertEquals("campaign-grocer-5off", at(r.data, "offerCampaigns", 0, "offerCampaignUri"));
        // A date window entirely in the past matches no campaign.
        r = call(wallet::getOffers, "startDate", "01/01/2020", "endDate", "12/31/2020");
        assertEquals(0, ((Object[]) at(r.data, "offerCampaigns")).length);
    }

    @Test
    public void getAvailableOfferDetails() throws Exception {
        signUp("ofdetail1");
        Program.Reply r = call(wallet::getAvailableOfferDetails, "offerCampaignUri", COFFEE_OFFER);
        assertEquals(COFFEE_OFFER, at(r.data, "offerCampaign", "offerCampaignUri"));
        // The percentage comes back as the double 10.0, so assertEquals compares it with a Double.
        assertEquals(10.0, at(r.data, "offerCampaign", "offerReward", "discountPercentage"));
    }

    @Test
    public void activateOffer() throws Exception {
        signUp("ofpick1");
        // Activation needs an OFFER token; the activated offer echoes that token as
        // checkoutTokenValue. The request key is spelled checkOutTokenValue.
        String token = call(wallet::obtainCheckoutToken, "checkoutTokenType", "OFFER").get("qrCode");
        Program.Reply r = call(wallet::activateOffer, "checkOutTokenValue", token, "offerCampaignUri", COFFEE_OFFER);
        assertEquals("ACTIVE", at(r.data, "activatedOffer", "offerStatus"));
        assertEquals(token, at(r.data, "activatedOffer", "offerCampaign", "checkoutTokenValue"));
    }

    @Test
    public void getUserOffers() throws Exception {
        signUp("ofmine1");
        String offer = activate();
        Program.Reply r = call(wallet::getUserOffers, "startIndex", 0, "maxNumberOfRows", 10);
        assertEquals(offer, at(r.data, "offers", 0, "offerUri"));
        // A date window entirely in the past filters out the offer activated today.
        r = call(wallet::getUserOffers, "startDate", "01/01/2019", "endDate", "12/31/2019");
        assertEquals(0, ((Object[]) at(r.data, "offers")).length);
    }

    @Test
    public void retrieveMyOffer() throws Exception {
        signUp("ofone1");
        String offer = activate();
        Program.Reply r = call(wallet::retrieveMyOffer, "offerUri", offer);
        assertEquals(COFFEE_OFFER, at(r.data, "offer", "offerCampaign", "offerCampaignUri"));
    }

    @Test
    public void deactivateOffer() throws Exception {
        signUp("ofdrop1");
        // After deactivation, listing offers with no filters returns nothing.
        assertEquals("onSuccess", call(wallet::deactivateOffer, "offerUri", activate()).callback);
        assertEquals(0, ((Object[]) at(call(wallet::getUserOffers).data, "offers")).length);
    }

    // ---- harmless mistakes

    @Test
    public void unknownProgramOrOfferFails() throws Exception {
        member("lybad1");
        // All four calls run while the array is being built, before any assertion, and each must
        // fail with 404. member ensures the loyalty calls run for a registered customer.
        for (Program.Reply r : new Program.Reply[] {call(wallet::getLoyaltyProgram, "loyaltyProgramUri", "loyalty-none"),
                call(wallet::refreshPointsBalance, "loyaltyProgramUri", "loyalty-none"),
                call(wallet::getAvailableOfferDetails, "offerCampaignUri", "campaign-none"),
                call(wallet::retrieveMyOffer, "offerUri", "offer-none")}) {
            assertEquals(404, failure(r));
        }
    }

    /** Signs up and registers for loyalty with the profile the server asks for. */
    private void member(String name) throws Exception {
        signUp(name);
        // Entry types match those listed by getLoyaltyGlobalProfile.
        Map<String, Object> birth = new HashMap<>(), postal = new HashMap<>();
        birth.put("profileDataType", "BIRTH_DATE");
        birth.put("profileDataValue", "04/12/1990");
        postal.put("profileDataType", "POSTAL_CODE");
        postal.put("profileDataValue", "62701");
        assertEquals("onSuccess", call(wallet::registerCustomerForLoyalty, "loyaltyProfileData", new Object[] {birth, postal}).callback);
    }

    /** Picks the coffee offer and returns the offer's uri. */
    private String activate() throws Exception {
        // Takes a new token on every call, so an offer can be activated more than once in a test.
        String token = call(wallet::obtainCheckoutToken, "checkoutTokenType", "OFFER").get("qrCode");
        return (String) at(call(wallet::activateOffer, "checkOutTokenValue", token, "offerCampaignUri", COFFEE_OFFER).data,
                "activatedOffer", "offerUri");
    }
}
