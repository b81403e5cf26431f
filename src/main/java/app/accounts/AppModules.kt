package app.accounts

import android.app.Application

/**
 * Builds the accounts module by handing the DependencyModule declarations to the module factory.
 */
fun createAppModule(application: Application): qr.a_2 {
	// createdAtStart keeps its default (mask 1), override = true
	return wr.a_2.b(false, true, DependencyModule, 1, null)
}
