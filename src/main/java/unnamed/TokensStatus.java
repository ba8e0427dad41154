/*
 * Pairs access tokens with a flag and compares both by value.
 */
package unnamed;

public final class TokensStatus {
    public final AccessTokens tokens;
    public final boolean flag;

    public TokensStatus(AccessTokens tokens, boolean flag) {
        this.tokens = tokens;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TokensStatus)) {
            return false;
        }
        TokensStatus status = (TokensStatus) o;
        if (this.flag != status.flag) {
            return false;
        }
        if (this.tokens != null) {
            return this.tokens.equals(status.tokens);
        }
        return status.tokens == null;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the tokens' hash, or 0 for null, plus 1 when the flag is set, so
        // equal statuses hash alike: null tokens with the flag set give 1.
        int i;
        int i2 = 0;
        if (this.tokens != null) {
            i = this.tokens.hashCode();
        } else {
            i = 0;
        }
        if (this.flag) {
            i2 = 1;
        }
        return (i * 31) + i2;
    }
}
