/*
 * Connects a ConversationMenuAdapter.ViewHolder to the views of its row and later releases them.
 * The constructor looks up each view by id inside the row and stores it in the holder's field, and
 * unbind sets those fields back to null.
 */
package com.cynoro.pilot.speech.translator.ui.components.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConversationMenuAdapter$ViewHolder_ViewBinding implements Unbinder {

   private ConversationMenuAdapter.ViewHolder target;

   public ConversationMenuAdapter$ViewHolder_ViewBinding(ConversationMenuAdapter.ViewHolder holder, View view) {
      this.target = holder;
      // The four optional lookups leave a field null when the row's layout lacks that id, which is
      // why the holder null-checks menuSwitch. The divider lookup is required and throws if the id
      // is missing.
      holder.menuTextView = Utils.findOptionalViewAsType(view, 2131296713, "field 'menuTextView'", TextView.class);
      holder.rightTextView = Utils.findOptionalViewAsType(view, 2131296917, "field 'rightTextView'", TextView.class);
      holder.menuImageView = Utils.findOptionalViewAsType(view, 2131296710, "field 'menuImageView'", ImageView.class);
      holder.menuSwitch = Utils.findOptionalViewAsType(view, 2131296712, "field 'menuSwitch'", Switch.class);
      holder.view = Utils.findRequiredView(view, 2131297104, "field 'view'");
   }

   @Override
   public void unbind() {
      ConversationMenuAdapter.ViewHolder target = this.target;
      // A second unbind throws, because the first one already cleared target.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      target.menuTextView = null;
      target.rightTextView = null;
      target.menuImageView = null;
      target.menuSwitch = null;
      target.view = null;
   }
}
