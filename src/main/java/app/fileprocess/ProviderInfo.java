/*
 * Carries one provider entry as an immutable value: a source state, label, provider name,
 * description, count and URL. All six are fixed at construction and exposed only through getters.
 */
package app.fileprocess;

public class ProviderInfo {

    final int count;
    final String providerName;
    final String url;
    final String description;
    final FileResultState source;
    final String label;

    /**
     * The argument order differs from the field order, so callers pass source first, count fifth
     * and url last.
     */
    public ProviderInfo(FileResultState source, String label, String providerName, String description, int count, String url) {

        this.source = source;
        this.label = label;
        this.providerName = providerName;
        this.url = url;
        this.description = description;
        this.count = count;

    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public int getCount() {
        return count;
    }

    public String getProviderName() {
        return providerName;
    }

    public FileResultState getSource() {
        return source;
    }


}
