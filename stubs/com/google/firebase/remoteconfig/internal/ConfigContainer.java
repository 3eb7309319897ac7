// Stand-in for Remote Config's ConfigContainer: the configs (configsJson) and when they were fetched.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class ConfigContainer {
    public static final Date DEFAULTS_FETCH_TIME = new Date(0L);

    public final JSONObject configsJson;

    /**
     * Keeps only configs; the SDK also keeps fetch time and experiments.
     */
    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalization,
            long templateVersion) throws JSONException {
        // A copy, so later changes to the caller's object do not reach the container.
        this.configsJson = new JSONObject(configs.toString());
    }
}
