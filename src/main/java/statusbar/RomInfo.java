/*
 * Derives a feature bitmask from the device brand and the SDK level. The lowercased brand is
 * matched against BRANDS, and the ROM name comes from names at the same index. Both are fixed when
 * the class loads, so hasFeature only combines flags.
 */
package statusbar;

import android.os.Build;

import java.util.Locale;

/**
 * What the device's brand and SDK level tell about its status bar. hasFeature takes the FEATURE_
 * flags below.
 */
public final class RomInfo {
    /** The device runs its maker's own ROM (one of names). */
    public static final int FEATURE_VENDOR_ROM = 1;
    /** The status bar can only be made translucent: setStatusBarColor needs API 21. */
    public static final int FEATURE_TRANSLUCENT_ONLY = 8;

    /** Makers' ROMs, in the order of BRANDS. */
    private static final String[] names = {"MIUI", "EMUI", "Flyme", "ColorOS", "Funtouch OS"};
    private static final String[] BRANDS = {"xiaomi", "huawei", "meizu", "oppo", "vivo"};

    public static final String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
    /** The maker's ROM name, empty on other devices. */
    private static final String romName = findRomName();

    private static String findRomName() {
        for (int i = 0; i < BRANDS.length; i++) {
            // This is a substring match, and the first hit in list order wins. A null brand became
            // empty and matches nothing.
            if (brand.contains(BRANDS[i])) {
                return names[i];
            }
        }
        return "";
    }

    public static boolean hasFeature(int feature) {
        // For example, a listed brand on API 19 gives 1 | 8 = 9, so hasFeature(1) and
        // hasFeature(8) are both true.
        int features = (romName.isEmpty() ? 0 : FEATURE_VENDOR_ROM)
                | (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? FEATURE_TRANSLUCENT_ONLY : 0);
        return (features & feature) != 0;
    }

    private RomInfo() {
    }
}
