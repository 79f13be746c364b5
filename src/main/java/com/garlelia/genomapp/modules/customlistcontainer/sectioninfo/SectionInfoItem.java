/*
 * Immutable model for one section-info row: title, body text, link, a flag that turns URL
 * autolinking on, and the click listener for the whole row.
 */
package com.garlelia.genomapp.modules.customlistcontainer.sectioninfo;

import android.view.View;

class SectionInfoItem {

    private final String title;
    private final String content;
    private final String link;
    /**
     * Stored from the constructor's isClickable argument. UiSectionInfoViewHolder uses it both for
     * setLinksClickable and to choose the autolink mask.
     */
    private final boolean linkable;
    private final View.OnClickListener listener;


    public SectionInfoItem(String   title,String content,String link,boolean isClickable,  View.OnClickListener listener) {
        this.title = title;
        this.content = content;
        this.link = link;
        this.linkable = isClickable;
        this.listener = listener;
    }


    public String getContent() {
        return content;
    }

    public boolean isLinkable() {
        return linkable;
    }


    public String getLink() {
        return link;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public String getTitle() {
        return title;
    }
}
