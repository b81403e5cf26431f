/*
 * Maps gate type strings to handlers: addGate registers them, and handler looks them up, returning
 * null for unknown types.
 */
package com.zensator.core.gate

import com.google.gson.internal.LinkedTreeMap

class ZensatorGateMapper {
    private var gateTypes = LinkedTreeMap<String, ZensatorGateHandler>()

    fun handler(type: String): ZensatorGateHandler? =
        if (gateTypes.containsKey(type)) {
            gateTypes.get(type)!!
        } else {
            null
        }

    fun addGate(
        type: String,
        gate: ZensatorGateHandler
    ) {
        // A repeated type replaces its earlier handler.
        gateTypes.put(
            type,
            gate
        )
    }
}
