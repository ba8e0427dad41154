package unnamed;

/**
 * Stand-in for the social-login SDK's analytics ("scribe") event.
 */
public class ScribeEvent {
}
