package TRom.pacehirun;

import java.util.ArrayList;

/**
 * Messages about activities that were cancelled, one text each.
 */
public final class GetActCancelMsgRsp {
    public ArrayList<String> msg_list = null;

    public GetActCancelMsgRsp(ArrayList<String> msg_list) {
        this.msg_list = msg_list;
    }

    public ArrayList<String> getMsg_list() {
        return msg_list;
    }
}
