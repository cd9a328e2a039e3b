package com.garvinix.note9samsungtheme;

/**
 * Gives the package to use for a partner app: the channel's own package when this build has one,
 * else the default. This build carries no channel mapping.
 */
public final class PackageNameProvider {

    public static String resolve(String defaultPackage) {
        // With no mapping, the default always comes back unchanged.
        return defaultPackage;
    }
}
