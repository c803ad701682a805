/*
 * Attaches PilotSetupBluetoothConnectionFragment to its views. The earpiece name text view goes
 * into the fragment's field. The "don't see device" link, the toolbar back view and the
 * open-Bluetooth button each get a click listener that passes the clicked view to the matching
 * fragment method. unbind clears the field and detaches the three listeners, and may be called
 * only once.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class PilotSetupBluetoothConnectionFragment_ViewBinding implements Unbinder {
    private PilotSetupBluetoothConnectionFragment target;
    private View dontSeeDeviceTextView;
    private View toolbarAccountView;
    private View openBluetoothButtonView;

    public PilotSetupBluetoothConnectionFragment_ViewBinding(final PilotSetupBluetoothConnectionFragment target, View source) {
        this.target = target;
        // Throws IllegalStateException at bind time if the layout lacks this id or the view is not
        // a TextView.
        target.earpieceNameTextView = Utils.findRequiredViewAsType(source, R.id.page_pilot_setup_bluetooth_earpiece_name_text_view, "field 'earpieceNameTextView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.page_pilot_setup_bluetooth_dont_see_device_link, "method 'dontSeeDeviceTextViewClick'");
        dontSeeDeviceTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.dontSeeDeviceTextViewClick(view);
            }
        });
        // The toolbar back view calls toolbarAccountClick, which the fragment turns into
        // onBackPressed.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'toolbarAccountClick'");
        toolbarAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toolbarAccountClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.page_pilot_setup_bluetooth_open_button, "method 'openBluetoothButtonClick'");
        openBluetoothButtonView = view;
        // Debouncing keeps a quick double tap from opening the settings screen twice, each with
        // its own request-code-2 result.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.openBluetoothButtonClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        PilotSetupBluetoothConnectionFragment target = this.target;
        // Calling unbind a second time throws rather than clearing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.earpieceNameTextView = null;

        // Detaching the listeners drops their references to the fragment.
        dontSeeDeviceTextView.setOnClickListener(null);
        dontSeeDeviceTextView = null;
        toolbarAccountView.setOnClickListener(null);
        toolbarAccountView = null;
        openBluetoothButtonView.setOnClickListener(null);
        openBluetoothButtonView = null;
    }
}
