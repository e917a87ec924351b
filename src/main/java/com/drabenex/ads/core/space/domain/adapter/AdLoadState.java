/*
 * Load progress states a buffered adapter node moves through.
 */
package com.drabenex.ads.core.space.domain.adapter;

enum AdLoadState {
   INITIAL,
   AD_LOADING,
   AD_LOADED,
   AD_LOAD_FAILED;
}
