/*
 * Acts as the SDK's central facade: initApplication loads a channel-specific IChannelSdk by
 * reflection, and the later calls for login, pay, logout, exit, real-name checks and activity
 * lifecycle events are forwarded to it. Callbacks from the caller are parked in static fields, one
 * per request kind. The single IChannelCallback registered in init sends channel events back to
 * whichever callback is stored, and most replies clear that field so each request is answered
 * once. Login and pay each make a server round trip through IRequestApi between the caller and the
 * channel. initApplication must run before init, and init before the other calls, because they all
 * use mChannelSdk.
 */
package app.unify.impl;

import app.util.HttpUtils;
import app.applog.AppInitializer;
import app.applog.AppLogInitializer;
import app.baseinfo.BaseInfoCollector;
import app.config.ActivityTracker;
import app.config.PermissionChecker;
import app.config.SdkConfig;
import app.config.SpHelper;
import app.unify.sdk.core.thread.TaskExecutor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.gameprotect.ContentVerifier;
import com.bytedance.gameprotect.GameProtect;
import com.ss.unifysdk.base.constant.ChannelEnum;
import com.ss.unifysdk.common.application.GlobalApplicationHolder;
import com.ss.unifysdk.common.cp.bean.LoginResult;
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
import com.ss.unifysdk.common.inter.InnerApi;
import com.ss.unifysdk.common.listener.OnRequestListener;
import com.ss.unifysdk.common.network.IRequestApi;
import com.ss.unifysdk.common.sdk.IChannelSdk;
import com.ss.unifysdk.common.sdk.IOppoSingleGameService;
import com.ss.unifysdk.common.sdk.RequestDeliverGoodService;
import com.ss.unifysdk.common.sdk.bean.ChannelLoginResult;
import com.ss.unifysdk.common.sdk.bean.OrderParam;
import com.ss.unifysdk.common.sdk.callback.IChannelCallback;
import com.ss.unifysdk.common.utils.LogUtil;
import com.ss.unifysdk.common.utils.ProcessUtil;
import com.ss.unifysdk.usdk.ZjSdkApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 中间层核心API实现类
 */
public class ZjSdkApiImpl extends ZjSdkApi {

    /**
     * Unlike the fields below it, this one is not volatile; init sets it and the init success and
     * failure handlers clear it.
     */
    public static ZjInitCallBack initCallback;
    /**
     * Each one-shot callback holds one pending request of its kind, so a second login before the
     * first is answered replaces the earlier callback, and the earlier one is never called.
     */
    public static volatile ZjLoginCallBack loginCallback;
    public static volatile ZjAntiAddictionCallBack antiAddictionCallback;
    public static volatile ZjPayCallBack payCallback;
    public static volatile ZjLogoutCallBack logoutCallback;
    /**
     * Only registerChannelAccountCallback changes this field, and no code here clears it. It
     * receives logins and logouts that start on the channel side while no login or logout request
     * is pending.
     */
    public static volatile ZjAccountCallBack accountCallback;
    public static volatile ZjExitCallBack exitCallback;
    /**
     * Assigned only by the reflective load in initApplication, and left null if any reflective
     * step throws.
     */
    public IChannelSdk mChannelSdk;

    /**
     * Held weakly so the SDK does not keep a finished activity alive; currentActivity tries it
     * before the tracker's activity.
     */
    public WeakReference<Activity> activityRef;

    @Override
    public void initApplication(Application application, ZjSdkConfig sdkConfig) {

        // The application holder is set first because the config loading and package lookup below
        // read their context from it.
        GlobalApplicationHolder.init(application);

        // The login flag is copied from the caller's config before the stored SDK config is
        // loaded.
        SdkConfig.ready = sdkConfig.useLogin();
        SdkConfig.loadSdkConfig(GlobalApplicationHolder.getContext());

        String packageName = GlobalApplicationHolder.getContext().getPackageName();
        // 使用demo的ID
        if (TextUtils.equals("com.example.demogame.alpha", packageName)
                || TextUtils.equals("com.example.demogame.beta", packageName)
                || TextUtils.equals("", packageName)
                || TextUtils.equals("com.example.demogame.gamma", packageName)) {
            LogUtil.d("当前应该使用demo参数");
            SdkConfig.applogId = "";
        }
        LogUtil.d("" + SdkConfig.applogId);
        
        LogUtil.i("ZjSdkApi", "");

        // Registering the tracker gives currentActivity a fallback activity when init's weak
        // reference is empty.
        ActivityTracker.instance.register(application);

        // 渠道sdk的初始化工作
        String className = "";
        try {
            // The channel id selects a class name through ChannelEnum. That class needs a public
            // no-argument constructor; each reflective failure below is logged and swallowed,
            // which leaves mChannelSdk unset.
            className = ChannelEnum.getChannelClassName(SdkConfig.getChannelId(application));
            Class<?> clazz = Class.forName(className);
            Constructor<?> constructor = clazz.getConstructor();
            mChannelSdk = (IChannelSdk) constructor.newInstance();
            // The channel's own application-level setup runs right after construction, still
            // inside initApplication.
            mChannelSdk.initApplication(application);
        } catch (ClassNotFoundException e) {
            LogUtil.e("找不到渠道类：" + className);
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            LogUtil.e("找不到构造方法");
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            LogUtil.e("");
            e.printStackTrace();
        } catch (InstantiationException e) {
            LogUtil.e("");
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            LogUtil.e("调用目标异常");
            e.printStackTrace();
        }
    }

    @Override
    public void init(final Activity activity
            , final ZjInitCallBack callback) {

        // 使用APPLICATION CONTEXT
        Application application = activity.getApplication();
        // AppLog is set up on the application context in every process, but the HTTP SDK is set up
        // only in the main process.
        AppLogInitializer.instance.init(application);
        // 只有在主进程初始化
        if (ProcessUtil.isMainProcess(application)) {
            HttpUtils.initSdk(application);
        }

        // The callback is kept in a field because the anonymous handler below reads it later,
        // after the channel finishes its own init.
        initCallback = callback;
        activityRef = new WeakReference<>(activity);
        // This one handler object receives every later channel event, including login, pay,
        // logout, exit and anti-addiction, for the life of the SDK.
        mChannelSdk.init(activity, new IChannelCallback() {
            @Override
            public void onInitSuccess() {
                LogUtil.i("ZjSdkApiImpl onInitSuccess");
                // 初始化成功，需要等待applog初始化id之后才通知接入方
                notifyInitSuccess(activity, initCallback);
                initCallback = null;
            }

            @Override
            public void onInitFail(String msg) {
                LogUtil.e("ZjSdkApiImpl onInitFail:" + msg);
                initCallback.onInitFail(msg);
                initCallback = null;
            }

            @Override
            public void onLoginSuccess(ChannelLoginResult loginResult) {
                LogUtil.i("ZjSdkApiImpl onLoginSuccess:" + loginResult.toString());
                // The channel's login result is checked by the server first. A pending login
                // request gets the server's LoginResult and is then cleared. If none is pending,
                // the account callback treats the result as an account switch made on the channel
                // side.
                IRequestApi.getInstance().login(currentActivity(), loginResult, new OnRequestListener() {
                    @Override
                    public void onSuccess(Object t) {
                        if (loginCallback != null) {
                            loginCallback.onLoginSuccess((LoginResult) t);
                            loginCallback = null;
                        } else if (accountCallback != null) {
                            accountCallback.onChannelSwitchAccount((LoginResult) t);
                        }
                        // 服务端登录成功
                        LoginResult result = (LoginResult) t;
                        // After a server login succeeds, the HTTP SDK is set up again from the
                        // global context and the protection library is given the user's openId.
                        HttpUtils.initSdk(GlobalApplicationHolder.getContext());
                        GameProtect.setUserInfo(0, result.openId);

                        try {
                            // Goods delivery is requested only from channels that implement
                            // RequestDeliverGoodService. Any throwable is swallowed so it cannot
                            // disturb the login reply, which has already been sent.
                            if (mChannelSdk instanceof RequestDeliverGoodService) {

                                RequestDeliverGoodService deliver = (RequestDeliverGoodService) mChannelSdk;
                                deliver.requestDeliver();
                            }
                        } catch (Throwable ignored) {

                        }
                    }

                    @Override
                    public void onFail(String t) {
                        // A server-side login failure reaches only a pending login request, with
                        // code -1; the account callback is not told.
                        if (loginCallback != null) {
                            loginCallback.onLoginFail(-1, t);
                            loginCallback = null;
                        }
                    }
                });
            }

            @Override
            public void onLoginFail(int errorCode, String msg) {
                LogUtil.e("ZjSdkApi", "onLoginFail:" + msg);
                // The failure is passed on through TaskExecutor.executor, so the pending-callback
                // check runs when the task runs, not when the channel reports.
                TaskExecutor.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (loginCallback != null) {
                            loginCallback.onLoginFail(errorCode, msg);
                            loginCallback = null;
                        }
                    }
                });
            }

            @Override
            public void onLoginCancel(String msg) {
                if (loginCallback != null) {
                    loginCallback.onLoginCancel(msg);
                    loginCallback = null;
                }
            }

            @Override
            public void onLogout(boolean success) {
                LogUtil.i("ZjSdkApi", "onLogout:" + success);
                // Logout follows the same order as login success: a pending logout request comes
                // first, otherwise the account callback hears of a channel-initiated logout.
                if (logoutCallback != null) {
                    logoutCallback.onLogout(success);
                    logoutCallback = null;
                } else if (accountCallback != null) {
                        accountCallback.onChannelLogout();
                    }
            }

            @Override
            public void onPaySuccess() {
                // Pay results are delivered through the executor, and each clears payCallback, so
                // only the first of success, fail or cancel reaches the caller.
                TaskExecutor.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (payCallback != null) {
                            payCallback.onPaySuccess();
                            payCallback = null;
                        }
                    }
                });
            }

            @Override
            public void onPayFail(int errorCode, String msg) {
                LogUtil.e("ZjSdkApi","onPayFail: " + msg);
                TaskExecutor.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (payCallback != null) {
                            payCallback.onPayFail(errorCode, msg);
                            payCallback = null;
                        }
                    }
                });
            }

            @Override
            public void onChannelExit() {
                LogUtil.i("ZjSdkApi", "onChannelExit");
                // Channel exit and game exit share one exit callback, and whichever fires first
                // clears it.
                if (exitCallback != null) {
                    exitCallback.onChannelExit();
                    exitCallback = null;
                }
            }

            @Override
            public void onGameExit() {
                LogUtil.i("ZjSdkApi", "onGameExit");
                if (exitCallback != null) {
                    exitCallback.onGameExit();
                    exitCallback = null;
                }
            }

            @Override
            public void onPayCancel(String msg) {
                TaskExecutor.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (payCallback != null) {
                            payCallback.onPayCancel(msg);
                            payCallback = null;
                        }
                    }
                });
            }

            @Override
            public void onTriggerAntiAddiction(int totalLeftTime, String triggerTime) {
                // This callback is never cleared, so every trigger reaches it, with the channel id
                // added in front of the channel's two values.
                if (antiAddictionCallback != null) {
                    String channelId = ZjSdkApiImpl.this.getChannelId(activity);
                    antiAddictionCallback.onTriggerAntiAddiction(channelId, totalLeftTime, triggerTime);
                }
            }
        });
    }

    /**
     * 异步检测是否要通知初始化成功
     * 如果applog的id已经到达，可以立即通知
     * 否则需要等待applog的id获取后，再由applog通知我们，有了applog的id，我们再来告诉cp初始化成功
     */
    public final void notifyInitSuccess(final Activity activity,
                                   final ZjInitCallBack callback) {
        // A non-empty device id from AppLog means the ids are already there. In both branches
        // resumeAppLog runs with init's activity before the caller is told init succeeded.
        if (!TextUtils.isEmpty(AppLog.getDid())) {
            LogUtil.d("");
            resumeAppLog(activity);
            // 立即通知
            callback.onInitSuccess();
        } else {
            LogUtil.d("");
            // 等待回调
            AppLogInitializer.instance.waitForIds(new AppInitializer.IdCallback() {
                @Override
                public void onIdsReady(String did, String iid) {
                    LogUtil.d("");
                    resumeAppLog(activity);
                    // did到达
                    callback.onInitSuccess();
                }
            });

        }
    }

    @Override
    public void login(final Activity activity,
                      final ZjLoginCallBack callback) {
        LogUtil.i("ZjSdkApi","");

        // If the check is denied, login returns without storing or calling the callback, so the
        // caller gets no reply at all.
        if (PermissionChecker.check("login").isDenied()) {
            LogUtil.i("ZjSdkApi", "");
            return;
        }
        loginCallback = callback;
        mChannelSdk.login(activity);
    }

    @Override
    public boolean hasBindRole() {
        // True once BaseInfoCollector.userId holds a non-empty value; TextUtils.isEmpty treats
        // null as empty.
        return !TextUtils.isEmpty(BaseInfoCollector.userId);
    }

    @Override
    public void pay(final Activity activity,
                    PayParam param,
                    ZjPayCallBack callback) {
        LogUtil.i("ZjSdkApi","");

        // A denied pay check returns silently, the same way login does.
        if (PermissionChecker.check("pay").isDenied()) {
            LogUtil.i("ZjSdkApi", "");

            return;
        }
        payCallback = callback;
        LogUtil.i("ZjSdkApi", "" + param);

        // Held weakly so the pending server request does not keep the caller's activity alive. The
        // server request uses currentActivity, while the channel payment uses this activity. If it
        // has been released, the release is logged and payCallback is not called.
        final WeakReference<Activity> activityWeak = new WeakReference<>(activity);
        // The channel first turns PayParam into its own order form. The server then answers with
        // the OrderParam that the channel payment needs.
        IRequestApi.getInstance().pay(currentActivity(),
                mChannelSdk.createOrderParam(param),
                new OnRequestListener() {
            @Override
            public void onSuccess(Object t) {
                LogUtil.i("ZjSdkApi", "" + t);
                if (activityWeak.get() != null) {
                    mChannelSdk.pay(activityWeak.get(), (OrderParam)t);
                }else {
                    LogUtil.e("ZjSdkApi", "拉起渠道支付失败，弱引用已经被释放了");

                }
            }

            @Override
            public void onFail(String t) {
                // A server order failure is reported with code -1 and ends the pay request.
                payCallback.onPayFail(-1, t);
                payCallback = null;
                LogUtil.i("ZjSdkApi", "" + t);
            }
        });
    }

    public final Activity currentActivity() {
        // Lookup order: init's activity first, then the tracker's current activity, and null if
        // both are gone.
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        ActivityTracker tracker = ActivityTracker.instance;
        return tracker.activityRef != null && tracker.activityRef.get() != null ? tracker.activityRef.get() : null;
    }

    @Override
    public void registerAntiAddictionCallback(ZjAntiAddictionCallBack callback) {
        // Registering replaces any earlier anti-addiction callback.
        antiAddictionCallback = callback;
    }

    @Override
    public void registerChannelAccountCallback(ZjAccountCallBack callback) {
        accountCallback = callback;
    }

    @Override
    public void exit(Activity activity,
                     ZjExitCallBack callback) {
        LogUtil.i("ZjSdkApi","");

        // Exit has no permission check, unlike login, pay and logout.
        exitCallback = callback;
        mChannelSdk.exit(activity);
    }

    @Override
    public void logout(final Activity activity,
                       final ZjLogoutCallBack callback) {
        LogUtil.i("ZjSdkApi","");

        if (PermissionChecker.check("logout").isDenied()) {
            LogUtil.i("ZjSdkApi", "");
            return;
        }
        logoutCallback = callback;
        mChannelSdk.logout(activity);
    }

    @Override
    public String getChannelId(Context context) {
        LogUtil.i("ZjSdkApi","");

        // Returns the SDK-facing channel id, read through a different SdkConfig method from the
        // one initApplication uses to pick the channel class.
        return SdkConfig.getChannelIdForSdk(context);
    }

    @Override
    public void onUserAgreed(final Activity activity) {

        try {
            // The user's consent is stored as a flag in the "one_privacy" preferences; apply
            // writes it in the background, and any failure is ignored.
            SharedPreferences sp = activity.getSharedPreferences("one_privacy", Context.MODE_PRIVATE);
            sp.edit().putBoolean("one_privacy_user_agree", true).apply();
        } catch (Throwable ignored) {
        }

        try {
            // The channel hook runs only when its class has a public onUserAgreed(Activity), found
            // by getMethod, which includes inherited methods. If it is absent,
            // NoSuchMethodException is swallowed.
            Method m = mChannelSdk.getClass()
                    .getMethod("onUserAgreed", Activity.class);
            m.invoke(mChannelSdk, activity);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onResume(final Activity activity) {
        LogUtil.d("ZjSdkApi", "onResume: " + activity);
        try {
            // The AppLog call is wrapped so that a failure there still lets the event reach the
            // channel below.
            AppLog.onResume(activity);
        } catch (Throwable throwable) {
            LogUtil.e("ZjSdkApi", "appLog 调用onResume失败: " + activity + throwable.getMessage());
            throwable.printStackTrace();
        }
        mChannelSdk.onResume(activity);
    }

    /**
     * Static helper used by notifyInitSuccess; a null activity is skipped, and AppLog errors are
     * only printed.
     */
    public static void resumeAppLog(final Activity activity) {
        if (activity != null) {
            try {
                AppLog.onResume(activity);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause(Activity activity) {
        LogUtil.d("ZjSdkApi", "onPause: " + activity);
        try {
            // As in onResume, an AppLog failure is caught so the channel's onPause still runs.
            AppLog.onPause(activity);
        } catch (Throwable throwable) {
            LogUtil.e("ZjSdkApi", "appLog 调用onResume失败: " + activity + throwable.getMessage());
            throwable.printStackTrace();
        }
        mChannelSdk.onPause(activity);
    }

    @Override
    public void onStart(Activity activity) {
        LogUtil.d("ZjSdkApi", "onStart: " + activity);
        // onStart, onStop, onDestroy, onRestart and the intent and permission callbacks are passed
        // straight to the channel without any AppLog call.
        mChannelSdk.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        LogUtil.d("ZjSdkApi", "onStop: " + activity);
        mChannelSdk.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        LogUtil.d("ZjSdkApi", "onDestroy: " + activity);
        mChannelSdk.onDestroy(activity);

    }

    @Override
    public void onActivityResult(Activity activity,
                                 int requestCode,
                                 int resultCode,
                                 Intent data) {
        LogUtil.d("ZjSdkApi", "onActivityResult: " + activity + ",requestCode: " + requestCode + ",resultCode:" + resultCode + ",data:" + data);
        mChannelSdk.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        LogUtil.d("ZjSdkApi", "onNewIntent: " + activity+ ",intent: " + intent);
        mChannelSdk.onNewIntent(activity, intent);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity,
                                           int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        LogUtil.d("ZjSdkApi", "onRequestPermissionsResult: " + activity + ",requestCode: " + requestCode + ",permissions:" + permissions+ ",grantResults:" + grantResults);
        mChannelSdk.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart(Activity activity) {
        LogUtil.d("ZjSdkApi", "onRestart: " + activity);
        mChannelSdk.onRestart(activity);
    }

    @Override
    public void setUserData(Activity activity
            , RoleParam param) {
        LogUtil.i("ZjSdkApi", "");
        LogUtil.i("ZjSdkApi", "" + param);
        // The role data goes to the channel first; the local copy below is stored even if
        // serialization fails.
        mChannelSdk.setUserData(activity, param);
        // 序列化到prefs里面
        SpHelper sp = SpHelper.getDefault();

        ObjectOutputStream os = null;
        String result = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            os = new ObjectOutputStream(out);
            os.writeObject(param);
            byte[] bytes = out.toByteArray();
            // ISO-8859-1 maps each byte 0–255 to exactly one char, so the string turns back into
            // the same bytes. For example, byte 0xFF becomes U+00FF and encodes back to 0xFF,
            // where UTF-8 would replace invalid sequences.
            result=new String(bytes, "ISO-8859-1");
        } catch (Exception e) {
            LogUtil.e("serialize: " + e.getMessage());
        }finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }

        // If serialization threw, result is still null when it is written under "role_info".
        sp.prefs.edit().putString("role_info", result).apply();

    }

    @Override
    public void bindRole(Activity activity
            , String sign
            , ZjBindSdkAccountCallBack callback) {
        LogUtil.i("ZjSdkApi","");
        // The bind callback is captured in the listener, not in a static field, so two concurrent
        // binds do not overwrite each other.
        IRequestApi.getInstance().bindRoleId(activity, sign, new OnRequestListener() {
            @Override
            public void onSuccess(Object t) {
                callback.onBindSuccess();
            }
            @Override
            public void onFail(String t) {
                callback.onBindFail(t);
            }
        });
    }

    @Override
    public void doRealNameVerified(Activity activity, ZjDoRealNameCallBack callBack) {
        LogUtil.i("ZjSdkApi","");
        mChannelSdk.doRealNameVerified(activity, callBack);
    }

    @Override
    public void checkRealNameVerified(Activity activity, ZjCheckRealNameCallBack callBack) {
        LogUtil.i("ZjSdkApi","");
        mChannelSdk.checkRealNameVerified(activity, callBack);
    }

    @Override
    public void queryMissOrder(Activity activity, ZjMissOrderCallBack callBack) {
        LogUtil.i("ZjSdkApi","\n\n=======================   zj-queryMissOrder   =================================");
        final String openId = InnerApi.getInstance().getOpenId();
        // A missing openId means no successful login yet; the query fails at once with -1 and the
        // channel is not called.
        if (TextUtils.isEmpty(openId)) {
            callBack.onQueryFail(-1, "请先登录成功后再去查询遗漏订单");
            return;
        }
        mChannelSdk.queryMissOrder(activity, callBack);
    }

    @Override
    public void reportOrderComplete(List<String> cpOrderIds) {
        LogUtil.i("ZjSdkApi","\n\n=======================   zj-reportOrderComplete   =================================");
        // A null or empty list is ignored, and the channel is not called.
        if (cpOrderIds == null || cpOrderIds.isEmpty()) {
            return;
        }
        mChannelSdk.reportOrderComplete(cpOrderIds);
    }



    @Override
    public int verifySensitiveWords(String content) {
        // The HTTP SDK is set up before every check, and the verifier's code is returned
        // unchanged.
        HttpUtils.initSdk(GlobalApplicationHolder.getContext());
        int verifyChatContent = ContentVerifier.getInstance().verifyChatContent(content);
        LogUtil.e("" +  verifyChatContent);
        return verifyChatContent;

    }

    @Override
    public boolean isOppoLeisureChannel() {
        // The channel's ability is decided only by whether it implements that service interface.
        return mChannelSdk instanceof IOppoSingleGameService;
    }

    @Override
    public void jumpOppoLeisureSubject() {
        LogUtil.i("ZjSdkApi","\n\n=======================   zj-jumpOppoLeisureSubject   =================================");
        // The call does nothing when the channel does not implement that interface.
        if (mChannelSdk instanceof IOppoSingleGameService) {
            ((IOppoSingleGameService) mChannelSdk).jumpOppoLeisureSubject();
        }
    }
}
