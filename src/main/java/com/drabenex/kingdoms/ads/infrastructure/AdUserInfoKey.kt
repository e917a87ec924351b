package com.drabenex.kingdoms.ads.infrastructure

import com.drabenex.useranalytics.UserInfoKey

/** The analytics key of one ad event, by the event's name. */
class AdUserInfoKey(name: String?) : UserInfoKey(name)
