/*
 * Binds a CountryCodeAdapter.ViewHolder to its row's views. The constructor finds the country and
 * code text views and both separator views by id and stores them in the holder, and unbind clears
 * those fields.
 */
package com.cynoro.pilot.speech.translator.ui.components.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CountryCodeAdapter$ViewHolder_ViewBinding implements Unbinder {

   private CountryCodeAdapter.ViewHolder target;

   public CountryCodeAdapter$ViewHolder_ViewBinding(CountryCodeAdapter.ViewHolder holder, View view) {
      this.target = holder;
      // Every lookup here is required, so a row layout without one of these ids throws at bind
      // time.
      holder.country = Utils.findRequiredViewAsType(view, 2131296468, "field 'country'", TextView.class);
      holder.viewBold = Utils.findRequiredView(view, 2131297107, "field 'viewBold'");
      holder.view = Utils.findRequiredView(view, 2131297104, "field 'view'");
      holder.code = Utils.findRequiredViewAsType(view, 2131296451, "field 'code'", TextView.class);
   }

   @Override
   public void unbind() {
      CountryCodeAdapter.ViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      target.country = null;
      target.viewBold = null;
      target.view = null;
      target.code = null;
   }
}
