package com.drabenex.ads.core.capping.action;

import j.f.a.a_2;
import j.f.b.m_2;
import j.f.b.q;
import j.t;

/**
 * Callback passed to metrics check. Its only effect is setting flag.a to true, which tells the
 * caller to store the metrics.
 */
final class SetFlagAction extends m_2 implements a_2 {
    final q flag;

    public final void setFlag() {
        this.flag.a = true;
    }

    @Override
    public Object invoke() {
        setFlag();
        return t.a;
    }


    SetFlagAction(q flag) {
        super(0);
        this.flag = flag;
    }
}
