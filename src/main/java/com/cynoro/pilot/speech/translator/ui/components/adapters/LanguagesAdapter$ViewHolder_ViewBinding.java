/*
 * Binds a LanguagesAdapter.ViewHolder to its row's views. The constructor finds the language text
 * view and the icon and flag image views by id and stores them in the holder, and unbind clears
 * those fields again.
 */
package com.cynoro.pilot.speech.translator.ui.components.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynoro.pilot.speech.translator.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LanguagesAdapter$ViewHolder_ViewBinding implements Unbinder {

   private LanguagesAdapter.ViewHolder target;

   public LanguagesAdapter$ViewHolder_ViewBinding(LanguagesAdapter.ViewHolder holder, View view) {
      this.target = holder;
      // All three lookups are required and throw if the row layout lacks the id.
      holder.language = Utils.findRequiredViewAsType(view, 2131296645, "field 'language'", TextView.class);
      holder.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", ImageView.class);
      holder.flag = Utils.findRequiredViewAsType(view, 2131296562, "field 'flag'", ImageView.class);
   }

   @Override
   public void unbind() {
      LanguagesAdapter.ViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      target.language = null;
      target.icon = null;
      target.flag = null;
   }
}
