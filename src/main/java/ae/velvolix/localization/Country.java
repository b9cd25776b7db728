package ae.velvolix.localization;

/**
 * The markets the app serves. name() is the ISO 3166 alpha-2 code; UNSUPPORTED stands for any
 * other or unknown country.
 */
public enum Country {
    AE,
    SA,
    TH,
    MY,
    UNSUPPORTED
}
