/*
 * Shows one tutorial page, taken from the Serializable TutorialPage in its arguments, as a
 * description text and an image. The parent tutorial creates it through newInstance, and
 * onViewCreated reads the page back after binding.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.dto.TutorialPage;

public class PilotTutorialItemFragment extends BaseFragment {

    @BindView(R.id.desc_text_view) TextView descTextView;

    @BindView(R.id.img_image_view) ImageView imgImageView;

    /**
     * Stays null when there are no arguments, in which case the views keep their layout content.
     */
    private TutorialPage page;

    public static PilotTutorialItemFragment newInstance(TutorialPage page) {

        PilotTutorialItemFragment fragment = new PilotTutorialItemFragment();
        Bundle args = new Bundle();
        args.putSerializable("tutorial_item", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_pilot_tutorial_item, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        if (getArguments() != null){
            page = (TutorialPage) getArguments().getSerializable("tutorial_item");
        }

        // Alignment is set in both branches, so each page sets its own alignment rather than
        // relying on a default.
        if (page != null){
            descTextView.setText(page.getDescRes());
            imgImageView.setImageResource(page.getImageRes());
            // Only the reply-through-headset description is aligned to the start; every other
            // description is centered.
            if (R.string.string_reply_through_pilot_headset == page.getDescRes()){
                descTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            }else {
                descTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }
        }
    }
}
