package com.cynoro.pilot.speech.translator.ui.components.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CountryCodeAdapter$ViewHolder_ViewBinding implements Unbinder {

   /**
    * Assigns the holder's four bound fields. Both separator views are required and must exist in
    * the row layout.
    */
   public CountryCodeAdapter$ViewHolder_ViewBinding(CountryCodeAdapter.ViewHolder holder, View view) {
      holder.country = Utils.c(view, 2131296468, "field 'country'", TextView.class);
      holder.viewBold = Utils.findRequiredView(view, 2131297107, "field 'viewBold'");
      holder.view = Utils.findRequiredView(view, 2131297104, "field 'view'");
      holder.code = Utils.c(view, 2131296451, "field 'code'", TextView.class);
   }
}
