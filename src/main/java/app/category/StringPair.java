/*
 * Immutable pair of two strings, fixed at construction and read back through getFirst and
 * getSecond.
 */
package app.category;

public class StringPair {
    final String first;
    final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

}
