/*
 * Abstract local store for orders, the open id and the role. On the first getInstance call, its
 * single instance is created by reflection from a fixed class name.
 */
package com.ss.unifysdk.common.inter;

import com.ss.unifysdk.common.SSKeep;
import com.ss.unifysdk.common.cp.bean.RoleParam;

import java.util.Map;

/**
 * 内部能力：本地订单、open id、角色信息。实现类按类名加载。
 */
@SSKeep
public abstract class InnerApi {
    private static final String IMPL_CLASS = "com.ss.unifysdk.base.inner.InnerImpl";
    /**
     * volatile so that the double-checked lock below publishes a fully constructed instance to
     * other threads.
     */
    private static volatile InnerApi instance;

    public static InnerApi getInstance() {
        if (instance == null) {
            synchronized (InnerApi.class) {
                if (instance == null) {
                    try {
                        // Needs a public no-argument constructor. ClassNotFoundException and other
                        // reflective exceptions, including one thrown inside the constructor,
                        // become IllegalStateException. Because instance stays null after a
                        // failure, a later call tries again.
                        instance = (InnerApi) Class.forName(IMPL_CLASS).getConstructor().newInstance();
                    } catch (Exception e) {
                        throw new IllegalStateException("找不到实现类：" + IMPL_CLASS, e);
                    }
                }
            }
        }
        return instance;
    }

    public abstract void save(String cpOrder, String channelOrder);

    public abstract void save(String key, String cpOrder, String channelOrder);

    public abstract String remove(String cpOrder);

    public abstract boolean hasOrder(String cpOrder);

    public abstract Map<String, String> getAllOrders();

    public abstract String getCpOrder(String productId);

    public abstract String getCpOrderAndRemove(String productId);

    public abstract void removeCpOrderId(String cpOrder);

    public abstract String getOpenId();

    public abstract void installOpenId(String openId);

    public abstract RoleParam getRoleParam();

    public abstract String transform(String src);
}
