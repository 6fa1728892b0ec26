/*
 * Handles the push-registration response: on a non-null, error-free response it marks the ID as
 * registered on the server and saves the token from the response JSON.
 */
package com.zenrirex.gcm;

import android.content.Context;

import com.zenrirex.api.ResponseCallback;
import com.lorlazo.app.webservice.ServiceResponse;
import com.lorlazo.app.webservice.WebService;

final class RegistrationCallback implements ResponseCallback<ServiceResponse> {

    final Context context;

    RegistrationCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(ServiceResponse response) {
        if(response != null && !response.hasError()) {
            GcmRegistrar.setRegisteredOnServer(context, true);
            WebService.setToken(context, response.getJson().optString("token"), true);
        }
    }
}
