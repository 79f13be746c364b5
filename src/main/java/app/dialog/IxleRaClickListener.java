package app.dialog;

import android.view.View;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomIxleRaMarkerBlock;

import java.util.List;

/**
 * Forwards clicks to the static grid-mode handler with the values captured here. The lists are
 * stored by reference, so changes made to them later are seen on click.
 */
public final class IxleRaClickListener implements View.OnClickListener {
    public final long block;
    public final CustomIxleRaMarkerBlock getDrawable;
    public final List initialize;
    public final List values;

    public IxleRaClickListener(final CustomIxleRaMarkerBlock customIxleRaMarkerBlock, final long block, final List values, final List initialize) {
        this.getDrawable = customIxleRaMarkerBlock;
        this.block = block;
        this.values = values;
        this.initialize = initialize;
    }

    @Override
    public final void onClick(final View view) {
        CustomIxleRaMarkerBlock.handleGridModeClick(this.getDrawable, this.block, this.values, this.initialize, view);
    }
}
