/*
 * Supplies a ViewPager2 with a fixed number of pages. Each page is a SlideFragment created through
 * a SectionFragmentFactory that is given the page position and pageArg.
 */
package app.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.base.SlideFragment;
import app.category.SectionFragmentFactory;

/**
 * Pager adapter with a fixed page count; each page is a SlideFragment
 * built by a SectionFragmentFactory.
 */
public class TabPagerAdapter extends FragmentStateAdapter {

    private final Context context;
    private final int count;
    private final int pageArg;

    public TabPagerAdapter(FragmentActivity fragmentActivity, Context context, int count, int pageArg) {
        super(fragmentActivity);
        this.context = context;
        this.count = count;
        this.pageArg = pageArg;
        notifyDataSetChanged();
    }

    private Fragment buildPage(int position) {
        SectionFragmentFactory factory = new SectionFragmentFactory(position, pageArg);
        // The factory instantiates the fragment by class name with the context's class loader, so
        // each createFragment call returns a new fragment.
        return factory.instantiate(context.getClassLoader(), SlideFragment.class.getName());
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public Fragment createFragment(int position) {
        return buildPage(position);
    }
}
