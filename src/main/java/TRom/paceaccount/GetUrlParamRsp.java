package TRom.paceaccount;

/**
 * The signed parameters that the activity pages take as their query.
 */
public final class GetUrlParamRsp {
    public UrlParam url_param = null;

    public GetUrlParamRsp(UrlParam url_param) {
        this.url_param = url_param;
    }

    public UrlParam getUrl_param() {
        return url_param;
    }
}
