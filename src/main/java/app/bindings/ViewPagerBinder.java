/*
 * Static wrappers around ViewPager2 for registering page callbacks, setting a TabPagerAdapter and
 * changing the current page.
 */
package app.bindings;

import androidx.viewpager2.widget.ViewPager2;

import app.adapters.TabPagerAdapter;

/**
 * Helpers for ViewPager2 / fragment-based navigation.
 */
public class ViewPagerBinder {

    public static void addPageChangeCallback(ViewPager2 viewPager, ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
    }

    public static void setPagerAdapter(ViewPager2 viewPager, TabPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public static void setCurrentPage(ViewPager2 viewPager, int page) {
        // The one-argument setCurrentItem scrolls smoothly to the page.
        viewPager.setCurrentItem(page);
    }
}
