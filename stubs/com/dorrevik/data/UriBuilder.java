// Replacement for the Dorrevik SDK's request addresses: the endpoint on the server that ServerApi names,
// carrying the text as its "error" parameter.
package com.dorrevik.data;

import android.net.Uri;

import com.dorrevik.config.ServerApi;

public final class UriBuilder {
    public static Uri build(String api, String error) {
        return Uri.parse(ServerApi.server()).buildUpon().appendEncodedPath(api)
                .appendQueryParameter("error", error).build();
    }
}
