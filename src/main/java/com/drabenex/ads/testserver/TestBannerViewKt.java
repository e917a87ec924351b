/*
 * An empty final class whose body declares no fields or methods.
 */
package com.drabenex.ads.testserver;

public final class TestBannerViewKt {}
