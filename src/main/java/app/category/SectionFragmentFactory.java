/*
 * FragmentFactory that builds SlideFragment through SlideFragment.newInstance with this factory's
 * fixed section index and count. Because of this, fragments the fragment manager recreates get the
 * same arguments. Every other class name falls back to the default construction.
 */
package app.category;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import app.base.SlideFragment;

public class SectionFragmentFactory extends FragmentFactory {

    private final int sectionIndex;
    private final int sectionCount;

    public SectionFragmentFactory(int sectionIndex, int sectionCount) {
        this.sectionIndex = sectionIndex;
        this.sectionCount = sectionCount;
    }

    @NonNull
    @Override
    public Fragment instantiate(@NonNull ClassLoader classLoader, @NonNull String className) {
        Class<? extends Fragment> fragmentClass = FragmentFactory.loadFragmentClass(classLoader, className);
        // Only an exact class match takes this path; a subclass of SlideFragment goes to the
        // default.
        if (fragmentClass == SlideFragment.class) {
            return SlideFragment.newInstance(sectionIndex, sectionCount);
        } else return super.instantiate(classLoader, className);
    }

}
