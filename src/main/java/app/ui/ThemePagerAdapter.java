/*
 * Pager adapter for the clock theme pages, with the page count fixed by the constructor. Positions
 * 0 to 2 have titles, but only positions 0 and 1 return a fragment; any other position gets null
 * for its fragment, and past 2 for its title.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.clock.BlinkClockFragment;
import app.clock.RandomColorClockFragment;

public final class ThemePagerAdapter extends FragmentStatePagerAdapter {
    public int count;

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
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
        if (i == 0) {
            return new RandomColorClockFragment();
        }
        if (i != 1) {
            return null;
        }
        return new BlinkClockFragment();
    }

    public ThemePagerAdapter(FragmentManager fragmentManager, int i) {
        super(fragmentManager);
        // The count is not checked against the positions that have titles or fragments.
        this.count = i;
    }
}
