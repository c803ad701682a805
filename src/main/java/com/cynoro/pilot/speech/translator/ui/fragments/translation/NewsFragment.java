package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import com.cynoro.pilot.speech.translator.android.BaseFragment;

/**
 * Named only by AnalyticsTracker ("News Page"); no screen opens it and it shows nothing.
 */
public class NewsFragment extends BaseFragment {
}
