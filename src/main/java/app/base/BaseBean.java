/*
 * Declares an abstract, empty subclass of Bean that adds no members.
 */
package app.base;

public abstract class BaseBean extends Bean {
}
