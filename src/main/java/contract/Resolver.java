/*
 * Declares a resolver that maps a supplied Source object to a result.
 */
package contract;

public interface Resolver {
    Object resolve(Source source);

    public interface Source {
        Object get();
    }
}
