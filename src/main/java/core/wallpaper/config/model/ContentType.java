/*
 * Enumerates content types, each with its lowercase string value.
 */
package core.wallpaper.config.model;

public enum ContentType {
    LIBGDX("libgdx");

    public final String value;

    ContentType(String value) {
        this.value = value;
    }
}
