// Stand-in for Google datatransport's Encoding (a named payload encoding, equal by name).
package encoding;

public final class EncodingName {
    public final String name;

    /**
     * A null name is accepted here and fails only later in equals or hashCode, whereas
     * datatransport's Encoding rejects a null name when it is made.
     */
    public EncodingName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EncodingName && name.equals(((EncodingName) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
