/*
 * Gives a ViewPager one filter fragment per page and builds each page's label argument from the
 * tab titles passed in.
 */
package ru.cyvatix.template.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ru.cyvatix.template.ui.fragment.AgencyFiltersFragment;
import ru.cyvatix.template.ui.fragment.AirlinesFiltersFragment;
import ru.cyvatix.template.ui.fragment.AirportFiltersFragment;
import ru.cyvatix.template.ui.fragment.AlliancesFiltersFragment;
import ru.cyvatix.template.ui.fragment.FiltersFragment;
import ru.cyvatix.template.ui.fragment.PayMentFiltersFragment;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    String[] tabs;

    public ViewPagerAdapter(FragmentManager fm, String[] pTabs) {
        super(fm);
        tabs = pTabs;
    }

    @Override
    public Fragment getItem(int i) {
        // The page order differs from the title order: page 0 uses tabs[5], page 1 uses tabs[4],
        // and pages 2 to 5 use tabs[0] to tabs[3]. So tabs must hold at least six entries, or
        // building page 0 throws an ArrayIndexOutOfBoundsException.
        Fragment f = null;
        switch (i) {
            case 0:
                // A title of "X" becomes the argument "X Fragment".
                f = FiltersFragment.newInstance(String.format("%s Fragment", tabs[5]));
                break;
            case 1:
                f = AirportFiltersFragment.newInstance(String.format("%s Fragment", tabs[4]));
                break;
            case 2:
                f = AirlinesFiltersFragment.newInstance(String.format("%s Fragment", tabs[0]));
                break;
            case 3:
                f = AlliancesFiltersFragment.newInstance(String.format("%s Fragment", tabs[1]));
                break;
            case 4:
                f = AgencyFiltersFragment.newInstance(String.format("%s Fragment", tabs[2]));
                break;
            case 5:
                f = PayMentFiltersFragment.newInstance(String.format("%s Fragment", tabs[3]));
                break;
        }

        // Only indexes 0 to 5 create a fragment; any other index returns null.
        return f;
    }

    @Override
    public int getCount() {
        // The page count is the number of titles, so with exactly six titles each page maps to one
        // of the cases above.
        return tabs.length;
    }
}
