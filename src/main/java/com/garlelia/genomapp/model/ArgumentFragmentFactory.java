/*
 * Fragment factory that builds SliderFragment through its newInstance method with the two ints
 * given at construction, and sends every other class name down the default FragmentFactory path.
 */
package com.garlelia.genomapp.model;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.garlelia.genomapp.fragments.SliderFragment;

public class ArgumentFragmentFactory extends FragmentFactory {

    private final int firstArg;
    private final int secondArg;

    public ArgumentFragmentFactory(int firstArg, int secondArg) {
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public Fragment instantiate(ClassLoader classLoader, String className) {
        Class<? extends Fragment> cls = FragmentFactory.loadFragmentClass(classLoader, className);
        // Classes are compared by identity, so a subclass of SliderFragment takes the default
        // path.
        if (cls == SliderFragment.class) {
            return SliderFragment.newInstance(firstArg, secondArg);
        }
        return super.instantiate(classLoader, className);
    }
}
