/*
 * Builds a fixed, alphabetically ordered list of 50 Provider entries, one per state name. The
 * constructor fills the list at once through populateStates, and getStates hands out that same
 * list. Each entry gets a name and a flag. The 31 entries flagged true also carry a third string
 * argument, while the 19 flagged false use the two-argument constructor.
 */
package app.category;

import java.util.ArrayList;

public class StateList {
    /**
     * This is the one list getStates returns, and it is not copied. Changes a caller makes through
     * that reference show up in every later getStates call on this object.
     */
    private ArrayList<Provider> states;
    public StateList() {
        // The list must exist before populateStates runs, since populateStates adds to it and
        // would throw NullPointerException on null.
        states = new ArrayList<Provider>();
        populateStates();
    }

    public ArrayList<Provider> getStates() {
        return states;
    }

    /**
     * Appends rather than resets, so a second call after construction grows the list to 100
     * entries with each name twice. The method is public, so any holder of the object can trigger
     * this.
     */
    public void populateStates() {
        // Entries are added in alphabetical order of name, so index order is alphabetical too. A
        // true flag comes with a third string argument, as in this first entry.
        states.add(new Provider("Alabama", true, "https://scheduling.example/booking-DTC-AL"));
        // Entries flagged false pass only the name and the flag.
        states.add(new Provider("Alaska", false));
        states.add(new Provider("Arizona", false));
        states.add(new Provider("Arkansas", true, "https://scheduling.example/booking-DTC-AR"));
        states.add(new Provider("California", true, "https://scheduling.example/booking-DTC-CA"));
        states.add(new Provider("Colorado", false));
        states.add(new Provider("Connecticut", true, "https://scheduling.example/booking-DTC-CT"));
        states.add(new Provider("Delaware", true, "https://scheduling.example/booking-DTC-DE"));
        states.add(new Provider("Florida", true, "https://scheduling.example/booking-DTC-FL"));
        states.add(new Provider("Georgia", true, "https://scheduling.example/booking-DTC-GA"));
        states.add(new Provider("Hawaii", false));
        states.add(new Provider("Idaho", true, "https://scheduling.example/booking-DTC-ID"));
        states.add(new Provider("Illinois", true, "https://scheduling.example/booking-DTC-IL"));
        states.add(new Provider("Indiana", true, "https://scheduling.example/booking-DTC-IN"));
        states.add(new Provider("Iowa", true, "https://scheduling.example/booking-DTC-IA"));
        states.add(new Provider("Kansas", false));
        states.add(new Provider("Kentucky", true, "https://scheduling.example/booking-DTC-KY"));
        states.add(new Provider("Louisiana", true, "https://scheduling.example/booking-DTC-LA"));
        states.add(new Provider("Maine", false));
        states.add(new Provider("Maryland", false));
        states.add(new Provider("Massachusetts", true, "https://scheduling.example/booking-DTC-MA"));
        states.add(new Provider("Michigan", true, "https://scheduling.example/booking-DTC-MI"));
        states.add(new Provider("Minnesota", true, "https://scheduling.example/booking-DTC-MN"));
        states.add(new Provider("Mississippi", false));
        states.add(new Provider("Missouri", false));
        states.add(new Provider("Montana", true, "https://scheduling.example/booking-DTC-MT"));
        states.add(new Provider("Nebraska", true, "https://scheduling.example/booking-DTC-NE"));
        states.add(new Provider("Nevada", false));
        states.add(new Provider("New Hampshire", true, "https://scheduling.example/booking-DTC-NH"));
        states.add(new Provider("New Jersey", true, "https://scheduling.example/booking-DTC-NJ"));
        states.add(new Provider("New Mexico", true, "https://scheduling.example/booking-DTC-NM"));
        states.add(new Provider("New York", false));
        states.add(new Provider("North Carolina", false));
        states.add(new Provider("North Dakota", true, "https://scheduling.example/booking-DTC-ND"));
        states.add(new Provider("Ohio", true, "https://scheduling.example/booking-DTC-OH"));
        states.add(new Provider("Oklahoma", true, "https://scheduling.example/booking-DTC-OK"));
        states.add(new Provider("Oregon", true, "https://scheduling.example/booking-DTC-OR"));
        states.add(new Provider("Pennsylvania", true, "https://scheduling.example/booking-DTC-PA"));
        states.add(new Provider("Rhode Island", false));
        states.add(new Provider("South Carolina", false));
        states.add(new Provider("South Dakota", true, "https://scheduling.example/booking-DTC-SD"));
        states.add(new Provider("Tennessee", true, "https://scheduling.example/booking-DTC-TN"));
        states.add(new Provider("Texas", false));
        states.add(new Provider("Utah", true, "https://scheduling.example/booking-DTC-UT"));
        states.add(new Provider("Vermont", false));
        states.add(new Provider("Virginia", true, "https://scheduling.example/booking-DTC-VA"));
        states.add(new Provider("Washington", true, "https://scheduling.example/booking-DTC-WA"));
        states.add(new Provider("West Virginia", false));
        states.add(new Provider("Wisconsin", false));
        states.add(new Provider("Wyoming", false));
    }

}
