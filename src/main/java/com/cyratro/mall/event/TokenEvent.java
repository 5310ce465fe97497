/*
 * Event holding an enabled flag, true by default or set by the boolean constructor, plus a token
 * getter.
 */
package com.cyratro.mall.event;

public class TokenEvent {

    private String token;
    private boolean enabled = true;

    public TokenEvent() {
    }

    public TokenEvent(boolean enable) {
        this.enabled = enable;
    }

    public String getToken() {
        return token;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
