/*
 * Names the two kinds of native ad: banner and big.
 */
package com.calretro.config;

public enum AD_TYPE {
    NATIVE_BANNER,
    NATIVE_BIG
}
