package com.ebay.app.featurePurchase;

import com.ebay.app.featurePurchase.models.CreditCardPaymentMethod;
import com.ebay.app.featurePurchase.models.PaymentMethodDisplayInfo;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The rules for the fields of the add-card form. Expiration dates are written "MM/YYYY".
 */
public class CreditCardValidator {
    private static final Pattern EXPIRATION_DATE = Pattern.compile("^(0?[1-9]|1[0-2])[/-](\\d{2}|\\d{4})$");

    /** The card type's leading digits and length, and the Luhn check digit. */
    public static boolean isValidCardNumber(String number, PaymentMethodDisplayInfo info) {
        if (number == null || info == null) {
            return false;
        }
        CreditCardPaymentMethod card = (CreditCardPaymentMethod) info.mPaymentMethod;
        String digits = number.replace(" ", "");
        if (!digits.matches("\\d+") || digits.length() != card.getCardNumberLength() || !card.cardMatchOnFirstDigit(digits)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** The digits in groups of four, for example "4111 1111 1111 1111". */
    public static String formatCardNumber(String number, PaymentMethodDisplayInfo info) {
        String digits = number.replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        return formatted.toString();
    }

    /** A month and year that parse and have not passed; a card is valid to the end of its month. */
    public static boolean isValidExpirationDate(String date) {
        Calendar end = endOfMonth(date);
        return end != null && !end.before(Calendar.getInstance());
    }

    public static boolean isExpired(String date) {
        Calendar end = endOfMonth(date);
        return end != null && end.before(Calendar.getInstance());
    }

    /** "MM/YYYY", or the text as it is when it does not parse. */
    public static String formatExpirationDate(String date) {
        Matcher matcher = date == null ? null : EXPIRATION_DATE.matcher(date);
        if (matcher == null || !matcher.matches()) {
            return date;
        }
        String year = matcher.group(2).length() == 2 ? "20" + matcher.group(2) : matcher.group(2);
        return String.format("%02d/%s", Integer.parseInt(matcher.group(1)), year);
    }

    public static boolean isValidSecurityCode(String code, PaymentMethodDisplayInfo info) {
        return code != null && info != null && code.matches("\\d+")
                && code.length() == ((CreditCardPaymentMethod) info.mPaymentMethod).getSecurityCodeLength();
    }

    /** Letters, spaces and the marks names carry, with at least one letter. */
    public static boolean isValidName(String name) {
        return name != null && name.matches("[\\p{L} .'-]*\\p{L}[\\p{L} .'-]*");
    }

    private static Calendar endOfMonth(String date) {
        String formatted = formatExpirationDate(date);
        if (formatted == null || !EXPIRATION_DATE.matcher(formatted).matches()) {
            return null;
        }
        Calendar end = Calendar.getInstance();
        end.clear();
        end.set(Integer.parseInt(formatted.substring(3)), Integer.parseInt(formatted.substring(0, 2)), 1);
        end.add(Calendar.MILLISECOND, -1);
        return end;
    }
}
