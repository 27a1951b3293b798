/*
 * Carries the parameters of one app payment exactly as the server sent them. The constructor
 * stores each argument in the field of the same name, and each getter returns its field with no
 * check or conversion.
 */
package TRom.pacehirun;

/**
 * WeChat app-pay parameters as the server signed them; they go unchanged into a PayReq.
 */
public final class WXAppPayParam {
    public String sAppId = "";
    public String spartnerid = "";
    public String sPrePayId = "";
    public String sNoncestr = "";
    public String sTimestamp = "";
    public String sPackage = "";
    public String sSign = "";

    /**
     * Arguments are taken in field order. All seven are Strings, so two swapped arguments still
     * compile, and callers must keep this order. A null argument replaces the empty-string
     * default.
     */
    public WXAppPayParam(String sAppId, String spartnerid, String sPrePayId, String sNoncestr,
            String sTimestamp, String sPackage, String sSign) {
        this.sAppId = sAppId;
        this.spartnerid = spartnerid;
        this.sPrePayId = sPrePayId;
        this.sNoncestr = sNoncestr;
        this.sTimestamp = sTimestamp;
        this.sPackage = sPackage;
        this.sSign = sSign;
    }

    public String getSAppId() {
        return sAppId;
    }

    public String getSpartnerid() {
        return spartnerid;
    }

    public String getSPrePayId() {
        return sPrePayId;
    }

    public String getSNoncestr() {
        return sNoncestr;
    }

    public String getSTimestamp() {
        return sTimestamp;
    }

    public String getSPackage() {
        return sPackage;
    }

    public String getSSign() {
        return sSign;
    }
}
