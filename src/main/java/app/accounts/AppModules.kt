package app.accounts

import android.app.Application
import org.koin.core.module.Module

/**
 * Builds the accounts module by handing the DependencyModule declarations to the module factory.
 */
fun createAppModule(application: Application): Module {
	// createdAtStart keeps its default; its definitions override earlier ones of the same type
	return org.koin.dsl.module(moduleDeclaration = DependencyModule)
}
