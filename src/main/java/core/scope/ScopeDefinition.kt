/*
 * Groups the bean definitions registered under one scope qualifier. dropInstance asks each
 * definition's instance holder to release what it holds for a given Scope. Equality and hashing
 * use only the qualifier, so two objects with the same qualifier count as the same key in sets and
 * maps.
 */
package core.scope

import core.definition.BeanDefinition
import core.instance.InstanceContext
import core.qualifier.Qualifier

class ScopeDefinition(val qualifier: Qualifier) {

    /**
     * A HashSet, so adding a definition equal to one already present leaves it unchanged.
     */
    val definitions = HashSet<BeanDefinition<*>>()

    /*
    * release all instances inside registered definitions
    * CAUTION : DANGER ZONE
    */
    fun dropInstance(instance: Scope) {
        definitions.forEach { definition ->
            definition.instance?.drop(InstanceContext(scope = instance))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ScopeDefinition && qualifier == other.qualifier) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return qualifier.hashCode()
    }

    override fun toString(): String {
        return "ScopeDefinition(qualifier=$qualifier)"
    }
}
