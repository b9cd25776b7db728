/*
 * Ties each event constant to a fixed token string, which callers read through getToken. The
 * declaration order is the order that values(), getEntries and findByName all see. findByName maps
 * a lower-case constant name back to its constant by scanning every constant in turn, and returns
 * null when none matches. The lookup lives in a nested Companion, created once as a static field,
 * so it needs no instance.
 */
package ae.velvolix.utils.constants;

import java.util.Locale;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;

public enum AdjustEnum {
    /**
     * Tokens are plain strings given at declaration, and nothing here checks that they are unique.
     * Adding a constant means giving it a token here, and findByName picks it up with no other
     * change.
     */
    SCREEN_PROFILE_CHECKLIST("qqwvwc"),
    CTA_CHECK_ELIGIBILITY("t9pf77"),
    SCREEN_VERIFY_PH_NO("8chone"),
    CTA_SEND_PH_NO_OTP("12hf4q"),
    CTA_RESEND_PH_NO_OTP("r89l6d"),
    CTA_VERIFY_PH_NO_OTP("1q7tvc"),
    SCREEN_AUTH_RESET_PASSWORD("4usodz"),
    CTA_AUTH_RESET_PWD_SUCCESS("xcmwsn"),
    CTA_AUTH_EMAIL_VERIFIED("nzmcr1"),
    CTA_FORCE_LOGOUT("8u3dno"),
    CTA_LOGOUT("ad7ev9"),
    CTA_AUTH_REG_SUCCESS("qhj0be"),
    CTA_AUTH_REG_FAILURE("l1u0al"),
    CTA_AUTH_LOGIN_SUCCESS("4zgw25"),
    CTA_AUTH_LOGIN_FAILURE("7ycloj"),
    SCREEN_P2P_ELIGIBILITY_QUESTIONS("qk6q3u"),
    CTA_P2P_ELIGIBILITY_QUESTIONS_SUBMIT("nlugp8"),
    SCREEN_VERSION_ID("4b85ui"),
    CTA_VERSION_ID_SUBMIT("vvkufz"),
    CTA_CHECK_UAE_PASS_RETRIEVE_DOCUMENT("e6kb0p"),
    CTA_UAE_PASS_CANCEL("k39zvz"),
    CTA_UAE_PASS_AUTH_REG_SUCCESS("91syun"),
    CTA_UAE_PASS_AUTH_REG_FAILURE("39tcee"),
    CTA_UAE_PASS_AUTH_LOGIN_SUCCESS("cvqcw3"),
    CTA_UAE_PASS_AUTH_LOGIN_FAILURE("b4rjbs"),
    SCREEN_DL_CHECK("miseo6"),
    CTA_DL_CHECK_START_PROCESS("8iradq"),
    SCREEN_UPLOAD_DOCS("7du1ss"),
    CTA_UPLOAD_DOCS_SUBMIT("22ffp9"),
    SCREEN_THANK_YOU_UPLOAD_DOCS("sdcfj1"),
    CTA_THANK_YOU_UPLOAD_DOCS("smwllv"),
    SCREEN_STOPOVER("ih4v0l"),
    CTA_START_STOPOVER("759b30"),
    CTA_END_STOPOVER("jfilo9"),
    SCREEN_THANK_YOU_STOPOVER("tc46sc"),
    SCREEN_FUEL_LEVEL("ay3hkc"),
    CTA_FIND_FUEL_STATION("5clspv"),
    CTA_PROCEED_LOW_FUEL("66d0qh"),
    CTA_CONTACT_SUPPORT("dq6yd2"),
    CTA_MENU_FILTER("mydqvc"),
    CTA_HOME_TAB_DAILY("tz64v4"),
    CTA_HOME_TAB_WEEKLY("pw40wg"),
    CTA_HOME_TAB_MONTHLY("ivtt76"),
    CTA_DETAIL_TAB_DAILY("gnjxcn"),
    CTA_DETAIL_TAB_WEEKLY("83zgjb"),
    CTA_DETAIL_TAB_MONTHLY("5m3xm4"),
    CTA_CHOOSE_MODEL("xiv215"),
    SCREEN_WELCOME("nn4vmx"),
    APP_OPEN("osf4ns"),
    IMPRESSION_GET_STARTED_SCREENS("2lcu9r"),
    OPEN_LANGUAGE_SELECTION("jx7jly"),
    CHANGE_LANGUAGE("xfxlzi"),
    CLICK_GET_STARTED("2el6u3"),
    ALLOW_NOTIFICATIONS_IMPRESSION("1a9r94"),
    MAP_SCREEN_LOAD("dfkow5"),
    BOTTOM_SHEET_SCROLL_DOWN("ammif4"),
    BOTTOM_SHEET_SCROLL_UP("l2vbsk"),
    CLICK_SEARCH("o9g2k1"),
    APPLY_SEARCH("2lk2i9"),
    CLICK_FILTER("pxqxat"),
    APPLY_FILTER("iwlb1d"),
    CAR_NOT_FOUND("53bqha"),
    MAP_PIN_CLICK("59tv4c"),
    IMPRESSION_SUMMARY_CARD("fdrign"),
    CAR_CARD_CLICKED("fsk1nb"),
    ALLOW_NOTIFICATIONS_CLICK("sjng83"),
    CLICK_HOME_DELIVERY_TAB("c1q306"),
    OPEN_PROFILE("q1gstm"),
    NO_CARS_NEARBY_IMPRESSION("sdelnf"),
    NO_CARS_NEARBY_CLICKED("qeitfu"),
    OUTSTANDING_BALANCE_TRY_AGAIN_CLICKED("g7ng3a"),
    OUTSTANDING_BALANCE_CHANGE_METHOD_CLICKED("l2r581"),
    PROFILE_BANNER_CLICKED("x9yqpt"),
    DOCUMENT_INCOMPLETE_BANNER_CLICKED("3ou9vg"),
    OUTSTANDING_BALANCE_BANNER_CLICKED("rweqs7"),
    SCREEN_HOME_BALANCE("eoextl"),
    OUTSTANDING_BALANCE_BANNER_IMPRESSION("2t62i3"),
    DOCUMENT_INCOMPLETE_BANNER_IMPRESSION("8oqw1h"),
    PROFILE_BANNER_IMPRESSION("wcvqfb"),
    CTA_HAMBURGER_MENU_REVAMP("kd5p9m"),
    OPEN_PROFILE_REVAMP("hi4kk2"),
    SCREEN_PROFILE_L1_BALANCE("3tdg0x"),
    PROFILE_VERIFICATION_CLICKED("5t9jgr"),
    SCREEN_PROFILE_L1_LOGOUT_SHEET("956467"),
    SCREEN_PROFILE_L1_DELETE_ACCOUNT_SHEET("2o67lm"),
    LOGOUT_SHEET_YES_CLICKED("sek9z1"),
    LOGOUT_SHEET_NO_CLICKED("3k9jtm"),
    DELETE_ACCOUNT_SHEET_YES_CLICKED("dbpob5"),
    DELETE_ACCOUNT_SHEET_NO_CLICKED("luvzfd"),
    SCREEN_PROFILE_L2_VERIFICATION("14t9nl"),
    SCREEN_PROFILE_L2_SUMSUB("mo3vhf"),
    SCREEN_PROFILE_L2_JALTEZO("fk4rct"),
    SCREEN_PROFILE_L2_TOURIST_DOCUMENTS("7cktc2"),
    SCREEN_PROFILE_L2_IQAMA("u5o1ov"),
    SCREEN_PROFILE_L2_DRIVING_LICENSE("prj5tw"),
    SCREEN_PROFILE_L2_EMAIL_BOTTOM_SHEET("xaawwt"),
    SCREEN_PROFILE_L2_PHONE_BOTTOM_SHEET("72ez1a"),
    SCREEN_PROFILE_L2_OTP_BOTTOM_SHEET("tvwoxk");

    /**
     * Built once from values(), so getEntries hands out the same list each time instead of cloning
     * an array as values() does.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private final String token;

    private AdjustEnum(String token) {
        this.token = token;
    }

    @NotNull
    public static EnumEntries<AdjustEnum> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getToken() {
        return token;
    }

    public static final class Companion {
        public Companion() {
        }

        // Returns the constant whose lower-case name equals the given string, or null.
        @Nullable
        public final AdjustEnum findByName(@NotNull String s) {
            AdjustEnum[] values = AdjustEnum.values();
            for (int i = 0; i < values.length; i++) {
                AdjustEnum adjustEnum = values[i];
                // Locale.ROOT keeps the lowering the same on every device. Under a Turkish locale,
                // for example, "I" would lower to a dotless "ı" and names such as
                // CTA_FIND_FUEL_STATION would never match.
                String name = adjustEnum.name().toLowerCase(Locale.ROOT);
                if (name.equals(s)) {
                    return adjustEnum;
                }
            }
            // Reached for an empty string or any unknown name, so callers must handle null.
            return null;
        }

        /**
         * The marker is ignored. This overload only delegates to the no-arg constructor and is
         * used to create the static Companion field.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
