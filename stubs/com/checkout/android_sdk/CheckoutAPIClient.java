// Stand-in for the Checkout.com Frames SDK client: card tokenisation answers unpaid (declined) unless a test switches it to paid.
package com.checkout.android_sdk;

import android.content.Context;

import com.checkout.android_sdk.Request.CardTokenisationRequest;
import com.checkout.android_sdk.Response.CardTokenisationFail;
import com.checkout.android_sdk.Response.CardTokenisationResponse;
import com.checkout.android_sdk.Utils.Environment;
import com.checkout.android_sdk.network.NetworkError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Checks the card locally, then answers through the listener on the calling thread. No card data
 * leaves the device: by default every well-formed card is declined ({@link Answer#UNPAID});
 * only test code may call {@link #setAnswer} to get tokens ({@link Answer#PAID}) or a network
 * failure ({@link Answer#NETWORK_DOWN}).
 */
public class CheckoutAPIClient {

    public enum Answer { UNPAID, PAID, NETWORK_DOWN }

    public interface OnTokenGenerated {
        void onTokenGenerated(CardTokenisationResponse token);

        void onError(CardTokenisationFail error);

        void onNetworkError(NetworkError error);
    }

    private static volatile Answer answer = Answer.UNPAID;

    private final String key;
    private final Environment environment;
    private OnTokenGenerated listener;

    public CheckoutAPIClient(Context context, String key, Environment environment) {
        this.key = key;
        this.environment = environment;
    }

    /** For tests only. */
    public static void setAnswer(Answer newAnswer) {
        answer = newAnswer == null ? Answer.UNPAID : newAnswer;
    }

    public static Answer getAnswer() {
        return answer;
    }

    public String getKey() {
        return key;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public void setTokenListener(OnTokenGenerated listener) {
        this.listener = listener;
    }

    public void generateToken(CardTokenisationRequest request) {
        OnTokenGenerated target = listener;
        if (target == null) {
            return;
        }
        Answer current = answer;
        if (current == Answer.NETWORK_DOWN) {
            target.onNetworkError(new NetworkError("card tokenisation: no connection"));
            return;
        }
        if (key == null || key.trim().isEmpty()) {
            target.onError(new CardTokenisationFail(UUID.randomUUID().toString(), "request_unauthorised",
                    listOf("public_key_invalid")));
            return;
        }
        List<String> codes = check(request);
        if (!codes.isEmpty()) {
            target.onError(new CardTokenisationFail(UUID.randomUUID().toString(), "request_invalid", codes));
            return;
        }
        if (current == Answer.UNPAID) {
            target.onError(new CardTokenisationFail(UUID.randomUUID().toString(), "card_declined",
                    listOf("payment_not_authorised")));
            return;
        }
        String digits = request.getNumber().replaceAll("[\\s-]", "");
        target.onTokenGenerated(new CardTokenisationResponse(
                "tok_" + UUID.randomUUID().toString().replace("-", ""),
                digits.substring(digits.length() - 4)));
    }

    private static List<String> check(CardTokenisationRequest request) {
        List<String> codes = new ArrayList<>();
        String digits = request.getNumber() == null ? "" : request.getNumber().replaceAll("[\\s-]", "");
        if (!digits.matches("\\d{12,19}") || !luhn(digits)) {
            codes.add("card_number_invalid");
        }
        int month = toInt(request.getExpiryMonth());
        int year = toInt(request.getExpiryYear());
        if (year >= 0 && year < 100) {
            year += 2000;
        }
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        if (month < 1 || month > 12) {
            codes.add("card_expiry_month_invalid");
        } else if (year < thisYear || (year == thisYear && month < thisMonth)) {
            codes.add("card_expired");
        }
        String cvv = request.getCvv() == null ? "" : request.getCvv().trim();
        if (!cvv.matches("\\d{3,4}")) {
            codes.add("cvv_invalid");
        }
        return codes;
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        boolean doubleIt = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubleIt) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static List<String> listOf(String code) {
        List<String> list = new ArrayList<>();
        list.add(code);
        return list;
    }
}
