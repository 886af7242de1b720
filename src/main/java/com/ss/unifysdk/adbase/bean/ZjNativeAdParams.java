/*
 * Native ad request; it adds nothing to the common ZjAdParams fields.
 */
package com.ss.unifysdk.adbase.bean;

public class ZjNativeAdParams extends ZjAdParams {
}
