package app.category;

/**
 * The user's profile, nine values in a fixed order. ProfilePresenter fills and reads them as
 * username, email, password, gender, city, date of birth, bio, web and commercials; the profile
 * screens read the same slots as first name, last name, email, gender, phone, birth date, city,
 * country (or address) and push enabled (or loading).
 */
public class ProfileData {
    private final String username;
    private final String email;
    private final String password;
    private final int gender;
    private final String city;
    private final String dateOfBirth;
    private final String bio;
    private final String web;
    private final boolean commercials;

    public ProfileData(String username, String email, String password, int gender, String city,
                       String dateOfBirth, String bio, String web, boolean commercials) {
        this.username = username;
        this.email = email;
        this.password = password;
        this.gender = gender;
        this.city = city;
        this.dateOfBirth = dateOfBirth;
        this.bio = bio;
        this.web = web;
        this.commercials = commercials;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public int getGender() {
        return gender;
    }

    public String getCity() {
        return city;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getBio() {
        return bio;
    }

    public String getWeb() {
        return web;
    }

    public boolean isCommercials() {
        return commercials;
    }

    public String getFirstName() {
        return username;
    }

    public String getLastName() {
        return email;
    }

    public String getPhone() {
        return city;
    }

    public String getBirthDate() {
        return dateOfBirth;
    }

    public String getCountry() {
        return web;
    }

    public String getAddress() {
        return web;
    }

    public boolean isPushEnabled() {
        return commercials;
    }

    public boolean isLoading() {
        return commercials;
    }
}
