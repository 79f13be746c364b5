/*
 * Wires a ViewPager2 by registering a page-change callback, setting its fragment adapter and
 * selecting a page.
 */
package com.garlelia.genomapp.binding;

import androidx.viewpager2.widget.ViewPager2;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ViewPagerHelper {
    public static void addPageChangeListener(ViewPager2 viewPager, ViewPager2.OnPageChangeCallback listener) {
        // Each call adds one more callback; earlier ones stay registered.
        viewPager.registerOnPageChangeCallback(listener);
    }

    public static void setPagerAdapter(ViewPager2 viewPager, FragmentStateAdapter pageAdapter) {
        viewPager.setAdapter(pageAdapter);
    }

    public static void setCurrentPage(ViewPager2 viewPager, int pageNumber) {
        // Uses ViewPager2's default smooth scroll to the target page.
        viewPager.setCurrentItem(pageNumber);
    }
}
