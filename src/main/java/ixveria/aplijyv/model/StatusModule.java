/*
 * Built by hand from an org.json object rather than by Gson. optString turns a missing key into ""
 * and a number into its text, e.g. points 500 becomes "500", so no getter returns null.
 */
package ixveria.aplijyv.model;

import org.json.JSONObject;

/** One row of pending-withdrawal.php. */
public class StatusModule {
    private final String date;
    private final String status;
    private final String points;
    private final String mode;

    public StatusModule(JSONObject jsonObject) {
        date = jsonObject.optString("date");
        status = jsonObject.optString("status");
        points = jsonObject.optString("points");
        mode = jsonObject.optString("mode");
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getPoints() {
        return points;
    }

    public String getMode() {
        return mode;
    }
}
