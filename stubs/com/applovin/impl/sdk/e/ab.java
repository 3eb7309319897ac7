// Stand-in for AppLovin's server request task (renamed): there is no server, so no request is sent.
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.network.b_2;
import com.applovin.impl.sdk.o_2;
import com.applovin.impl.sdk.y_2;

import org.json.JSONObject;

public abstract class ab implements Runnable {
    public final o_2 f_3;
    // The task's name is its log tag.
    public final String g;
    public final y_2 h;

    public ab(String taskName, o_2 sdk) {
        this.f_3 = sdk;
        this.g = taskName;
        this.h = new y_2();
    }

    public abstract int h();

    // The base of a request body.
    protected JSONObject i() {
        return new JSONObject();
    }

    // Sends body and answers callback; the stand-in has no server and answers nothing.
    protected void a(JSONObject body, b_2.d<JSONObject> callback) {
    }

    // Called with the error code of a failed request.
    protected void a(int code) {
    }
}
