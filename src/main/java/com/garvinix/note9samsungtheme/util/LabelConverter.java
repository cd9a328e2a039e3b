package com.garvinix.note9samsungtheme.util;

import android.icu.text.Transliterator;

/**
 * Turns an app title into a sortable Latin form (for example Chinese characters into pinyin,
 * accented letters into plain ones) for the drawer's alphabet sections.
 */
public final class LabelConverter {
    private static LabelConverter instance;
    private final Transliterator transliterator;

    private LabelConverter() {
        // Any-Latin transliterates other scripts, then Latin-ASCII strips accents, so "Café"
        // becomes "Cafe".
        this.transliterator = Transliterator.getInstance("Any-Latin; Latin-ASCII");
    }

    public static synchronized LabelConverter getInstance() {
        if (instance == null) {
            instance = new LabelConverter();
        }
        return instance;
    }

    public String convert(String label) {
        // trim removes any spaces the transliteration leaves at either end.
        return this.transliterator.transliterate(label).trim();
    }
}
