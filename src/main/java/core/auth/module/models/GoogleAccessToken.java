package core.auth.module.models;

/**
 * The Google sign-in token linked to the user's account; read as a whole, no part of it is used
 * yet.
 */
public final class GoogleAccessToken {
}
