// Replacement for the Dorrevik SDK's typed request: a Volley request that sends its params as a form and
// parses the JSON answer into the given type with Gson.
package com.dorrevik.data.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class TypedRequest<T> extends Request<T> {
    private static final Gson GSON = new Gson();
    private final Response.Listener<T> listener;
    private final Map<String, String> params;
    private final Class<T> type;

    public TypedRequest(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener,
                        Map<String, String> params, Class<T> type) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
        this.type = type;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(GSON.fromJson(json, type), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonParseException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
