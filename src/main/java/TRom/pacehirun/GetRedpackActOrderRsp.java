package TRom.pacehirun;

/**
 * A red-packet order and the WeChat app-pay parameters that pay for it.
 */
public final class GetRedpackActOrderRsp {
    public String order_no = "";
    public WXAppPayParam pay_param = null;

    public GetRedpackActOrderRsp(String order_no, WXAppPayParam pay_param) {
        this.order_no = order_no;
        this.pay_param = pay_param;
    }

    public WXAppPayParam getPay_param() {
        return pay_param;
    }
}
