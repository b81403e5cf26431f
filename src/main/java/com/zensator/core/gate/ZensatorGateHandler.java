package com.zensator.core.gate;

import android.content.Context;

/**
 * Implementations act on a ZensatorGate using the given Context.
 */
public interface ZensatorGateHandler {
    void handle(Context context, ZensatorGate gate);
}
