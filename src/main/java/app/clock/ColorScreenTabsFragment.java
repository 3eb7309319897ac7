/*
 * Hosts three color screens in a ViewPager under a TabLayout. onCreateView adds three tabs, passes
 * their count to a ColorPagerAdapter built on the fragment manager, and then links the tab strip
 * to the pager. onTabSelected moves the pager to the chosen tab's position, and the unselect and
 * reselect callbacks do nothing.
 */
package app.clock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.ColorPagerAdapter;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.google.android.material.tabs.TabLayout;

public class ColorScreenTabsFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Tab positions and page indexes match one to one; for example, selecting the third tab
        // (position 2) shows page 2.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_fragment_colorscreenviewpager, container, false);
        tabLayout = view.findViewById(R.id.tabLayout);
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText("Tab 1");
        tabLayout.addTab(firstTab);
        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText("Tab 2");
        tabLayout.addTab(secondTab);
        TabLayout.Tab thirdTab = tabLayout.newTab();
        thirdTab.setText("Tab 3");
        tabLayout.addTab(thirdTab);
        // 0 is TabLayout.GRAVITY_FILL, which spreads the tabs across the full width of the strip.
        tabLayout.setTabGravity(0);
        viewPager = view.findViewById(R.id.pager);
        ColorPagerAdapter adapter = new ColorPagerAdapter
                (getFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }
}
