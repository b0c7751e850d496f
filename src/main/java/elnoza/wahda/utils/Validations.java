/*
 * Wraps libphonenumber to check, compare and format phone numbers. countryCode is the region used
 * for numbers written without a leading '+' code.
 */
package elnoza.wahda.utils;

import android.telephony.PhoneNumberUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

public class Validations {

    /**
     * True only when the number parses and is valid for that same region. A parse failure is
     * printed and gives false.
     */
    public static boolean isPhoneNumber(String phoneNumber, String countryCode) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber pn = phoneUtil.parse(phoneNumber, countryCode);
            if(phoneUtil.isValidNumberForRegion(pn, countryCode)) {
                return true;
            }
        } catch (NumberParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isPhoneNumberMatch(String firstPhoneNumber, String secondPhoneNumber) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        PhoneNumberUtil.MatchType match =  phoneUtil.isNumberMatch(firstPhoneNumber, secondPhoneNumber);

        // Exact, full national and shorter national-number matches count. NO_MATCH and
        // NOT_A_NUMBER give false.
        return match == PhoneNumberUtil.MatchType.NSN_MATCH ||
                match == PhoneNumberUtil.MatchType.SHORT_NSN_MATCH ||
                match == PhoneNumberUtil.MatchType.EXACT_MATCH;
    }

    public static String toInternationalFormat(Phonenumber.PhoneNumber phoneNumber) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        return phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
    }

    /**
     * When parsing fails, the input comes back unchanged, so the return value alone does not show
     * whether formatting happened.
     */
    public static String toInternationalFormat(String phoneNumber, String countryCode) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber pn = phoneUtil.parse(phoneNumber, countryCode);

            return phoneUtil.format(pn, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException e) {
            e.printStackTrace();
        }

        return phoneNumber;
    }

    /**
     * Uses the Android formatter, with the device locale's country as the default region.
     */
    public static String formatNumber(String phoneNumber) {
        return PhoneNumberUtils.formatNumber(phoneNumber, Locale.getDefault().getCountry());
    }
}
