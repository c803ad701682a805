/*
 * Looks up each view of a history row by ID and stores it in the matching ViewHolder field. Every
 * lookup is required, so a row layout lacking any of these views throws during binding instead of
 * leaving a null field. unbind clears nothing.
 */
package com.cynoro.pilot.speech.translator.ui.components.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TranslationHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {

  public TranslationHistoryAdapter$ViewHolder_ViewBinding(TranslationHistoryAdapter.ViewHolder target, View source) {
    target.viewTop = Utils.findRequiredView(source, 2131297109, "field 'viewTop'");
    target.originalText = Utils.findRequiredViewAsType(source, 2131296780, "field 'originalText'", TextView.class);
    target.translatedText = Utils.findRequiredViewAsType(source, 2131297083, "field 'translatedText'", TextView.class);
    target.playTtsImageView = Utils.findRequiredViewAsType(source, 2131296808, "field 'playTtsImageView'", ImageView.class);
    target.bookmarkImageView = Utils.findRequiredViewAsType(source, 2131296405, "field 'bookmarkImageView'", ImageView.class);
    target.viewBottom = Utils.findRequiredView(source, 2131297108, "field 'viewBottom'");
  }

  @Override
  public void unbind() {
  }

}
