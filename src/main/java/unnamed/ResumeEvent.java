/*
 * Final Event subclass with no fields that marks a resume.
 */
package unnamed;

public final class ResumeEvent extends Event {}
