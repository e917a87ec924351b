package com.drabenex.builder

/** The wall clock, as the supplier the cached network status reads its time from. */
@Suppress("UNCHECKED_CAST")
internal fun currentTimeMillisSupplier(): () -> Long = CurrentTimeMillisSupplier.INSTANCE as () -> Long
