/*
 * Formats, parses and validates card data. formatNumberWithType keeps only digits, takes the given
 * or detected CardType, and groups the digits only when their count equals that type's length and
 * is 15 or 16. Otherwise the caller's string comes back unchanged. Expiry parsing and the Luhn and
 * expiry checks stand alone.
 */
package unnamed;

import io.card.payment.CardType;
import io.card.payment.StringHelper;

import java.text.CharacterIterator;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
import java.util.Calendar;
import java.util.Date;

public class CardNumberUtils {

    /**
     * Needs at least 15 characters and groups them 4-6-5, so 378282246310005 becomes 3782 822463
     * 10005.
     */
    public static String formatAmexNumber(String inputNumber) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 15; i++) {
            if (i == 4 || i == 10) {
                sb.append(' ');
            }
            sb.append(inputNumber.charAt(i));
        }
        return sb.toString();
    }

    public static String formatStandardNumber(String inputNumber) {
        StringBuilder sb = new StringBuilder();
        // Takes exactly 16 characters and puts a space before indexes 4, 8 and 12.
        for (int i = 0; i < 16; i++) {
            if (i != 0 && (i % 4) == 0) {
                sb.append(' ');
            }
            sb.append(inputNumber.charAt(i));
        }
        return sb.toString();
    }

    public static String formatCardNumber(String inputNumber) {
        return formatNumberWithType(inputNumber, true, null);
    }

    public static String formatNumberWithType(String requestedNumber, boolean mayContainSpaces, CardType requestedNumberCardType) {
        String inputNumber = requestedNumber;
        if (mayContainSpaces) {
            inputNumber = StringHelper.getDigitsOnlyString(requestedNumber);
        }
        CardType cardType =
                requestedNumberCardType == null ? CardType.fromCardNumber(inputNumber)
                        : requestedNumberCardType;
        int cardLength = cardType.numberLength();
        // A count mismatch returns requestedNumber, so input that arrived with spaces keeps them.
        if (inputNumber.length() != cardLength) {
            return requestedNumber;
        } else if (cardLength == 16) {
            return formatStandardNumber(inputNumber);
        } else if (cardLength == 15) {
            return formatAmexNumber(inputNumber);
        } else {
            return requestedNumber;
        }
    }

    public static Date parseExpiryDate(String expiryDate) {
        String expString = StringHelper.getDigitsOnlyString(expiryDate);
        // Four digits, as from 12/25, use MMyy, and six digits, as from 12/2025, use MMyyyy; any
        // other length yields null.
        SimpleDateFormat sdf = createExpiryFormat(expString.length());
        if (sdf != null) {
            try {
                // Strict parsing makes a month such as 13 fail and return null rather than roll
                // over into the next year.
                sdf.setLenient(false);
                return sdf.parse(expString);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public static SimpleDateFormat createExpiryFormat(int len) {
        if (len == 4) {
            return new SimpleDateFormat("MMyy");
        } else if (len == 6) {
            return new SimpleDateFormat("MMyyyy");
        } else {
            return null;
        }
    }

    public static boolean isValidExpiry(int month, int year) {

        if (month < 1 || month > 12) {
            return false;
        }

        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH) + 1; // January is 0

        // With the clock in month 3 of year Y, (2, Y) fails, (3, Y) passes, and any month of Y +
        // 16 fails the upper bound.
        if (year < currentYear) {
            return false;
        } else if (year == currentYear && month < currentMonth) {
            return false;
        }
        return year <= (currentYear + 15);
    }



    public static boolean isValidLuhn(String inputNumber) {
        boolean result = false;
        // Row 1 holds the digit sum of each doubled digit, so 8 doubles to 16 and counts as 7.
        int[][] sumTable = {{0,1,2,3,4,5,6,7,8,9},{0,2,4,6,8,1,3,5,7,9}};
        int sum = 0;
        int flip = 0;
        CharacterIterator it = new StringCharacterIterator( inputNumber );
        // Walks right to left so every second digit from the right is doubled. For 18, the 8 adds
        // 8 and the 1 adds 2, giving a total of 10, which is valid.
        int current = it.last();
        while( current != CharacterIterator.DONE ) {
            if ( current < '0' || current > '9') {
                return false;
            }
            int digit = current - '0';
            sum += sumTable[flip++ & 0x1][digit];
            current = it.previous();
        }
        result = 0 == ( sum % 10 );

        return result;
    }
}
