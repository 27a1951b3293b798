package TRom.pacehirun;

/**
 * One activity of GetUserActInfoRsp: its id, name and type (0 to 4), the page URLs and the user's
 * role in it.
 */
public final class UserActItem {
    public long act_id = 0L;
    public String act_name = "";
    public int type = 0;
    public String url = "";
    public String alt_url = "";
    public int role = 0;

    public UserActItem(long act_id, String act_name, int type, String url, String alt_url, int role) {
        this.act_id = act_id;
        this.act_name = act_name;
        this.type = type;
        this.url = url;
        this.alt_url = alt_url;
        this.role = role;
    }
}
