package com.drabenex.ads.google.dfp.prebid.merger

import com.drabenex.ads.core.space.domain.adapter.prebid.RequestMerger
import com.google.android.gms.ads.doubleclick.PublisherAdRequest

/** Joins two DFP requests of the prebid providers into one. */
interface DfpRequestMerger : RequestMerger<PublisherAdRequest>
