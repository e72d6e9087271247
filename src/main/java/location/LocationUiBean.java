/*
 * Holds one row of the location list: an English name, a native name and a selected flag that the
 * adapter rewrites on every bind.
 */
package location;

import kotlin.jvm.internal.Intrinsics;

public final class LocationUiBean {

    public final String name;
    public final String nativeName;
    public boolean selected;

    public LocationUiBean(String name, String nativeName) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(nativeName, "native");
        this.name = name;
        this.nativeName = nativeName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocationUiBean)) {
            return false;
        }
        LocationUiBean other = (LocationUiBean) o;
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nativeName, other.nativeName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as 31 times the name hash plus the native-name hash, wrapping
        // silently on int overflow.
        return this.nativeName.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LocationUIBean(name=");
        sb.append(this.name);
        sb.append(", native=");
        sb.append(this.nativeName);
        sb.append(')');
        return sb.toString();
    }

}
