package com.garlelia.genomapp.modules.customlistcontainer.imageandtext;

/**
 * Immutable pair of resource ids for one key row: the icon drawable and the label string.
 */
public class ImageAndTextData {

    private final int iconRes;
    private final int textRes;
    private final boolean iconTinted;

    public ImageAndTextData(int iconRes, int textRes) {
        this(iconRes, textRes, false);
    }

    public ImageAndTextData(int iconRes, int textRes, boolean iconTinted) {
        this.iconRes = iconRes;
        this.textRes = textRes;
        this.iconTinted = iconTinted;
    }

    public boolean isIconTinted() {
        return iconTinted;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTextRes() {
        return textRes;
    }

}
