package com.garlelia.genomapp.auxiliary;

import com.garlelia.genomapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DecoratorDrawables {
    /**
     * Returns one of nine drawable ids chosen uniformly. The list and the Random are rebuilt on
     * each call.
     */
    public static int pickRandomDecorator()
    {
        List<Integer> textViews = new ArrayList<>();
        textViews.add(R.drawable.ui_decorator_3);
        textViews.add(R.drawable.ui_decorator_4);
        textViews.add(R.drawable.ui_decorator_6);
        textViews.add(R.drawable.ui_decorator_7);
        textViews.add(R.drawable.ui_decorator_8);
        textViews.add(R.drawable.ui_decorator_9);
        textViews.add(R.drawable.ui_decorator_10);
        textViews.add(R.drawable.ui_decorator_13);
        textViews.add(R.drawable.ui_decorator_19);

        return textViews.get((new Random()).nextInt(textViews.size()));
    }
}
