/*
 * Public abstract class with no body of its own; it only extends SequenceUtils.
 */
package app.sequences;

public abstract class SequenceBase extends SequenceUtils {
}
