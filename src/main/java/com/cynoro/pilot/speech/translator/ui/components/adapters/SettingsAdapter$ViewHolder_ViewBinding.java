/*
 * Looks up each view of a settings row by ID and stores it in the matching ViewHolder field.
 * Optional lookups leave a field null when the row's layout lacks that view, which is why the
 * holder null-checks the switch and volume images. Only `view` is required, and its lookup throws
 * when the layout lacks it. unbind clears nothing, so the fields keep their views.
 */
package com.cynoro.pilot.speech.translator.ui.components.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingsAdapter$ViewHolder_ViewBinding implements Unbinder {

  public SettingsAdapter$ViewHolder_ViewBinding(SettingsAdapter.ViewHolder target, View source) {
    target.titleTextView = Utils.findOptionalViewAsType(source, 2131297050, "field 'titleTextView'", TextView.class);
    target.leftTextView = Utils.findOptionalViewAsType(source, 2131296659, "field 'leftTextView'", TextView.class);
    target.centerTextView = Utils.findOptionalViewAsType(source, 2131296430, "field 'centerTextView'", TextView.class);
    target.rightTextView = Utils.findOptionalViewAsType(source, 2131296917, "field 'rightTextView'", TextView.class);
    target.increaseVolumeImageView = Utils.findOptionalViewAsType(source, 2131296624, "field 'increaseVolumeImageView'", ImageView.class);
    target.decreaseVolumeImageView = Utils.findOptionalViewAsType(source, 2131296488, "field 'decreaseVolumeImageView'", ImageView.class);
    target.rightSwitch = Utils.findOptionalViewAsType(source, 2131296916, "field 'rightSwitch'", Switch.class);
    target.view = Utils.findRequiredView(source, 2131297104, "field 'view'");
  }

  @Override
  public void unbind() {
  }

}
