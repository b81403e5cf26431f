package com.zensator.core.gate

/**
 * Describes one gate; handler selection is by type through ZensatorGateMapper.
 */
data class ZensatorGate(
    val type: String,
    val code: String,
    val name: String,
    val data: Any
)
