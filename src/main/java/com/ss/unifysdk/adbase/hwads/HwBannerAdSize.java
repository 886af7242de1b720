/*
 * Fixed set of banner sizes, each an immutable width and height pair. The constructor is private,
 * so other code can use only these constants.
 */
package com.ss.unifysdk.adbase.hwads;

/**
 * Banner sizes in dp; -1 means the size follows the container, 0 marks no valid size.
 */
public final class HwBannerAdSize {
    public static final HwBannerAdSize BANNER_SIZE_360_57 = new HwBannerAdSize(360, 57);
    public static final HwBannerAdSize BANNER_SIZE_360_144 = new HwBannerAdSize(360, 144);
    public static final HwBannerAdSize BANNER_SIZE_320_50 = new HwBannerAdSize(320, 50);
    /**
     * Has the same -1 by -1 values as BANNER_SIZE_SMART. Since equals is not overridden, the two
     * differ only by reference, and comparing width and height cannot tell them apart.
     */
    public static final HwBannerAdSize BANNER_SIZE_DYNAMIC = new HwBannerAdSize(-1, -1);
    public static final HwBannerAdSize BANNER_SIZE_468_60 = new HwBannerAdSize(468, 60);
    /**
     * 0 by 0, which is distinct from the -1 sentinel; a check for positive sizes rejects both this
     * size and the -1 sizes.
     */
    public static final HwBannerAdSize BANNER_SIZE_INVALID = new HwBannerAdSize(0, 0);
    public static final HwBannerAdSize BANNER_SIZE_320_100 = new HwBannerAdSize(320, 100);
    public static final HwBannerAdSize BANNER_SIZE_728_90 = new HwBannerAdSize(728, 90);
    public static final HwBannerAdSize BANNER_SIZE_300_250 = new HwBannerAdSize(300, 250);
    public static final HwBannerAdSize BANNER_SIZE_SMART = new HwBannerAdSize(-1, -1);
    public static final HwBannerAdSize BANNER_SIZE_160_600 = new HwBannerAdSize(160, 600);

    public final int width;
    public final int height;

    private HwBannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
