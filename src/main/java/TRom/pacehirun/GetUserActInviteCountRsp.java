package TRom.pacehirun;

/**
 * Number of open activity invitations and the page that lists them.
 */
public final class GetUserActInviteCountRsp {
    public long count = 0L;
    public String goto_url = "";

    public GetUserActInviteCountRsp(long count, String goto_url) {
        this.count = count;
        this.goto_url = goto_url;
    }
}
