// Stand-in for the Xiaomi ad SDK (ad service): the reward handed over when a reward video ends.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
