/*
 * Plain country record. Its fields are private, and nothing in the class sets them; only code,
 * dial code and name can be read back.
 */
package unnamed;

public class CountryInfo {

    private int id;

    private String name;

    private String code;

    private String dial_code;

    private String currency_code;

    private String is_active;

    private int flag;

    public String getCode() {
        return this.code;
    }

    public String getDialCode() {
        return this.dial_code;
    }

    public String getName() {
        return this.name;
    }
}
