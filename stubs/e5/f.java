// Stand-in for Remote Config's ConfigContainer (renamed): the configs (b) and when they were fetched.
package e5;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class f {
    // The fetch time of the defaults
    public static final Date g = new Date(0L);

    public final JSONObject b;

    public f(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalization,
            long templateVersion) throws JSONException {
        // A copy, so later changes to the caller's object do not reach the container.
        this.b = new JSONObject(configs.toString());
    }
}
