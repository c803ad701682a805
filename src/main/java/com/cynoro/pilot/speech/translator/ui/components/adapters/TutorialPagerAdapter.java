/*
 * Pages through a tutorial, building one PilotTutorialItemFragment for each TutorialPage;
 * FragmentStatePagerAdapter keeps only nearby fragments and saves the state of the others.
 */
package com.cynoro.pilot.speech.translator.ui.components.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cynoro.pilot.speech.translator.dto.TutorialPage;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.PilotTutorialItemFragment;

import java.util.ArrayList;

public class TutorialPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<TutorialPage> pages = new ArrayList<>();

    public TutorialPagerAdapter(FragmentManager fm, ArrayList<TutorialPage> pages) {
        super(fm);
        // The caller's list is kept, not copied, so later changes to it change the page count.
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return PilotTutorialItemFragment.newInstance(pages.get(position));
    }
}
