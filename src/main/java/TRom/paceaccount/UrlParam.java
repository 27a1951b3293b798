package TRom.paceaccount;

/**
 * The user's id, the signature over it and the ticket that the activity pages check.
 */
public final class UrlParam {
    public String uin = "";
    public String sign = "";
    public String pass_ticket = "";

    public UrlParam(String uin, String sign, String pass_ticket) {
        this.uin = uin;
        this.sign = sign;
        this.pass_ticket = pass_ticket;
    }

    public String getUin() {
        return uin;
    }

    public String getSign() {
        return sign;
    }

    public String getPass_ticket() {
        return pass_ticket;
    }
}
