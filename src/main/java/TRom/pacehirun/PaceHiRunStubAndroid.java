package TRom.pacehirun;

/**
 * Results of the PaceHiRun activity requests. errorCode is the transport's (0 when the server
 * answered), ret the server's own code (0 for success); rsp is set only when both are 0.
 */
public final class PaceHiRunStubAndroid {

    public static class Result<T> {
        private final int errorCode;
        private final int ret;
        private final T rsp;

        public Result(int errorCode, int ret, T rsp) {
            this.errorCode = errorCode;
            this.ret = ret;
            this.rsp = rsp;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public int getRet() {
            return ret;
        }

        public T getRsp() {
            return rsp;
        }
    }

    public static final class GetUserActInfoResult extends Result<GetUserActInfoRsp> {
        public GetUserActInfoResult(int errorCode, int ret, GetUserActInfoRsp rsp) {
            super(errorCode, ret, rsp);
        }
    }

    public static final class GetUserActInviteCountResult extends Result<GetUserActInviteCountRsp> {
        public GetUserActInviteCountResult(int errorCode, int ret, GetUserActInviteCountRsp rsp) {
            super(errorCode, ret, rsp);
        }
    }

    public static final class GetActCancelMsgResult extends Result<GetActCancelMsgRsp> {
        public GetActCancelMsgResult(int errorCode, int ret, GetActCancelMsgRsp rsp) {
            super(errorCode, ret, rsp);
        }
    }
}
