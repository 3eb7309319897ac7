/*
 * Reports a pending reward to the server as a JSON request, with subclasses supplying the reward
 * through b() and handling the outcomes. run() asks b() for the reward. When there is one, it
 * builds the body in a(reward) and sends it with the inherited a(body, callback), which routes
 * failures to a(int) and successes to b(JSONObject). When there is none, it calls c() instead.
 */
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.utils.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

public abstract class z_2 extends ab {

    public abstract com.applovin.impl.sdk.b.c_2 b();

    public abstract void b(JSONObject response);

    public abstract void c();

    public z_2(String taskName, com.applovin.impl.sdk.o_2 sdk) {
        super(taskName, sdk);
    }

    /**
     * Starts from the object returned by the inherited i() and adds reward.b() under "result".
     * "params" is added only when reward.a() is non-null, so a null map leaves the key out.
     */
    private JSONObject a(com.applovin.impl.sdk.b.c_2 reward) {
        JSONObject body = i();
        JsonUtils.putString(body, "result", reward.b());
        Map<String, String> params = reward.a();
        if (params != null) {
            JsonUtils.putJSONObject(body, "params", new JSONObject(params));
        }
        return body;
    }

    @Override
    public int h() {
        return f_3.a(com.applovin.impl.sdk.c.b_2.bM).intValue();
    }

    @Override
    public void run() {
        final com.applovin.impl.sdk.b.c_2 reward = b();
        if (reward != null) {
            if (com.applovin.impl.sdk.y_2.a()) {
                this.h.b(this.g, "Reporting pending reward: " + reward + "...");
            }
            a(a(reward), new com.applovin.impl.sdk.network.b_2.d<JSONObject>() {
                @Override
                public void a(int code, String message, JSONObject response) {
                    z_2.this.a(code);
                }

                @Override
                public void a(JSONObject response, int code) {
                    z_2.this.b(response);
                }
            });
            return;
        }
        if (com.applovin.impl.sdk.y_2.a()) {
            this.h.e(this.g, "Pending reward not found");
        }
        c();
    }
}
