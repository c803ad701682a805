/*
 * Receives the Retrofit result of the registration request and routes it to
 * RegisterResponseListener. The fragment, country code and E.164 phone are kept so the listener
 * can retry as a login or update the user. The progress dialog is dismissed before either outcome
 * is handled.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.util.Log;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.dto.model.ApiResponse;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RegisterCallback implements Callback<ApiResponse> {

    final AccountEnterPhoneFragment fragment;
    final String countryCode;
    final String phone;

    RegisterCallback(AccountEnterPhoneFragment fragment, String countryCode, String phone) {
        this.fragment = fragment;
        this.countryCode = countryCode;
        this.phone = phone;
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        fragment.progressHelper.dismiss();
        // Any HTTP reply lands here; getBackendApiResponses separates success, API error codes and
        // unreadable bodies.
        NetworkApiUtil.getBackendApiResponses(ApiResponse.class, response, new RegisterResponseListener(this));
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable error) {
        // Transport failure: a generic call-failed message is shown and the throwable is logged.
        fragment.progressHelper.dismiss();
        fragment.showMessage(R.string.toast_call_failed);
        Log.e("SpeechTranslatorAppLog", "AccountEnterPhoneFragment Error! ", error);
    }
}
