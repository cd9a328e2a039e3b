/*
 * Contract for supplying a raw list of items looked up by a path string.
 */
package com.garvinix.note9samsungtheme.util;

import java.util.ArrayList;

public abstract class AbstractItemProvider {
    public abstract ArrayList getItems(String path);
}
