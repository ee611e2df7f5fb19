// Stand-in for the LanreVan pay SDK, which is not served here:
// the parsed JSON answer of the SDK's server.
package com.lanrevan.core.pay;

import com.lanrevan.common.exception.PayException;
import com.lanrevan.data.ResultCode;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResult {
    private final JSONObject json;

    private JsonResult(JSONObject json) {
        this.json = json;
    }

    /** Parses a JSON object; null or malformed text throws PayException. */
    public static JsonResult parse(String text) throws PayException {
        if (text == null) {
            throw new PayException(ResultCode.EXCEPTION, "bad JSON: no content");
        }
        try {
            return new JsonResult(new JSONObject(text));
        } catch (JSONException e) {
            throw new PayException(e, ResultCode.EXCEPTION, "bad JSON:", new Object[]{e.getMessage()});
        }
    }

    /** The value as an int (a numeric string counts); -1 when the key is missing or not a number. */
    public int getInt(String key) {
        return json.optInt(key, -1);
    }
}
