package app.screen;

/**
 * A screen's name; two are equal when their names are.
 */
public final class ScreenName {
    public final String name;

    public ScreenName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ScreenName && String.valueOf(name).equals(String.valueOf(((ScreenName) o).name));
    }

    @Override
    public int hashCode() {
        return String.valueOf(name).hashCode();
    }
}
