/*
 * Returns the resource id of one decorator drawable, chosen at random from a fixed list, for use
 * as popup artwork such as the maintenance dialog's.
 */
package com.garlelia.genomapp.auxiliary;

import com.garlelia.genomapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DecoratorDrawables {
    public static int pickRandomDecorator()
    {
        List<Integer> decorators = new ArrayList<>();
        decorators.add(R.drawable.ui_decorator_3);
        decorators.add(R.drawable.ui_decorator_4);
        decorators.add(R.drawable.ui_decorator_6);
        decorators.add(R.drawable.ui_decorator_7);
        decorators.add(R.drawable.ui_decorator_8);
        decorators.add(R.drawable.ui_decorator_9);
        decorators.add(R.drawable.ui_decorator_10);
        decorators.add(R.drawable.ui_decorator_13);
        decorators.add(R.drawable.ui_decorator_19);

        // nextInt(9) returns 0..8, so each of the nine ids is equally likely. A new Random is
        // built on every call.
        return decorators.get((new Random()).nextInt(decorators.size()));
    }
}
