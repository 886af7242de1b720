/*
 * Common ad request fields. expectedImageSize is preallocated, so callers can set its width and
 * height directly.
 */
package com.ss.unifysdk.adbase.bean;

import android.app.Activity;

/**
 * Fields every ad request carries.
 */
public class ZjAdParams {
    public Activity context;
    public String codeId;
    public boolean supDeekLink;
    public ExpectedImageSize expectedImageSize = new ExpectedImageSize();
}
