/*
 * Contract for objects that hand out a Koin Scope via getScope.
 */
package app.scope;

import org.koin.core.scope.Scope;

public interface ScopeOwner {
    Scope getScope();
}
