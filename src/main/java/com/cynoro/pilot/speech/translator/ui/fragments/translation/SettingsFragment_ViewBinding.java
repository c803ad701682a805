/*
 * Wires a SettingsFragment to its inflated layout. The constructor looks up each required child
 * view in source by numeric id, stores it in the matching fragment field, and attaches click
 * listeners that forward to the fragment's handler methods. All lookups run eagerly in one pass,
 * so every field is set before the constructor returns, and a layout missing any of these ids
 * fails construction instead of leaving a null field.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.ui.components.views.AvatarCircleImageView;

public class SettingsFragment_ViewBinding implements Unbinder {

    public SettingsFragment_ViewBinding(final SettingsFragment fragment, View source) {
        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is absent or the view is not of the given class, so a changed layout id shows up here
        // rather than as a later NullPointerException.
        fragment.usernameTextView = Utils.findRequiredViewAsType(source, 2131297103, "field 'usernameTextView'", TextView.class);
        fragment.avatarImage = Utils.findRequiredViewAsType(source, 2131296576, "field 'avatarImage'", AvatarCircleImageView.class);
        fragment.userConstraintLayout = Utils.findRequiredViewAsType(source, 2131297101, "field 'userConstraintLayout'", ConstraintLayout.class);
        fragment.guestConstraintLayout = Utils.findRequiredViewAsType(source, 2131296587, "field 'guestConstraintLayout'", ConstraintLayout.class);
        // Each section is bound as a card field plus a separate recycler field, each with its own
        // id.
        fragment.profileCardView = Utils.findRequiredViewAsType(source, 2131296815, "field 'profileCardView'", CardView.class);
        fragment.profileRecyclerView = Utils.findRequiredViewAsType(source, 2131296816, "field 'profileRecyclerView'", RecyclerView.class);
        fragment.phoneCardView = Utils.findRequiredViewAsType(source, 2131296796, "field 'phoneCardView'", CardView.class);
        fragment.phoneRecyclerView = Utils.findRequiredViewAsType(source, 2131296798, "field 'phoneRecyclerView'", RecyclerView.class);
        fragment.languageCardView = Utils.findRequiredViewAsType(source, 2131296647, "field 'languageCardView'", CardView.class);
        fragment.languageRecyclerView = Utils.findRequiredViewAsType(source, 2131296650, "field 'languageRecyclerView'", RecyclerView.class);
        fragment.translationCardView = Utils.findRequiredViewAsType(source, 2131297086, "field 'translationCardView'", CardView.class);
        fragment.translationRecyclerView = Utils.findRequiredViewAsType(source, 2131297088, "field 'translationRecyclerView'", RecyclerView.class);
        fragment.aboutCardView = Utils.findRequiredViewAsType(source, 2131296273, "field 'aboutCardView'", CardView.class);
        fragment.aboutRecyclerView = Utils.findRequiredViewAsType(source, 2131296278, "field 'aboutRecyclerView'", RecyclerView.class);
        fragment.earpieceCardView = Utils.findRequiredViewAsType(source, 2131296522, "field 'earpieceCardView'", CardView.class);
        fragment.earpieceRecyclerView = Utils.findRequiredViewAsType(source, 2131296525, "field 'earpieceRecyclerView'", RecyclerView.class);
        // The deactivate view is both a field and a click target, so it is found once untyped,
        // reused for the listener, and only cast for the field; the description names both uses
        // for the error message.
        View view;
        view = Utils.findRequiredView(source, 2131296484, "field 'deactivateTextView' and method 'deactivateTextViewClick'");
        fragment.deactivateTextView = Utils.castView(view, 2131296484, "field 'deactivateTextView'", TextView.class);
        // ButterKnife's debouncing listener ignores further clicks until the main thread
        // re-enables it, so a rapid double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.deactivateTextViewClick(p0);
            }
        });
        // The sign-in, register and back targets are not stored in fields; only their listeners
        // keep a reference, through the final fragment each anonymous class captures.
        Utils.findRequiredView(source, 2131296963, "method 'singInButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.singInButtonClick(p0);
            }
        });
        Utils.findRequiredView(source, 2131296837, "method 'registerButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.registerButtonClick(p0);
            }
        });
        // The same back id is bound in TermsOfServiceFragment_ViewBinding, so each screen routes
        // it to its own toolbarBackClick.
        Utils.findRequiredView(source, 2131297059, "method 'toolbarBackClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.toolbarBackClick(p0);
            }
        });
    }


    public void unbind() {}
}
