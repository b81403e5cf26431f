/*
 * Owns a scope registry, an instance registry and one root scope built during construction. The
 * resolve method hands the class, optional qualifier and optional parameter factory to the root
 * scope, and closeScope passes scope ids to the scope registry.
 */
package app.di2

import kotlin.reflect.KClass
import parameter.ParametersHolder
import qualifier.Qualifier
import registry.InstanceRegistry
import registry.ScopeRegistry
import core.scope.Scope

/*
Holds the registries and the root scope.
 */
class DependencyGraph {
    private val scopeRegistry = ScopeRegistry()
    private val instanceRegistry = InstanceRegistry()
    private val rootScope: Scope

    fun closeScope(scopeId: String) {
        scopeRegistry.close(scopeId)
    }

    fun <T> resolve(
        clazz: KClass<*>,
        qualifier: Qualifier?,
        parameters: (() -> ParametersHolder)?
    ): T {
        // Resolves from the root scope
        return rootScope.get(clazz, qualifier, parameters)
    }

    /**
     * This init block runs after both registry properties are initialized, so they already exist
     * when the root scope receives this graph.
     */
    init {
        // Create the root scope
        rootScope = Scope("-Root-", true, this)
    }

    fun getRootScope(): Scope {
        return rootScope
    }

    fun getScopeRegistry(): ScopeRegistry {
        return scopeRegistry
    }
}
