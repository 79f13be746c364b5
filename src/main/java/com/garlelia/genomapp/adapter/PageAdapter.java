/*
 * Gives ViewPager2 a fixed number of pages, set once in the constructor. Each page is a
 * SliderFragment built through an ArgumentFragmentFactory, which gets the page index and the
 * secondArg passed in at construction.
 */
package com.garlelia.genomapp.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.garlelia.genomapp.fragments.SliderFragment;
import com.garlelia.genomapp.model.ArgumentFragmentFactory;

public class PageAdapter extends FragmentStateAdapter {
    private int pageCount;
    private final Context context;
    private int secondArg;

    public PageAdapter(FragmentActivity fa, Context c, int pageCount, int secondArg) {
        super(fa);

        this.context = c;
        this.pageCount = pageCount;
        this.secondArg = secondArg;

        notifyDataSetChanged();
    }

    private Fragment createPageFragment(int idx) {
        ArgumentFragmentFactory f;

        f = new ArgumentFragmentFactory(idx, this.secondArg);

        // Tell Fragment Factory to create fragment for the given page
        return f.instantiate(context.getClassLoader(), SliderFragment.class.getName());
    }

    @Override
    public Fragment createFragment(int position) {
        // ViewPager2 passes zero-based positions below getItemCount, so with pageCount 3 the
        // factory receives idx 0, 1 and 2.
        return this.createPageFragment(position);
    }

    @Override
    public int getItemCount() {
        return this.pageCount;
    }
}
