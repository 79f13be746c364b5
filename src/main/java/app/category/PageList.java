/*
 * Holds the pages in order; the list is shared, not copied.
 */
package app.category;

import java.util.List;

public class PageList {

    public final List<PageConfig> pages;

    public PageList(List<PageConfig> pages) {
        this.pages = pages;
    }

}
