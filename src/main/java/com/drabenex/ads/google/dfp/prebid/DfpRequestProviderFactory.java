/*
 * Supplies DfpRequestProvider instances; the AppMonet factories build a new provider on each
 * create call.
 */
package com.drabenex.ads.google.dfp.prebid;

public interface DfpRequestProviderFactory {

    DfpRequestProvider create();
}
