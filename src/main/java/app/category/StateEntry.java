/*
 * Immutable record of a name, timestamp, letter string and count. It can check whether a given
 * code contains the first stored letter.
 */
package app.category;

public class StateEntry {
    private final String name;
    private final String letters;
    private final long timestamp;
    private final int count;

    public StateEntry(String name, long timestamp, String letters, int count) {
        this.name = name;
        this.timestamp = timestamp;
        this.letters = letters;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCount() { return count; }

    /**
     * True when countMatchingLetters finds at least one match. Example: letters "AB" with code
     * "XA" gives 1, so the result is true.
     */
    public boolean matchesCode(String value) {
        short matchingLetters = this.countMatchingLetters(value);
        return matchingLetters > 0;
    }

    // Counts how many of the first two letters of the code equal the first stored letter.
    public short countMatchingLetters(String code) {
        // The code needs at least two characters and letters must be non-empty, or charAt throws
        // StringIndexOutOfBoundsException. Example: with letters "AB", code "AA" gives 2 and code
        // "BA" gives 1.
        short matchCount = 0;
        char[] chars = new char[] {code.charAt(0), code.charAt(1)};
        for (char codeLetter: chars) {
            if (codeLetter == this.letters.charAt(0)){
                matchCount += 1;
            }
        }
        return matchCount;
    }
}
