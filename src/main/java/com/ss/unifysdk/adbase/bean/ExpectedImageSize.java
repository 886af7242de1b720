package com.ss.unifysdk.adbase.bean;

/**
 * The image size the game asks the ad to use, in pixels.
 */
public class ExpectedImageSize {
    public int width;
    public int height;
}
