/*
 * Feeds a CustomDetailGeneBlock. The gene bundles and the count of additional genes go to setGenes
 * together, and a separate listener handles the block's see-all action.
 */
package app.binding;

import android.os.Bundle;
import android.view.View;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailGeneBlock;

import java.util.List;

public class CustomDetailGeneBlockBinding {

    public static void bindGenes(CustomDetailGeneBlock view, List<Bundle> genes, int numberAdditionalGenes){
        view.setGenes(genes, numberAdditionalGenes);
    }

    public static void bindSeeAllListener(CustomDetailGeneBlock view, View.OnClickListener listener) {
        view.setOnSeeAllListener(listener);
    }
}
