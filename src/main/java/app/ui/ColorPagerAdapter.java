/*
 * Feeds the colour screen's pager. getCount returns the count given to the constructor, and
 * getItem and getPageTitle map positions 0, 1 and 2 to a fresh fragment and its title.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.clock.ColorFirstFragment;
import app.clock.ThirdSecondColorFragment;
import app.clock.TwoColorBlinkFragment;

/**
 * Three-page twin of ThemePagerAdapter for the colour screen. Page count comes from the constructor.
 */
public final class ColorPagerAdapter extends FragmentStatePagerAdapter {
    public int count;

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        // Positions past 2 get a null title.
        if (i == 0) {
            return "SevenSky";
        }
        if (i == 1) {
            return "Shining";
        }
        if (i != 2) {
            return null;
        }
        return "Love";
    }

    @Override
    public final Fragment getItem(int i) {
        // A new fragment is built on each call. Every position other than 0 and 1 gets the third
        // page, so a count above 3 repeats it.
        if (i == 0) {
            return new ColorFirstFragment();
        }
        if (i == 1) {
            return new TwoColorBlinkFragment();
        }
        return new ThirdSecondColorFragment();
    }

    public ColorPagerAdapter(FragmentManager fragmentManager, int i) {
        super(fragmentManager);
        this.count = i;
    }
}
