/*
 * Runs a paged tutorial whose pages depend on a listen-mode flag in the arguments: two pages in
 * listen mode, eight otherwise. The fragment listens to its own ViewPager, and onPageSelected
 * keeps currentPage, the toolbar title and the skip or done button in step with the shown page.
 * Back steps one page left until the first page. After that, back, skip and done all leave through
 * finishTutorial, which picks the next screen by the same flag.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.dto.TutorialPage;
import com.cynoro.pilot.speech.translator.ui.components.adapters.TutorialPagerAdapter;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitFarFieldFragment;
import com.cynoro.pilot.speech.translator.util.AppUtils;

import java.util.ArrayList;

public class PilotTutorialFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.toolbar_back) ImageView toolbarBack;

    @BindView(R.id.toolbar_title) TextView toolbarTitle;

    @BindView(R.id.pager_view_pager) ViewPager pagerViewPager;
    @BindView(R.id.tabDots) TabLayout tabDots;

    @BindView(R.id.skip_text_view) TextView skipTextView;

    @BindView(R.id.done_text_view) TextView doneTextView;

    /**
     * Read once from the arguments in onViewCreated. It chooses both the page set and the exit
     * screen.
     */
    private boolean listenMode = false;
    /**
     * Mirrors the pager's shown page. goBack reads it to decide between stepping back and leaving.
     */
    private int currentPage = 0;
    /**
     * Filled in onViewCreated before the adapter is made, and read by onPageSelected for titles
     * and the last-page check.
     */
    private ArrayList<TutorialPage> pages = new ArrayList<>();

    /**
     * Stored as a Serializable Boolean and read with getBoolean, which gives false when the stored
     * value is null.
     */
    public static PilotTutorialFragment newInstance(Boolean isListenMode) {

        PilotTutorialFragment fragment = new PilotTutorialFragment();
        Bundle args = new Bundle();
        args.putSerializable("is_listen_mode", isListenMode);
        fragment.setArguments(args);
        return fragment;
    }

    private void finishTutorial() {
        if (listenMode) {
            navigateTo(PilotKitFarFieldFragment.newInstance());
        } else {
            navigateTo(SettingsFragment.newFromHome());
        }
    }

    @Override
    public void goBack() {
        if (currentPage > 0){
            // Example: on page 3 this moves to page 2, and the pager then calls onPageSelected(2),
            // which sets currentPage to that same value.
            pagerViewPager.setCurrentItem(--currentPage);
        }else {
            finishTutorial();
        }
    }

    @Override
    public void onPageSelected(int i) {
        currentPage = i;
        // Titles go through htmlToSpanned, so markup in the string resource is rendered as styling
        // rather than shown as text.
        toolbarTitle.setText(AppUtils.htmlToSpanned(getString(pages.get(i).getTitleRes())));

        // Example: listen mode has 2 pages, so page 1 shows done and hides skip; the eight-page
        // tutorial does this on page 7. INVISIBLE keeps each button's space in the layout.
        if (i >= pages.size() - 1){
            skipTextView.setVisibility(View.INVISIBLE);
            doneTextView.setVisibility(View.VISIBLE);
        }else {
            skipTextView.setVisibility(View.VISIBLE);
            doneTextView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @OnClick public void toolbarBackClick(View v) {
        goBack();
    }

    @OnClick public void doneTextViewClick(View v) {
        finishTutorial();
    }

    @OnClick public void skipTextViewClick(View v) {
        finishTutorial();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_pilot_tutorial, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        if (getArguments() != null){
            listenMode = getArguments().getBoolean("is_listen_mode");
        }

        if (listenMode){
            toolbarBack.setImageResource(R.drawable.ic_arrow_back_white_16dp);
            // Listen mode shows only the listen and reply pages, which are also the second and
            // third pages of the full tutorial.
            pages.add(new TutorialPage(R.string.string_listen_to_seinheiser, R.drawable.ic_pilot_tutorial_listen, R.string.translations_play_through_headphones));
            pages.add(new TutorialPage(R.string.string_reply_to_seinheiser, R.drawable.ic_pilot_tutorial_listen_2, R.string.string_reply_through_pilot_headset));
        }else {
            pages.add(new TutorialPage(R.string.string_how_to_speak_technique, R.drawable.ic_speak_correct, R.string.string_speak_clearly));
            pages.add(new TutorialPage(R.string.string_listen_to_seinheiser, R.drawable.ic_pilot_tutorial_listen, R.string.translations_play_through_headphones));
            pages.add(new TutorialPage(R.string.string_reply_to_seinheiser, R.drawable.ic_pilot_tutorial_listen_2, R.string.string_reply_through_pilot_headset));
            // Three pages share one title with different images and texts, as do the last two
            // pages.
            pages.add(new TutorialPage(R.string.string_ne_technique, R.drawable.ic_pilot_tutorial_ne_png, R.string.string_speak_only_one_person));
            pages.add(new TutorialPage(R.string.string_ne_technique, R.drawable.ic_pilot_tutorial_middle_click_image, R.string.string_ne_technique_desc));
            pages.add(new TutorialPage(R.string.string_ne_technique, R.drawable.ic_pilot_tutorial_hold_click_image, R.string.string_ne_technique_desc_2));
            pages.add(new TutorialPage(R.string.string_app_recording_mode, R.drawable.ic_pilot_tutorial_auto, R.string.string_auto_mode));
            pages.add(new TutorialPage(R.string.string_app_recording_mode, R.drawable.ic_pilot_tutorial_push, R.string.string_push_to_talk_mode));
        }

        TutorialPagerAdapter adapter = new TutorialPagerAdapter(getChildFragmentManager(), pages);
        pagerViewPager.setAdapter(adapter);
        // Registering this fragment as listener keeps currentPage and the buttons updated as the
        // user swipes.
        pagerViewPager.addOnPageChangeListener(this);
        // ViewPager does not call onPageSelected for the page it opens on, so it is called here.
        onPageSelected(pagerViewPager.getCurrentItem());
        // Passing true lets the dot tabs also follow later adapter changes.
        tabDots.setupWithViewPager(pagerViewPager, true);

    }
}
