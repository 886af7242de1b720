package app.config;

import com.ss.unifysdk.common.utils.LogUtil;

/**
 * Account APIs (login, pay, logout) are denied when the game turned the SDK login off
 * (zj_useLogin false, held in SdkConfig.ready).
 */
public class PermissionChecker {

    public static Result check(String api) {
        boolean denied = !SdkConfig.ready;
        if (denied) {
            LogUtil.e("接口 " + api + " 不可用：zj_useLogin 为 false");
        }
        return new Result(denied);
    }

    public static class Result {
        private final boolean denied;

        Result(boolean denied) {
            this.denied = denied;
        }

        public boolean isDenied() {
            return denied;
        }
    }
}
