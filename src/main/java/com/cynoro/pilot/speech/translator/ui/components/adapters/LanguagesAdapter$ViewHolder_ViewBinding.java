package com.cynoro.pilot.speech.translator.ui.components.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LanguagesAdapter$ViewHolder_ViewBinding implements Unbinder {

   /**
    * Assigns the holder's three bound fields. The icon id comes from the imported R class, and the
    * others are given as numbers.
    */
   public LanguagesAdapter$ViewHolder_ViewBinding(LanguagesAdapter.ViewHolder holder, View view) {
      holder.language = Utils.c(view, 2131296645, "field 'language'", TextView.class);
      holder.icon = Utils.c(view, R.id.icon, "field 'icon'", ImageView.class);
      holder.flag = Utils.c(view, 2131296562, "field 'flag'", ImageView.class);
   }
}
