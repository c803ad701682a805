package com.cynoro.pilot.speech.translator.callback;

import android.view.View;

import com.cynoro.pilot.speech.translator.dto.HistoryMenuType;

/**
 * Reports a history menu choice with its item position.
 */
public interface MenuItemListener {
    void onMenuItemClick(View view, HistoryMenuType historyMenuType, int position);
}
