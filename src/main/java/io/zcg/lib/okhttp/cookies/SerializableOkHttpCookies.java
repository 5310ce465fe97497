/*
 * Lets an OkHttp Cookie pass through Java serialization. writeObject writes the cookie's fields
 * one by one, and readObject reads them back in the same order and builds a new Cookie from them.
 */
package io.zcg.lib.okhttp.cookies;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableOkHttpCookies implements Serializable {

    /**
     * Both fields are transient because writeObject and readObject handle them by hand. After
     * deserialization, cookie is null and only clientCookie is set.
     */
    private final transient Cookie cookie;
    private transient Cookie clientCookie;

    public SerializableOkHttpCookies(Cookie cookie) {
        this.cookie = cookie;
    }

    public Cookie getCookies() {
        // Returns the rebuilt cookie after deserialization, or else the cookie passed to the
        // constructor.
        return clientCookie != null ? clientCookie : cookie;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // readObject reads in exactly this order, so any field added or moved here must change
        // there too.
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // persistent flag, not used when rebuilding
        in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name).value(value).expiresAt(expiresAt);
        // A host-only cookie is rebuilt with hostOnlyDomain, so it still matches only that exact
        // host and not its subdomains.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);

        if (secure) {
            // The builder's secure() and httpOnly() take no argument, so each flag is applied only
            // when it was true.
            builder = builder.secure();
        }
        if (httpOnly) {
            builder = builder.httpOnly();
        }

        clientCookie = builder.build();
    }
}
