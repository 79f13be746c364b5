/*
 * Immutable pair of drawable and string resource ids for one key row, read by
 * ImageAndTextViewHolder.configure.
 */
package com.garlelia.genomapp.modules.customlistcontainer.imageandtext;

public class ImageAndTextData {

    private final int iconRes;
    private final int textRes;

    public ImageAndTextData(int iconRes, int textRes) {
        this.iconRes = iconRes;
        this.textRes = textRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTextRes() {
        return textRes;
    }

}
