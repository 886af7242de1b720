/*
 * Abstract facade for the game SDK: a process-wide singleton that exposes login, payment, role
 * binding, real-name and anti-addiction checks, sensitive-word filtering and missed-order queries,
 * plus the lifecycle callbacks it inherits from ILifecycle. getInstance lazily creates the single
 * implementation, ZjSdkApiImpl. The application calls initApplication from onCreate, and the
 * player activity forwards its lifecycle, activity-result, new-intent and permission callbacks
 * through the same instance.
 */
package com.ss.unifysdk.usdk;

import app.unify.impl.ZjSdkApiImpl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ss.unifysdk.common.SSKeep;
import com.ss.unifysdk.common.cp.bean.PayParam;
import com.ss.unifysdk.common.cp.bean.RoleParam;
import com.ss.unifysdk.common.cp.callback.ZjAccountCallBack;
import com.ss.unifysdk.common.cp.callback.ZjAntiAddictionCallBack;
import com.ss.unifysdk.common.cp.callback.ZjBindSdkAccountCallBack;
import com.ss.unifysdk.common.cp.callback.ZjCheckRealNameCallBack;
import com.ss.unifysdk.common.cp.callback.ZjDoRealNameCallBack;
import com.ss.unifysdk.common.cp.callback.ZjExitCallBack;
import com.ss.unifysdk.common.cp.callback.ZjInitCallBack;
import com.ss.unifysdk.common.cp.callback.ZjLoginCallBack;
import com.ss.unifysdk.common.cp.callback.ZjLogoutCallBack;
import com.ss.unifysdk.common.cp.callback.ZjMissOrderCallBack;
import com.ss.unifysdk.common.cp.callback.ZjPayCallBack;
import com.ss.unifysdk.common.cp.config.ZjSdkConfig;
import com.ss.unifysdk.common.lifecycle.ILifecycle;
import com.ss.unifysdk.common.sdk.IOppoSingleGameService;

import java.util.List;

@SSKeep
public abstract class ZjSdkApi implements ILifecycle, IOppoSingleGameService {

    /**
     * The field is public, so other code can read or replace the instance without going through
     * getInstance; getInstance creates a new one only while the field is null.
     */
    public static ZjSdkApi zjSdkApi;

    /**
     * Checks the field once without locking for the common case, then again under the class lock,
     * so two threads racing on first use create only one implementation.
     */
    public static ZjSdkApi getInstance() {
        if (zjSdkApi == null) {
            synchronized (ZjSdkApi.class) {
                if (zjSdkApi == null) {
                    zjSdkApi = new ZjSdkApiImpl();
                }
            }
        }
        return zjSdkApi;
    }

    /**
     * Called from the Application's onCreate with the configuration built there, before any
     * activity exists.
     */
    public abstract void initApplication(Application application, ZjSdkConfig config);

    /**
     * 初始化
     */
    public abstract void init(Activity activity, ZjInitCallBack callBack);

    /**
     * 登录
     */
    public abstract void login(Activity activity, ZjLoginCallBack callBack);

    /**
     * 确认收到订单了
     */
    public abstract void reportOrderComplete(List<String> orderIdList);

    /**
     * 是否绑定角色
     */
    public abstract boolean hasBindRole();

    /**
     * 绑定角色
     */
    public abstract void bindRole(final Activity activity, String roleName, ZjBindSdkAccountCallBack callBack);


    /**
     * 设置玩家信息
     */
    public abstract void setUserData(Activity activity, RoleParam param);

    /**
     * 支付
     */
    public abstract void pay(Activity activity, PayParam param, ZjPayCallBack callBack);

    /**
     * 退出游戏
     */
    public abstract void exit(Activity activity, ZjExitCallBack callBack);

    /**
     * 注册渠道账号变更回调
     */
    public abstract void registerChannelAccountCallback(ZjAccountCallBack callBack);

    /**
     * 渠道内切换
     */
    @Deprecated
    public abstract void logout(Activity activity, ZjLogoutCallBack callBack);

    /**
     * 是否为 OPPO 休闲渠道
     */
    public abstract boolean isOppoLeisureChannel();

    /**
     * 获取渠道号
     */
    public abstract String getChannelId(Context applicationContext);

    /**
     * 玩家同意协议
     */
    public abstract void onUserAgreed(Activity activity);

    /**
     * 注册防沉迷结果回调
     */
    public abstract void registerAntiAddictionCallback(ZjAntiAddictionCallBack callBack);

    /**
     * 实名认证查询
     */
    public abstract void checkRealNameVerified(Activity activity, ZjCheckRealNameCallBack callBack);

    /**
     * 实名认证
     */
    public abstract void doRealNameVerified(Activity activity, ZjDoRealNameCallBack callBack);

    /**
     * 敏感词过滤
     */
    public abstract int verifySensitiveWords(String input);

    /**
     * 查询漏单
     */
    public abstract void queryMissOrder(Activity activity, ZjMissOrderCallBack callBack);


}
