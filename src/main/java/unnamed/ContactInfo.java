/*
 * Holds contact details as plain mutable fields: email, postal address, fax, name, about-us and
 * contact-us texts, a FAQ link and a nested SocialLinks object. Every field has a setter and every
 * field but fax and name has a getter; nothing is validated, and a field left unset reads as null.
 */
package unnamed;

public class ContactInfo {
    private String email;
    private String address;
    private String fax;
    private String about_us;
    private String contact_us;
    private String faqLink;
    /**
     * A nested object rather than a string, so getSocial returns the same SocialLinks reference
     * that setSocial stored.
     */
    private SocialLinks social;

    public String getAboutUs() {
        return about_us;
    }

    public String getAddress() {
        return address;
    }

    public String getContactUs() {
        return contact_us;
    }

    public String getEmail() {
        return email;
    }

    public String getFaqLink() {
        return faqLink;
    }

    public SocialLinks getSocial() {
        return social;
    }

    /**
     * Stores the value in about_us; null is accepted.
     */
    public void setAboutUs(String aboutUs) {
        this.about_us = aboutUs;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactUs(String contactUs) {
        this.contact_us = contactUs;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFaqLink(String faqLink) {
        this.faqLink = faqLink;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A field declared after its setter is still in scope for setName, because Java does not
     * depend on declaration order here.
     */
    private String name;

    public void setSocial(SocialLinks social) {
        this.social = social;
    }
}
