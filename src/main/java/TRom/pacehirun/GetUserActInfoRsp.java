package TRom.pacehirun;

import java.util.ArrayList;

/**
 * The activities the user takes part in, in the order the server lists them.
 */
public final class GetUserActInfoRsp {
    public ArrayList<UserActItem> act_list = null;

    public GetUserActInfoRsp(ArrayList<UserActItem> act_list) {
        this.act_list = act_list;
    }
}
