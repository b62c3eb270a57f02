/*
 * Subclass of the preconditions checks that declares no members of its own.
 */
package checks;

public class StateChecks extends preconditions.Checks {
}
