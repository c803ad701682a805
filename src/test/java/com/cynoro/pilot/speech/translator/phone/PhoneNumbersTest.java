/*
 * Checks phone number handling with a Robolectric context: the as-you-type text watcher, the
 * AppUtils helpers that validate and format numbers through libphonenumber's PhoneNumberUtil
 * formats, and the country code list adapter's separator views. Each test builds its own objects
 * and shares no state with the others.
 */
package com.cynoro.pilot.speech.translator.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.language.PhoneCountryCodes;
import com.cynoro.pilot.speech.translator.phone.format.PhoneNumberTextWatcher;
import com.cynoro.pilot.speech.translator.ui.components.adapters.CountryCodeAdapter;
import com.cynoro.pilot.speech.translator.util.AppUtils;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumbersTest {

    @Test
    public void typedDigitsAreFormattedForTheRegionWithoutTheCountryCode() {
        EditText input = new EditText(RuntimeEnvironment.getApplication());
        // The watcher is given the region "gb" only, so it formats national digits and the final
        // text carries no "+44".
        input.addTextChangedListener(new PhoneNumberTextWatcher("gb"));
        // Digits go in one at a time, so the watcher reformats after each keystroke rather than
        // once on the whole string.
        for (char digit : "2079460018".toCharArray()) {
            input.append(String.valueOf(digit));
        }
        assertEquals("20 7946 0018", input.getText().toString());
    }

    @Test
    public void numbersAreValidatedAndFormattedInTheirRegion() {
        assertTrue(AppUtils.isValidPhoneNumberInRegion("99 123456", "cy"));
        // Too short and non-digit input both come back false rather than throwing.
        assertFalse(AppUtils.isValidPhoneNumberInRegion("12", "cy"));
        assertFalse(AppUtils.isValidPhoneNumberInRegion("not a number", "cy"));
        // E164 joins the country code and the national digits with no spaces, while INTERNATIONAL
        // keeps the regional grouping, as the next line shows.
        assertEquals("+35799123456", AppUtils.formatPhoneNumberInRegion("99 123456", "cy", PhoneNumberUtil.PhoneNumberFormat.E164));
        assertEquals("+357 99 123456", AppUtils.formatPhoneNumber("+35799123456", PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL));
        // Without a region, a national number is read as one of the US.
        assertTrue(AppUtils.isValidPhoneNumber("201 555 0123"));
        // A number without "+" takes the US code 1, then US grouping with dashes.
        assertEquals("+1 201-555-0123", AppUtils.formatPhoneNumber("2015550123", PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL));
    }

    @Test
    public void reusedTopRowOfTheCountryListLosesTheBoldSeparator() {
        CountryCodeAdapter adapter = new CountryCodeAdapter(PhoneCountryCodes.getInstance().getCountryCodes());
        // A single holder is bound twice, as a recycled row would be: position 10 shows viewBold,
        // and binding position 0 afterwards must hide it again and show the plain separator
        // instead of keeping the earlier state.
        CountryCodeAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 10);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.viewBold).getVisibility());

        adapter.onBindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.viewBold).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.view).getVisibility());
    }
}
