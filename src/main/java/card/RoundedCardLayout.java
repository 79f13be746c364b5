package card;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * A card with rounded corners that clips its children to them (setRadius takes pixels).
 */
public class RoundedCardLayout extends CardView {

    public RoundedCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
