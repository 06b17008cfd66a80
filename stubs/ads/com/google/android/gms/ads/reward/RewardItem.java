// Stand-in for the ads SDK's reward of a watched video; the stand-in never grants one.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
