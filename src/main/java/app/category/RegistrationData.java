/*
 * The registration form's values as one immutable object: the constructor takes the three
 * credential strings, then the terms, privacy and age flags in that order, and each getter returns
 * one of them unchanged.
 */
package app.category;

/**
 * The registration form as submitted: credentials and the three accepted checks.
 */
public class RegistrationData {
    private final String username;
    private final String email;
    private final String password;
    private final boolean termsAccepted;
    private final boolean privacyAccepted;
    private final boolean ageConfirmed;

    /**
     * Order matters because the three booleans share a type: swapping termsAccepted and
     * privacyAccepted still compiles but mixes up the two checks.
     */
    public RegistrationData(String username, String email, String password, boolean termsAccepted,
                            boolean privacyAccepted, boolean ageConfirmed) {
        this.username = username;
        this.email = email;
        this.password = password;
        this.termsAccepted = termsAccepted;
        this.privacyAccepted = privacyAccepted;
        this.ageConfirmed = ageConfirmed;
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

    public boolean isTermsAccepted() {
        return termsAccepted;
    }

    public boolean isPrivacyAccepted() {
        return privacyAccepted;
    }

    public boolean isAgeConfirmed() {
        return ageConfirmed;
    }
}
