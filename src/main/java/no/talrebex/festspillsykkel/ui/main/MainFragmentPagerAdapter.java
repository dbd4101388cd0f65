/*
 * Supplies the three pages of the main screen's ViewPager: the station map, the station list and
 * the profile. Each fragment is created by its newInstance method when the pager asks for a
 * position.
 */
package no.talrebex.festspillsykkel.ui.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import no.talrebex.festspillsykkel.ui.common.BaseFragment;
import no.talrebex.festspillsykkel.ui.profile.ProfileFragment;
import no.talrebex.festspillsykkel.ui.stations.list.StationsListFragment;
import no.talrebex.festspillsykkel.ui.stations.map.StationsMapFragment;

public class MainFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must match the number of cases in getItem; positions 0 to 2 are the only ones with a
     * fragment.
     */
    final int PAGE_COUNT = 3;

    private Context context;

    public MainFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 2 returns null, since no case matches.
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = StationsMapFragment.newInstance();
                break;
            case 1:
                fragment = StationsListFragment.newInstance();
                break;
            case 2:
                fragment = ProfileFragment.newInstance();
                break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No page has a title, so any tab strip linked to the pager shows no text.
        return null;

    }
}
