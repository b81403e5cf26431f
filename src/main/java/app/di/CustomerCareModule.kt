/*
 * Builds a Koin module whose declarations come from CustomerCareModuleDefinition.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

fun customerCareModule(): Module {
    return module(moduleDeclaration = CustomerCareModuleDefinition())
}
