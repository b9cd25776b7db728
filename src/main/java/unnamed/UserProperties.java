package unnamed;

/** The user's details that the host app gives. */
public class UserProperties {
    public String gender;
    public String dob;
    public String phone;
    public String firstName;
    public String lastName;

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
