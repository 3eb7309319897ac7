/*
 * Shows two clock themes as pages of a ViewPager under a TabLayout. onCreateView adds two tabs,
 * builds a ThemePagerAdapter sized by the tab count, and ties the tab strip to the pager. Choosing
 * a tab through onTabSelected moves the pager to the same position.
 */
package app.clock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.ThemePagerAdapter;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.google.android.material.tabs.TabLayout;

public class TabbedClockFragment extends Fragment implements TabLayout.OnTabSelectedListener {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The pager page follows the tab's position.
        viewPager.setCurrentItem(tab.getPosition());

    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_fragment_clock_viewpager, container, false);
        tabLayout = view.findViewById(R.id.tabLayout);
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText("Tab 1");
        tabLayout.addTab(firstTab);
        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText("Tab 2");
        tabLayout.addTab(secondTab);
        // 0 is TabLayout.GRAVITY_FILL, so the two tabs share the width of the strip.
        tabLayout.setTabGravity(0);
        viewPager = view.findViewById(R.id.pager);
        // getTabCount() returns 2 at this point, after both addTab calls and before the pager is
        // attached.
        ThemePagerAdapter pagerAdapter = new ThemePagerAdapter(getFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }
}
