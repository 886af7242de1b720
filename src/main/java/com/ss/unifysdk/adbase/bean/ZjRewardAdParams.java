/*
 * Adds a reward amount and name, a user id and an orientation flag to the common ad fields.
 */
package com.ss.unifysdk.adbase.bean;

public class ZjRewardAdParams extends ZjAdParams {
    public int rewardAmount;
    public String rewardName;
    public String userId;
    public boolean horizontal;

    public boolean isHorizontal() {
        return horizontal;
    }
}
