/*
 * A callback with no arguments that sets the shared BooleanRef to true. DefaultIsAdAllowed hands
 * it to metrics.check and stores the metrics only if the flag was set.
 */
package com.drabenex.ads.core.capping.action;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;

final class SetFlagAction extends Lambda<Unit> implements Function0<Unit> {
    final Ref.BooleanRef flag;

    public final void setFlag() {
        this.flag.element = true;
    }

    @Override
    public Unit invoke() {
        setFlag();
        return Unit.INSTANCE;
    }


    SetFlagAction(Ref.BooleanRef flag) {
        super(0);
        this.flag = flag;
    }
}
