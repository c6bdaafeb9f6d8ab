/*
 * Supplies Binding instances, either with no argument or for a given boolean flag.
 */
package app.provider;

import app.binding.Binding;

public interface Provider {
    Binding provideBinding();

    Binding provideBindingFor(boolean flag);
}
