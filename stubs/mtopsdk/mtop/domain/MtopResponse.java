/*
 * Stand-in for the mtop SDK's MtopResponse: the outcome of a call as RemoteBusiness hands it to the
 * listener. bytedata is the reply's JSON: {"api":..,"v":..,"ret":["CODE::message"],"data":{...}}.
 */
package mtopsdk.mtop.domain;

import java.nio.charset.StandardCharsets;

public class MtopResponse {

    public String retCode;
    private final String retMsg;
    private final String api;
    private final String v;
    private final byte[] bytedata;

    public MtopResponse(String api, String v, String retCode, String retMsg, byte[] bytedata) {
        this.api = api;
        this.v = v;
        this.retCode = retCode;
        this.retMsg = retMsg;
        this.bytedata = bytedata;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public boolean isApiSuccess() {
        return "SUCCESS".equals(retCode);
    }

    public boolean isNetworkError() {
        return "FAIL_SYS_NETWORK_ERROR".equals(retCode) || "ANDROID_SYS_NETWORK_ERROR".equals(retCode)
                || "ANDROID_SYS_NO_NETWORK".equals(retCode);
    }

    public boolean isApiLockedResult() {
        return "FAIL_SYS_TRAFFIC_LIMIT".equals(retCode) || "FAIL_SYS_API_LOCKED".equals(retCode);
    }

    /** The reply's "data", null when it has none. */
    public org.json.JSONObject getDataJsonObject() {
        try {
            return new org.json.JSONObject(new String(bytedata, StandardCharsets.UTF_8)).optJSONObject("data");
        } catch (Exception e) {
            return null;
        }
    }

    /** The message to show the user: the server's message, else its code. */
    public String getInfo() {
        return retMsg != null && !retMsg.isEmpty() ? retMsg : retCode;
    }

    @Override
    public String toString() {
        return "MtopResponse[api=" + api + ", v=" + v + ", retCode=" + retCode + ", retMsg=" + retMsg
                + ", bytedata=" + (bytedata == null ? null : new String(bytedata, StandardCharsets.UTF_8)) + "]";
    }
}
